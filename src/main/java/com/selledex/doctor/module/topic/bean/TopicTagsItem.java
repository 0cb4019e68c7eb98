/*
 * A tag attached to a topic, with an id, a name and a filter query.
 */
package com.selledex.doctor.module.topic.bean;

/**
 * 帖子中标签item
 */
public class TopicTagsItem {
	public String id;
	public String name;
	public String filter_q;
}
