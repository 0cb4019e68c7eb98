/*
 * One chat message with sender details, text and optional audio or image links; MsgChatActivity
 * also uses it as the chat target, read from the info extra or built from a link's user_key.
 */
package com.selledex.doctor.module.msg.bean;

import java.io.Serializable;

public class ConversationDetailItem implements Serializable {

	private static final long serialVersionUID = -6339030756532513056L;
	public String user_key;// 界面初始化创建
	public String text;
	public String portrait;
	public String doctor_id;// 聊天用到
	public String nickname;
	public String audio;
	public int id;
	public String reply_time;
	public String uid;
	public String image_thumb;// 图片缩略图
	public String image;// 图片原图
}
