package com.selledex.doctor.bean;

/**
 * @Class QuestionBean
 * @Description 问题数据
 */

public class QuestionBean {
    public String question_id; // 问题id
    public String title; // 标题
    public String time; // 时间
    public String user_name; // 用户名
    public String user_portrait; // 用户头像
    /**
     * The level is a string, not a number.
     */
    public String membership_level;
    public int answer_num; // 回应数量
}
