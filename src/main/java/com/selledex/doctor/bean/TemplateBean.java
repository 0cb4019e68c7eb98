/*
 * A numbered schedule template that holds a list of ScheduleListBean days.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class TemplateBean
 * @Description 出诊模板
 */
public class TemplateBean {
    public int id;
    public List<ScheduleListBean> content;
}
