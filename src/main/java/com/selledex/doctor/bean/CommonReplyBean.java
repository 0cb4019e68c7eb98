/*
 * One generic comment row: comment and reply data, topic, reply and diary IDs, link, share data,
 * vote count and a voted flag.
 */
package com.selledex.doctor.bean;

import com.selledex.share.bean.ShareBean;

/**
 * 通用评论row
 */
public class CommonReplyBean {

    public String comment_data;

    public String reply_data;   //  评论相关话题数据

    public String topic_id;

    public String url;

    public String reply_id;

    public ShareBean share_data;

    public String vote_num;

    public String diary_id;

    public boolean is_voted;


}
