package com.selledex.doctor.module.msg.bean;

/**
 * 提醒信息
 */
public class Remind {

    /**
     * A value above zero in either of these two counts shows the message badge on the home screen.
     */
    public int private_num;
    public int reply_msg_num;

    public int points_num;
    // 系统通知未读条数
    public int notification_num;

    // 平台规则需要弹出提醒
    public boolean alert_rating;
    public String message;

    @Override
    public String toString() {
        // notification_num is not included in this output.
        return "Remind{" +
                "private_num=" + private_num +
                ", reply_msg_num=" + reply_msg_num +
                ", points_num=" + points_num +
                ", alert_rating=" + alert_rating +
                ", message='" + message + '\'' +
                '}';
    }
}
