/*
 * Half a day of visiting hours: the start and end times, an address, and the key of any accepted
 * reservation type.
 */
package com.selledex.doctor.bean;

import unnamed.AppConfig2;

/**
 * @Class ScheduleBean
 * @Description 半天的出诊安排
 */
public class ScheduleBean {
    /**
     * "" when no reservation is accepted; otherwise a key of AppConfig2.ReservationLabels.labels.
     */
    public String reservation_type;
    public String start_time;
    public String end_time;
    public String address_id;
    public String address_desc;

    /**
     * Looks the label up on every call, so the bean itself stores only the type key.
     */
    public String getReservationTypeDesc() {
        return AppConfig2.ReservationLabels.labels.get(reservation_type);
    }
}
