/*
 * Time, message and address describing the reservation part of an order.
 */
package com.selledex.doctor.bean;

/**
 * Description 预定的状态数据
 *
 */

public class BusinessReservation {

    public String time;
    public String message;
    public String address;
}
