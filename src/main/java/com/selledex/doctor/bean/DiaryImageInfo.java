package com.selledex.doctor.bean;

/**
 * @Class DiaryImageInfo
 * @Description 日记图片信息
 */
public class DiaryImageInfo {
    public String image; // OSS图片地址
    public String modified_image_url; // 修改后的图片地址
    public boolean is_cover; // 是否是封面
    public int type; // 类型
    /**
     * Deprecated. The other fields describe the image.
     */
    @Deprecated
    public String timestamp;
}
