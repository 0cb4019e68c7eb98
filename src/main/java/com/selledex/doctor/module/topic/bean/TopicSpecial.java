/*
 * A special offer or event block, with its template type, countdown end, prices and item list.
 */
package com.selledex.doctor.module.topic.bean;

import java.util.List;

public class TopicSpecial {
	public int special_id;
	public String special_name;
	public String special_desc;
	public String special_icon;
	public int special_num;
	public String type;

	public String hospital_name;
	public String doctor_name;

	/**
	 * 促销倒计时
	 */
	public String end_timestamp;
	/**
	 * 1. 专场模板
	 * 2. 活动模板
	 */
	public String style_type;

	/**
	 * 专场
	 */
	public List<TopicSpecialDataItem> data;

	public String price_1;
	public String price_2;
}
