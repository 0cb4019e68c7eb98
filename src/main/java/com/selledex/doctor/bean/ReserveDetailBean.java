/*
 * Full detail of one reservation: status, user, service, order, both payments, address, time and
 * type. Every field is a string, including the status and the amounts.
 */
package com.selledex.doctor.bean;

/**
 * @Class ReserveDetailBean
 * @Description 预约详情
 */
public class ReserveDetailBean {
    public String reserve_id;
    /**
     * "1" pending, "2" accepted, "3" cancelled, "4" expired.
     */
    public String reserve_status;
    public String user_key;
    public String user_name;
    public String service_name;
    public String order_id;
    public String order_payment;
    public String hospital_payment;
    public String reserve_address;
    public String reserve_datetime;
    public String reserve_type_desc;
}
