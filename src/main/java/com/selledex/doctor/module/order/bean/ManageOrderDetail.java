package com.selledex.doctor.module.order.bean;

/**
 *@描   述：产品订单的详情页
 */

public class ManageOrderDetail {
    //产品订单ID
    public String order_id;
    //订单标题名称
    public String order_name;
    //订单描述
    public String description;
    //售价
    public String selledex_price;
    //产品预付金额
    public String pre_payment_price;
    //医院支付金额
    public String hospital_payment;
    //支付日期
    public String payment_date;
    //下单时订单使用时间
    public String order_use_time;
}
