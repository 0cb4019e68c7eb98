/*
 * Service part of an order: title, message, image and three price strings.
 */
package com.selledex.doctor.bean;

/**
 * Description 服务信息的数据
 *
 */

public class BusinessService {

    public String title;
    public String message;
    public String image;
    public String hospital_price;
    public String pre_payment_price;
    public String selledex_price;
}
