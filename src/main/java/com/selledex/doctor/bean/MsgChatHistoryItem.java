/*
 * One conversation in chat history: nickname, last text, portrait, user key, reply time, type,
 * unread count, doctor ID and new-customer flag.
 */
package com.selledex.doctor.bean;

public class MsgChatHistoryItem {

    public String nickname;

    public String text;

    public String portrait;

    public String user_key;

    public String last_reply_time;

    public int conversation_type;

    public int unread_num;

    public String doctor_id;

    /**
     * 记录新客户
     */
    public boolean is_new;
}
