/*
 * A section choice in topic filter data, holding an id and a display name.
 */
package com.selledex.doctor.module.topic.bean;

public class FilterDataSection {
	public String id;
	public String name;
}
