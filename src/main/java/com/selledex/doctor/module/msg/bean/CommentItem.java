/*
 * Holds one reply notification as plain public fields; toString prints only the first seven
 * fields, under the label MessageReplyBean.
 */
package com.selledex.doctor.module.msg.bean;

public class CommentItem {

	// msg_type
	public String msg_type;

	// nick_name
	public String nick_name;

	// my_content
	public String my_content;

	// reply_date
	public String reply_date;

	// topic_id
	public int topic_id;

	// doctor_id
	public String doctor_id;

	// reply_content
	public String reply_content;

	// reply_id
	public String reply_id;
	
	public boolean is_deleted;
	
	public boolean is_new;
	
	public int type;
	
	@Override
	public String toString() {
		return "MessageReplyBean [msg_type=" + msg_type + ", nick_name="
				+ nick_name + ", my_content=" + my_content + ", reply_date="
				+ reply_date + ", topic_id=" + topic_id + ", doctor_id="
				+ doctor_id + ", reply_content=" + reply_content + "]";
	}
	
	
}
