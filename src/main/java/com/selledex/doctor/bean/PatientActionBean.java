package com.selledex.doctor.bean;

/**
 * @Class PatientActionBean
 * @Description 顾客动态数据
 */

public class PatientActionBean {
    public String action; // 动作
    public String desc; // 动作描述
    /**
     * date and time are kept as separate strings.
     */
    public String date; // 日期
    public String time; // 时间
}
