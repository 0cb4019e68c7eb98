/*
 * A service's listing: its name and image, four price strings, sales, usage and refund figures as
 * strings, a multi-attribute flag, and the ShareBean used to share it.
 */
package com.selledex.doctor.bean;

import com.selledex.share.bean.ShareBean;

/**
 * @Class ServiceBean
 * @Description 医生的服务
 */
public class ServiceBean {
    public String id;
    public String name;
    public String image;
    public String pre_payment_price;
    public String selledex_price;
    public String hospital_payment;
    public String original_price;
    public String sell_amount;
    public String real_order_amount;
    public String used_amount;
    public String refunded_amount;
    public String refunded_rate;
    public boolean is_multiattribute;
    public ShareBean share_data;
}
