/*
 * One topic: its author, counters, status text, tags, images and recommendation flags.
 */
package com.selledex.doctor.module.topic.bean;

import java.util.List;

/**
 * 帖子信息
 */
public class TopicItem{
	public int id;
	public String topic_type;
	public String title;
	public String content;
	public String date;
	public int uid;
	public String uname;
	public String portrait;
	public String city;
	public int vote_num;
	public int reply_num;
	public int view_num;
	public int doctor_num;
	public boolean is_voted;
	public boolean is_favord;
	public String status_text;
	/**
	 * CommonTag equality uses only tag_id and name, so tags that differ in icon or selection still
	 * match.
	 */
	public List<CommonTag> tags;
	public int author_type;
	public List<TopicImage> images;
	public int title_style_type;
	public boolean is_recommend;
	public boolean is_recommend_all;
}
