/*
 * One variant of a service: its name and three price strings.
 */
package com.selledex.doctor.bean;

/**
 * @Class ServiceInfoItemBean
 * @Description 服务的一个规格
 */
public class ServiceInfoItemBean {
    public String name;
    public String pre_payment_price;
    public String selledex_price;
    public String hospital_payment;
}
