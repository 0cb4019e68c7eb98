/*
 * One sent or received comment-and-like message with nicknames, contents, date, IDs, and new and
 * deleted flags.
 */
package com.selledex.doctor.bean;

public class MsgCommentBean {
    public String msg_type;
    public String type;
    public String nick_name; // 回复者昵称
    public String my_content; // 我的内容
    public String reply_date; // 回复日期
    public String url;
    public int topic_id;
    public String doctor_id;
    public String reply_content; // 回复内容
    public String reply_id;
    public boolean is_new;
    public boolean is_deleted;

    /**
     * Possible msg_type values. They are final instance fields, not static, so reading them needs
     * an instance.
     */
    public final String COMMENT_TYPE_SENT = "0";           // 消息类型：发出的评论和赞
    public final String COMMENT_TYPE_RECEIVE = "1";        // 消息类型：收到的评论和赞

    @Override
    public String toString() {
        // Lists only some of the fields, under the prefix MessageReplyBean.
        return "MessageReplyBean [msg_type=" + msg_type + ", nick_name=" + nick_name + ", my_content=" + my_content + ", reply_date=" + reply_date + ", topic_id=" + topic_id + ", doctor_id=" + doctor_id + ", reply_content=" + reply_content + "]";
    }
}
