/*
 * One item in a special: images, text labels, service and doctor details, city and prices.
 */
package com.selledex.doctor.module.topic.bean;

public class TopicSpecialDataItem {
	public String image_header;
	public String image;
	public String title;
	public String subtitle;
	public String label;
	public String desc;
	public String service_id;
	public String service_name;
	public int topic_id;
	public String doctor_id;
	public String doctor_name;
	/**
	 * Prices are strings, and is_price_range marks an item shown as a range.
	 */
	public String total_price;
	public String original_price;
	public String city;
	public boolean is_price_range;
}
