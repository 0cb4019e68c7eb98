package com.selledex.doctor.module.topic.bean;

import java.util.List;

/**
 * Both lists hold CommonTag, so the same tag compares equal across them.
 */
public class TopicCreateTagsData {
	public List<CommonTag> my_tags;
	public List<CommonTag> hot_recommend_tags;
}
