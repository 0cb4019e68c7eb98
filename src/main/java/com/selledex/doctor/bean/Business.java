package com.selledex.doctor.bean;

/**
 * Description 公共订单信息模块的数据
 *
 */

public class Business {
    // 服务
    public BusinessService service;
    // 预定
    public BusinessReservation reservation;
    // 退款
    public BusinessRefund refund;
    //隐藏更多按钮
    public boolean hide_more_btn;
}
