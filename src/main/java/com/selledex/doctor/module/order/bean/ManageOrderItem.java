package com.selledex.doctor.module.order.bean;

/**
 *@描   述：产品订单的Iten条目
 */

public class ManageOrderItem {
    //产品订单ID
    public String order_id;
    //产品/套餐名称
    public String service_name;
    //产品/套餐价格
    public String selledex_price;
    //产品/套餐头图
    public String image;
}
