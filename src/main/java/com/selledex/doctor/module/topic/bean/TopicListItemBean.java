/*
 * One topic list row, combining doctor and patient details, images, recommendation flags and ask
 * and answer text.
 */
package com.selledex.doctor.module.topic.bean;

import com.selledex.doctor.bean.ImageBean;

import java.util.List;

public class TopicListItemBean {
	public String doctor_image;
	public int uid;
	public String date;
	public String doctor_name;

	public String tag_id;
	public String id;
	public String doctor_portrait;
	public String body_part;
	public String other_item;
	public String patient_image;
	public String patient_image_thumb;
	public String tag_name;
	public String doctor_id;
	public int reply_num;
	public String user_name;
	public String title;
	public String content;
	public int doctor_num;

	/**
	 * 当前帖子是否为【热帖】
	 */
	public boolean is_recommend;

	/**
	 * 当前帖子是否为【好医帖】
	 */
	public boolean is_recommend_all;

	public List<ImageBean> images;

	public boolean is_topic;

	/**
	 * 当前问题是否为精彩回答
	 */
	public boolean selected_qa;

	public int title_style_type;
	public String ask;
	public String answer;

	/**
	 * Lists the doctor, patient, tag, count, title and content fields. It leaves out images,
	 * is_topic, selected_qa, title_style_type, ask, answer and both recommendation flags.
	 */
	@Override
	public String toString() {
		return "TopicListItemBean [doctor_image=" + doctor_image + ", uid=" + uid + ", doctor_name=" + doctor_name + ", tag_id="
				+ tag_id + ", date=" + date + ", doctor_portrait=" + doctor_portrait + ", id=" + id + ", body_part=" + body_part
				+ ", other_item=" + other_item + ", patient_image=" + patient_image + ", patient_image_thumb=" + patient_image_thumb
				+ ", tag_name=" + tag_name + ", doctor_id=" + doctor_id + ", user_name=" + user_name + ", doctor_num=" + doctor_num
				+ ", reply_num=" + reply_num + ", title=" + title + ", content=" + content + "]";
	}
}
