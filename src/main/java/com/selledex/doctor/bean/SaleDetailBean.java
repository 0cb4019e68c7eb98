/*
 * A month's sales: the current month and year, the neighbouring months, the totals in OrderTotal,
 * and a list of SaleDetailService entries.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class SaleDetailBean
 * @Description 月度销售明细
 */
public class SaleDetailBean {
    public int current_month;
    public String current_year;
    public String pre_month;
    public String post_month;
    public OrderTotal order_total;
    /**
     * Each entry carries the same three counters as OrderTotal, but no max_total.
     */
    public List<SaleDetailService> services;

    /**
     * The month's totals; max_total is the scale of the progress bars.
     */
    public static class OrderTotal {
        public int max_total;
        public int real_order_amount;
        public int used_total;
        public int refunded_total;
    }
}
