/*
 * One week of reservations: year and month titles, the neighbouring weeks' Mondays, and a list of
 * ReserveWeekDayBean days.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class ReserveWeekBean
 * @Description 一周的预约
 */
public class ReserveWeekBean {
    public String title_year;
    public String title_month;
    public String pre_monday;
    public String post_monday;
    public List<ReserveWeekDayBean> weekdays;
}
