/*
 * One image with a description plus thumb, wide and half variants.
 */
package com.selledex.doctor.bean;

/**
 * @Class ImageBean
 * @Description 图片对象
 */

public class ImageBean {
    public String desc;
    public String image;
    public String image_thumb;
    public String image_wide;
    public String image_half;
}
