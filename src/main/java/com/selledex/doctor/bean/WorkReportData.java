/*
 * Wraps the list of WorkReportBean items that make up one work report.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class WorkReportData
 * @Description 工作报告
 */
public class WorkReportData {
    public List<WorkReportBean> reports;
}
