/*
 * Holds the reply result as two raw strings, reply_data and comment_data.
 */
package com.selledex.doctor.bean;

/**
 * @Class TopicReplyBean
 * @Description 回复结果，两个字段都是交给页面的 JSON
 */
public class TopicReplyBean {
    public String reply_data;
    public String comment_data;
}
