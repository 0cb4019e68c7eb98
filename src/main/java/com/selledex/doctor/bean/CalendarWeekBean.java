/*
 * One calendar week with its first day and boxed, possibly null current and clickable flags.
 */
package com.selledex.doctor.bean;

/**
 * @Class CalendarWeekBean
 * @Description 日历周数据
 */

public class CalendarWeekBean {
    public String title;
    public String first_day;
    public Boolean is_current;
    public Boolean is_clickable;
}
