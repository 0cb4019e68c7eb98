/*
 * One calendar month with title, its weeks and a boxed, possibly null current flag.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class CalendarMonthBean
 * @Description 日历月份数据
 */

public class CalendarMonthBean {
    public String title;
    public String month;
    public Boolean is_current;
    public List<CalendarWeekBean> weeks;
}
