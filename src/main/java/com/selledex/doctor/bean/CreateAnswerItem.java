package com.selledex.doctor.bean;

/**
 * @Class CreateAnswerItem
 * @Description 发布意见数据
 */
public class CreateAnswerItem extends CreateDiscussParams {
    public static final int STATUS_NEED_UPLOAD = 0; // 未上传
    public static final int STATUS_UPLOADING = 1; // 正在上传
    public static final int STATUS_UPLOAD_SUCCESS = 2; // 上传成功
    public static final int STATUS_UPLOAD_FAIL = 3; // 上传失败

    public String image_url; // 图片地址
    public String image_path;
    /**
     * Holds one of the STATUS_ values 0 to 3. A new item starts at 0, STATUS_NEED_UPLOAD.
     */
    public int image_status; // 图片状态
}
