package com.selledex.doctor.bean;

/**
 * @Class FileBean
 * @Description 上传文件服务器响应
 */

public class FileBean {
    /**
     * file and file_url are both returned by an upload.
     */
    public String file;
    public String file_url;
}
