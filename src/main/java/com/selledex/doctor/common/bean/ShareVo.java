/*
 * Plain data holder for share and invite details, with public fields for each channel's invite
 * item and status flags.
 */
package com.selledex.doctor.common.bean;

import com.selledex.doctor.module.personal.bean.InviteInItem;

public class ShareVo {
    public String referral_code;
    public String user_portrait;
    public InviteInItem t_weibo;
    public InviteInItem weibo;
    public InviteInItem qzone;
    public InviteInItem weixin;
    public InviteInItem qq;
    public InviteInItem mail;
    public InviteInItem sms;
    public String message;
    public String urls;
    public boolean has_verified;
    public int error;
    /**
     * Reports the has_verified flag.
     */
    public boolean hasInvited() {
        return has_verified;
    }
    public String hint;
    public Boolean show_welcome;

}
