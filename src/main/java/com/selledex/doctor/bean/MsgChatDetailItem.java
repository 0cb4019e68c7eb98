/*
 * One chat message: nested content, type, text, audio and image links, send time, sender IDs,
 * portrait and name, plus loading and load-failure flags and an int ID.
 */
package com.selledex.doctor.bean;

public class MsgChatDetailItem {

    public MsgChatDetailContentBean content;

    /**
     * 最新消息聊天详情新增数据
     */
    public int type;

    public String text;

    public String audio;

    public String image;

    public String image_thumb;

    public String send_time;

    public String user_key;

    public String doctor_id;

    public String uid;

    public String portrait;

    public String name;

    public boolean show_loading;

    public boolean show_loadingFailed;

    /**
     * 为了解决刷新问题
     */
    public int id;
}
