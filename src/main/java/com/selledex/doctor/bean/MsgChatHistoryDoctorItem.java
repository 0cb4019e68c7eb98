/*
 * One doctor in chat history with IDs, name, portrait and a count.
 */
package com.selledex.doctor.bean;

public class MsgChatHistoryDoctorItem {

    public String doctor_id;

    public String doctor_name;

    public String portrait;

    public String user_id;

    public int nums;
}
