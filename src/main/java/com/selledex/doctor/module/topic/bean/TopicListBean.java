/*
 * A list of topic items.
 */
package com.selledex.doctor.module.topic.bean;

import java.util.List;

/**
 * 帖子内容列表
 */
public class TopicListBean {
	public List<TopicItem> topics;
}
