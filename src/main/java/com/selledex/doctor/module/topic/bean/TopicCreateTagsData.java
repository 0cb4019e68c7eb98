package com.selledex.doctor.module.topic.bean;

import com.selledex.doctor.bean.CommonTagBean;

import java.util.List;

/**
 * Both lists hold CommonTagBean, so the same tag compares equal across them.
 */
public class TopicCreateTagsData {
	public List<CommonTagBean> my_tags;
	public List<CommonTagBean> hot_recommend_tags;
}
