package com.selledex.doctor.bean;

/**
 * 预约管理数据类
 */

public class ManageOrderItem {
    public String image;
    public String order_id; // 订单id
    public String service_name; // 服务名称
    public String datetime; // 日间
    public String selledex_price; // 价格
    /**
     * Label telling which kind of time datetime holds.
     */
    public String datetime_label; // 字符串（手术时间、充值时间、退款时间）
}
