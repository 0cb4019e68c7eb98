package com.selledex.doctor.bean;

/**
 * @Class ManageOrderStatusAmountBean
 * @Description 预约管理状态数量数据
 */
public class ManageOrderStatusAmountBean {
    /**
     * Counts for each status tab. total_num is sent by the server, not summed here.
     */
    public int total_num; // 全部
    public int paid_num; // 待使用
    public int used_num; // 已使用
    public int refunded_num; // 已退款
}
