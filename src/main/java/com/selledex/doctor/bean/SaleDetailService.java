/*
 * Sales counters for one service, as ints named like the matching OrderTotal fields.
 */
package com.selledex.doctor.bean;

/**
 * @Class SaleDetailService
 * @Description 单个服务的销售明细
 */
public class SaleDetailService {
    public String service_name;
    public int real_order_amount;
    public int used_total;
    public int refunded_total;
}
