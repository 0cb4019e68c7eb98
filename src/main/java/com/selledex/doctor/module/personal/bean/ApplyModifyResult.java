/*
 * Holds the title and content text of the modification-request popup.
 */
package com.selledex.doctor.module.personal.bean;

/**
 * 申请修改资料
 */
public class ApplyModifyResult {

    public String title;//弹窗小标题
    public String content;//弹窗内容文本
}
