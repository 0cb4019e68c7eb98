/*
 * One notice category row: title, latest time and content, link, type string, icon and viewed
 * flag.
 */
package com.selledex.doctor.bean;

public class MsgNoticeItem {

    public String title;

    public String last_time;

    public String last_noti_content;

    public String url;

    // PERSON 1   SERVICE 2
    public String type;

    public String icon;

    public boolean is_viewed;
}
