// Stand-in for ShareSDK's WXMediaMessage: a message from WeChat, carrying its media object.
package cn.sharesdk.wechat.utils;

/**
 * This stub has only mediaObject; WeChat's WXMediaMessage also carries title, description and
 * thumbData.
 */
public class WXMediaMessage {

    /** The kinds of media a message can carry. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
