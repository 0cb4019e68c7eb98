/*
 * Chat detail response: target user, nickname, message list and attached order info.
 */
package com.selledex.doctor.bean;

import java.util.List;

public class MsgChatDetail {

    public String target_uid;

    public String nickname;

    public List<MsgChatDetailItem> results;

    public Business order_info;    // 追加订单信息

}
