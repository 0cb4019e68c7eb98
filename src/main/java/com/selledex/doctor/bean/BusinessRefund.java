/*
 * Time and message describing the refund part of an order.
 */
package com.selledex.doctor.bean;

/**
 * Description 退款信息数据
 *
 */
public class BusinessRefund {

    public String time;
    public String message;
}
