/*
 * Title and content returned after a modification request succeeds.
 */
package com.selledex.doctor.bean;

/**
 * Description 申请修改成功的数据
 *
 */

public class ApplyModifyResult {

    public String title;
    public String content;
}
