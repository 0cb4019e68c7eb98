/*
 * Four reservation counts, one per status, held as ints that stay 0 until set.
 */
package com.selledex.doctor.bean;

/**
 * @Class ReserveStatusBean
 * @Description 各状态预约数量
 */
public class ReserveStatusBean {
    public int reserving_num;
    public int reserve_accepted_num;
    public int reserve_canceled;
    public int reserve_expired;
}
