/*
 * One notice detail: service name, reservation time, type and address, topic, a labelled service
 * time, price, link, image, send time, summary and order ID.
 */
package com.selledex.doctor.bean;

public class MsgNoticeDetailItem {

    public String service_name;

    /**
     * 预约
     */
    public String reserve_time;

    public String reserve_type_desc;    // 1、到店；2、到家；3、上门；4、其他

    public String reserve_address;      // 地址

    public String topic_content;        // 话题

    /**
     * 服务
     */
    public String datetime_label;       // 手术时间、退款时间、充值时间

    public String datetime;             // 购买时间( yyyy-MM-dd HH:mm:ss )

    public String selledex_price;


    public String url;

    public String image;

    public String create_time;  // 发送时间

    public String summary;

    public String order_id;     // 订单ID
}
