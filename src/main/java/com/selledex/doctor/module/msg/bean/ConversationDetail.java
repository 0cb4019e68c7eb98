/*
 * A conversation's other party uid, a new flag and its messages; Serializable so it fits in an
 * Intent or Bundle.
 */
package com.selledex.doctor.module.msg.bean;

import java.io.Serializable;
import java.util.List;

public class ConversationDetail implements Serializable {

	private static final long serialVersionUID = 1368972588243068246L;
	public String target_uid;
	public int is_new;
	public List<ConversationDetailItem> results;
}
