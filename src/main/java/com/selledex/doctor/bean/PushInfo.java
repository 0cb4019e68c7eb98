/*
 * Push payload: user key, target URL and an activity-push flag.
 */
package com.selledex.doctor.bean;

/**
 * 推送透传数据封装
 */

public class PushInfo {
    /**
     * 用户ID
     */
    public String user_key;

    public String pushUrl;

    public boolean is_activity_push;
}
