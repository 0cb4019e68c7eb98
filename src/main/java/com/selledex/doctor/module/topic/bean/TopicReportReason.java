/*
 * One report reason, as a numeric id with its text.
 */
package com.selledex.doctor.module.topic.bean;

public class TopicReportReason {
	public int reason_id;
	public String reason;
}
