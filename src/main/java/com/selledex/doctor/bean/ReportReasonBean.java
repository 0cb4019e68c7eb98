/*
 * Holds one report reason as an id and its display text.
 */
package com.selledex.doctor.bean;

/**
 * @Class ReportReasonBean
 * @Description 举报原因
 */
public class ReportReasonBean {
    public String reason_id;
    public String reason;
}
