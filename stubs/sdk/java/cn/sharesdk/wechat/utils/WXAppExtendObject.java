// Stand-in for ShareSDK's WXAppExtendObject: app-defined media of a WeChat message (extInfo).
package cn.sharesdk.wechat.utils;

/**
 * This stub has only extInfo; WeChat's WXAppExtendObject also has filePath and fileData.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo) {
        this.extInfo = extInfo;
    }
}
