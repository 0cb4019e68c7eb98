/*
 * One day's schedule, split into an am and a pm ScheduleBean.
 */
package com.selledex.doctor.bean;

/**
 * @Class ScheduleListBean
 * @Description 一天的出诊安排（上午、下午）
 */
public class ScheduleListBean {
    public String id;
    public String title;
    public ScheduleBean am;
    public ScheduleBean pm;
}
