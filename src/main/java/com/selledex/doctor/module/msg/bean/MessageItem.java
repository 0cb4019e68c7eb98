/*
 * One conversation-list entry: the other user, the last message text and time, deletion and new
 * flags, plus a jump type and value. It is Serializable, and toString, labelled
 * MessageConversationBean, leaves out is_deleted, jump_type and jump_value.
 */
package com.selledex.doctor.module.msg.bean;

import java.io.Serializable;

public class MessageItem implements Serializable {
	private static final long serialVersionUID = -637382787733587794L;

	// user_key
	public String user_key;

	// text
	public String text;

	// portrait
	public String portrait;

	// doctor_id
	public String doctor_id;

	// nickname
	public String nickname;

	// last_reply_time
	public String last_reply_time;
    
	/**用户是否被删除*/
    public boolean is_deleted;
    
    public int jump_type;
    public String jump_value;
    
    public boolean is_new;
    
	@Override
	public String toString() {
		return "MessageConversationBean [user_key=" + user_key + ", text="
				+ text + ", portrait=" + portrait + ", doctor_id=" + doctor_id
				+ ", nickname=" + nickname + ", last_reply_time="
				+ last_reply_time + ", is_new=" + is_new + "]";
	}

	

}
