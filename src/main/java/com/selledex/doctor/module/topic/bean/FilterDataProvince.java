/*
 * A province choice in topic filter data, holding an id and a display name.
 */
package com.selledex.doctor.module.topic.bean;

public class FilterDataProvince {
	public String id;
	public String name;
}
