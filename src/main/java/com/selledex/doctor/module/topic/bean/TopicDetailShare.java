/*
 * Share and status details of a topic: its URL, text, thumbnail, vote count and like, favourite
 * and private flags.
 */
package com.selledex.doctor.module.topic.bean;

public class TopicDetailShare {
	public String topic_url;
	public String topic_content;

	public String topic_title;
	public boolean is_favord;
	public boolean is_private;
	public boolean is_liked;
	public int vote_num;
	public String topic_thumb;
}
