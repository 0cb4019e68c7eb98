/*
 * Holds a page URL and image plus one ShareItem per share target, including two WeChat screenshot
 * variants.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class ShareBean {
    public String url;
    public String image;
    public ShareItem qq;
    public ShareItem wechat;
    public ShareItem wechatline;
    public ShareItem wechat_screenshot;
    public ShareItem wechatline_screenshot;
    public ShareItem weibo;
}
