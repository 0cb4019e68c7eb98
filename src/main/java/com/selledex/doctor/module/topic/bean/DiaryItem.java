/*
 * One diary entry, with its author details, counters, images, zones and tags, built from other
 * beans in this package.
 */
package com.selledex.doctor.module.topic.bean;

import java.util.List;

public class DiaryItem {
	public String diary_id;
	public String title;
	public String content;
	/**
	 * Each zone is a ZoneType carrying an id, name, icon and filter_q.
	 */
	public List<ZoneType> zones;
	public String user_nickname;
	public String user_id;
	public String user_portrait;
	public String city;
	public int reply_num;
	public boolean is_voted;
	public int vote_num;
	public List<TopicImage> images;
	public int author_type;
	public int visit_num;
	public int diary_num;
	public String date;
	public int title_style_type;
	public List<TopicTagsItem> tags;
}
