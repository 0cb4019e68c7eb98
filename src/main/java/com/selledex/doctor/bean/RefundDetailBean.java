package com.selledex.doctor.bean;

/**
 * @Class RefundDetailBean
 * @Description 退款申请详情数据
 */
public class RefundDetailBean {
    public String id; // 申请id
    public String username; // 用户名
    public String name; // 订单名称
    public String order_id; // 订单id
    public String payment; // 付款金额(预付定金)
    public String datetime_label; // 手术时间
    public String datetime; // 10:00 等；
    /**
     * Allowed values are 1, 2 and 3, as listed. Treat any other value as unknown.
     */
    public int status; // 1-处理中（待处理：上级医生 || 上级医生处理后的返回医生） ；2-驳回；3-已退款
    public String status_desc;
    public String payment_date; // 付款时间
    public String refund_comment; // 退款理由
    public boolean can_see_phone; // 是否可以客服
    public String customer_phone;
    public boolean is_doctor_see; // 医生是否查看
    public String user_key;
    public boolean show_operation_btn;
    /**
     * Deprecated. Use created_at for time display.
     */
    @Deprecated
    public String updated_at;
    public String created_at;
}
