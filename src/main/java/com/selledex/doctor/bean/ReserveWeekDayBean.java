/*
 * One day in the week view: date labels, a selection flag and that day's list of ReserveBean
 * items.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class ReserveWeekDayBean
 * @Description 一天的预约
 */
public class ReserveWeekDayBean {
    public String date;
    public String day;
    public String weekday;
    public boolean is_selected;
    public List<ReserveBean> reserves;
}
