/*
 * Alert data for the topic home page; both its content and its interval are held as strings.
 */
package com.selledex.doctor.module.topic.bean;

public class IndexAlert {
	public String content;
	public String interval;
}
