/*
 * ID, image, link, title and date of one linked content item.
 */
package com.selledex.doctor.bean;

/**
 * @Class ContentBean
 * @Description 图片和内容跳转信息
 */
public class ContentBean {
    public String id;
    public String image;
    public String url;
    public String title;
    public String date;
}
