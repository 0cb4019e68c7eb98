package com.selledex.doctor.module.personal.bean;

/**
 * 邀请入驻
 */
public class InviteInItem {
    /**
     * Both fields start as null; check them before showing either one.
     */
    public String title;//标题
    public String content;//内容
}
