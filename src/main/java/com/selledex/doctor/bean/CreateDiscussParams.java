package com.selledex.doctor.bean;

/**
 * @Class CreateDiscussParams
 * @Description 话题和讨论基础数据
 */
public class CreateDiscussParams {

    /**
     * Values for type. Image items carry their data in the subclass fields.
     */
    public static final int TYPE_TEXT = 0; // 文本
    public static final int TYPE_IMAGE = 1; // 图片

    public int type; // 文字或图片
    public String content; // 文字内容
}
