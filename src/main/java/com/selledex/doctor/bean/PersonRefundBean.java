/*
 * One refund list row: image, name, time and status descriptions, ID and refund description.
 */
package com.selledex.doctor.bean;

/**
 * Description 个人退款列表的数据
 *
 */

public class PersonRefundBean {

    public String image;
    public String name;
    public String time_desc;
    public String status_desc;
    public String id;
    public String refund_desc;
}
