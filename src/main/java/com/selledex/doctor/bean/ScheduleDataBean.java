/*
 * Pairs the list of daily schedules with a list of calendar months.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class ScheduleDataBean
 * @Description 出诊安排与日历
 */
public class ScheduleDataBean {
    public List<ScheduleListBean> schedules;
    public List<CalendarMonthBean> calendar;
}
