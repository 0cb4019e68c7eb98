/*
 * Holds a set of per-user counters plus a rating-alert flag and its message, as a plain data
 * holder that extends BaseObservable. Every field is public, so callers may read or assign it
 * directly; the accessors simply return or store the raw value without any checks.
 */
package com.selledex.doctor.bean;

import android.databinding.BaseObservable;

/**
 * 提醒信息
 */
public class Remind extends BaseObservable {

    /**
     * A value above zero in either of these two counts shows the message badge on the home screen.
     */
    public int private_num;
    public int reply_msg_num;

    /**
     * Has no getter or setter, so it is reached only through the public field or toString.
     */
    public int points_num;
    // 系统通知未读条数
    public int notification_num;

    public int invite_question_num;
    /**
     * This and the next two counts have getters but no setters.
     */
    public int order_unview_num;
    public int reserve_num;
    public int refund_processing_total;

    // 平台规则需要弹出提醒
    public boolean alert_rating;
    public String message;

    public int getPrivate_num() {
        return private_num;
    }

    public int getReply_msg_num() {
        return reply_msg_num;
    }

    public int getNotification_num() {
        return notification_num;
    }

    public int getInvite_question_num() {
        return invite_question_num;
    }

    /**
     * Stores the value unchecked, so zero or negative counts pass through unchanged.
     */
    public void setReply_msg_num(int reply_msg_num) {
        this.reply_msg_num = reply_msg_num;
    }

    public void setNotification_num(int notification_num) {
        this.notification_num = notification_num;
    }

    public void setInvite_question_num(int invite_question_num) {
        this.invite_question_num = invite_question_num;
    }

    public int getReserve_num() {
        return reserve_num;
    }

    public int getOrder_unview_num() {
        return order_unview_num;
    }

    public int getRefund_processing_total() {
        return refund_processing_total;
    }

    /**
     * A null message prints as message='null', because string concatenation renders null that way.
     */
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
