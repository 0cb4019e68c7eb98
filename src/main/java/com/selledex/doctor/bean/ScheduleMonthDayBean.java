/*
 * One day of the month grid, with flags for whether it lies in the shown month and whether it is
 * today, plus its am and pm ScheduleBean.
 */
package com.selledex.doctor.bean;

/**
 * @Class ScheduleMonthDayBean
 * @Description 月历中的一天
 */
public class ScheduleMonthDayBean {
    /**
     * The day's date, sent as first_day when its week is opened.
     */
    public String id;
    public String title;
    /**
     * Day of the month shown in the cell.
     */
    public String day;
    public boolean in_curr_month;
    public boolean is_current_day;
    public ScheduleBean am;
    public ScheduleBean pm;
}
