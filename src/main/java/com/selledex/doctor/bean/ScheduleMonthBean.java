/*
 * A month grid of schedules: titles, neighbouring months, column headers, a line count and a list
 * of ScheduleMonthDayBean days.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class ScheduleMonthBean
 * @Description 月度出诊安排
 */
public class ScheduleMonthBean {
    public String title_year;
    public String title_month;
    public String pre_month;
    public String post_month;
    /**
     * Column headers of the month grid.
     */
    public List<String> weekdays;
    public int lines_num;
    public List<ScheduleMonthDayBean> schedules;
}
