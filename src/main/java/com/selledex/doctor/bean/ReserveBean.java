/*
 * One reservation row: its id, user name, service, type description, date and address, all
 * strings.
 */
package com.selledex.doctor.bean;

/**
 * @Class ReserveBean
 * @Description 预约列表项
 */
public class ReserveBean {
    public String id;
    public String username;
    public String service_name;
    public String reservation_type_desc;
    public String date;
    public String address;
}
