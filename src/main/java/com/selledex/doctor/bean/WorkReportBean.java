/*
 * One report item: an image, a title and a list of info lines.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class WorkReportBean
 * @Description 工作报告的一项
 */
public class WorkReportBean {
    public String image;
    public String title;
    public List<String> infos;
}
