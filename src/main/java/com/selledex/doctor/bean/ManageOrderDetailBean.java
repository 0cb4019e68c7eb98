package com.selledex.doctor.bean;

/**
 * @Class ManageOrderDetailBean
 * @Description 预约管理订单详情数据
 */
public class ManageOrderDetailBean {
    /**
     * Every field comes from the server as a string, even ids and prices.
     */
    public String order_id; // 订单id
    public String doctor_user_id; // 医生id
    public String order_name; // 订单名称
    public String order_use_time; // 使用时间
    public String customer_phone; // 客服电话
    public String phone; // 付款人电话
    public String payment_date; // 付款时间
    public String price_desc_label; // 价格描述标签
    public String price_desc; // 价格描述内容
    public String description; // 备注

    public String status_desc; // 状态描述
    public String status_icon; // 状态图标url
    /**
     * A string code, compared as "1", "2" or "3".
     */
    public String order_status; //1-已支付；2-已使用；3-已退款
    public String refund_time; // 退款成功时间
    public String selledex_price; //美肤价格
    public String pre_payment_price;//预付
    public String hospital_payment;

    public String user_name; //用户昵称
    public String user_key;
    /**
     * Both flags come from the server and control what the screen offers.
     */
    public boolean can_see_phone; // 是否可以向客服打电话
    public boolean is_doctor_see; // 医生是否查看
}
