/*
 * Text, title, image, link and ID carried inside one chat message.
 */
package com.selledex.doctor.bean;

public class MsgChatDetailContentBean {

    public String text;

    public String title;

    public String image;

    public String url;

    public String id;


}
