package com.selledex.doctor.bean;

/**
 * @Class PatientBean
 * @Description 顾客数据
 */
public class PatientBean {
    public String id;
    public String portrait; // 头像
    public String user_name; // 名字
    public String operation_name; // 手术项目
    public String operation_time_desc; // 手术时间描述
    /**
     * Marks a customer who has been flagged.
     */
    public boolean is_used; // 是否被标记
    public String user_key;
}
