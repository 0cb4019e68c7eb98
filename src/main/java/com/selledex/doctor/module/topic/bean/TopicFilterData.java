/*
 * Filter choices for topics: lists of sections and provinces.
 */
package com.selledex.doctor.module.topic.bean;

import java.util.List;

public class TopicFilterData {
	public List<FilterDataSection> sections;
	public List<FilterDataProvince> provinces;
}
