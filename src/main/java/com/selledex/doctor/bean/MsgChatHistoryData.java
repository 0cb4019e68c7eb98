/*
 * Chat history response: a conversation list and a doctor list.
 */
package com.selledex.doctor.bean;

import java.util.List;

public class MsgChatHistoryData {

    public List<MsgChatHistoryItem> conversation_list;

    public List<MsgChatHistoryDoctorItem> doctor_list;

}
