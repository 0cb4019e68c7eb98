/*
 * Diary list entry: ID, portrait, title, sticky flag, reply count and operation info.
 */
package com.selledex.doctor.bean;

/**
 * @Class DiaryBean
 * @Description 美丽日记
 */
public class DiaryBean {

    public String diary_id;
    public String portrait;
    public String title;
    public boolean sticky_post;
    public int reply_num;
    public OperationInfoBean operation_info;
}
