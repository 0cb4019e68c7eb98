/*
 * One doctor info label: its text and a highlight flag.
 */
package com.selledex.doctor.bean;

/**
 * Description 医生信息--标签的数据
 */

public class MarkInfo{
    public String text;
    public boolean is_highlight;
}
