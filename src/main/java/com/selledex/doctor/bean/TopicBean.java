/*
 * One topic: its text, date, city and author, the vote state, four counters, and images and tags
 * as lists of ImageBean and CommonTagBean.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class TopicBean
 * @Description 话题
 */
public class TopicBean {
    public String id;
    public String content;
    public String date;
    public String city;
    public String portrait;
    public String user_name;
    public boolean is_voted;
    public int vote_num;
    public int reply_num;
    public int view_num;
    public int doctor_num;
    public List<ImageBean> images;
    public List<CommonTagBean> tags;
}
