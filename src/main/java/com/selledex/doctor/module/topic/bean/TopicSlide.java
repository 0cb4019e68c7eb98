/*
 * One home page slide, with its link, filter query, image and slide type.
 */
package com.selledex.doctor.module.topic.bean;

public class TopicSlide {
	public String id;
	public String name;
	public String url;
	/**
	 * 1.链接
	 * 2.进入区域
	 */
	public int slide_type;
	public String filter_q;

	public String slide_img;
}
