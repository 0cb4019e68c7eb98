/*
 * Topic home page content: diaries, a service special and slides, plus three fields marked
 * deprecated.
 */
package com.selledex.doctor.module.topic.bean;

import java.util.List;

public class Index {
	public List<DiaryItem> diaries;

	public WelfareSpecial service_special;
	public List<TopicSlide> slides;

	/**
	 * Marked deprecated, along with specials and topics below.
	 */
	@Deprecated
	public IndexAlert alert;

	@Deprecated
	public List<TopicSpecial> specials;

	@Deprecated
	public List<TopicItem> topics;
}
