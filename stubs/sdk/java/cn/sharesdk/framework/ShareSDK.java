// Stand-in for ShareSDK's ShareSDK entry class: initSDK and getPlatform by name. Every share made
// through a Platform is kept here, in order, so a test can read what was asked:
// ShareSDK.getLastShare().platform / .shareType / .params, ShareSDK.getShares(), clearShares().
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

    /**
     * This list exists only in this stub, not in ShareSDK; it grows until clearShares() is called.
     */
    private static final List<Share> SHARES = new ArrayList<>();

    private ShareSDK() {
    }

    /** Nothing to set up: no platform app or server is reached. */
    public static void initSDK(Context context) {
    }

    /** A new Platform for one of the known names, or null for any other name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        if (QZone.NAME.equals(name)) return new QZone();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        return null;
    }

    static void record(Share share) {
        synchronized (SHARES) {
            SHARES.add(share);
        }
    }

    /** All shares since the last clearShares(), oldest first. */
    public static List<Share> getShares() {
        synchronized (SHARES) {
            return new ArrayList<>(SHARES);
        }
    }

    /** The latest share, or null if there was none. */
    public static Share getLastShare() {
        synchronized (SHARES) {
            return SHARES.isEmpty() ? null : SHARES.get(SHARES.size() - 1);
        }
    }

    public static void clearShares() {
        synchronized (SHARES) {
            SHARES.clear();
        }
    }

    /** One recorded share: the platform name, the share type and a copy of the params. */
    public static final class Share {
        public final String platform;
        public final int shareType;
        public final Platform.ShareParams params;

        Share(String platform, int shareType, Platform.ShareParams params) {
            this.platform = platform;
            this.shareType = shareType;
            this.params = params;
        }

        @Override
        public String toString() {
            return "Share{" + platform + ", type=" + shareType + ", " + params + "}";
        }
    }
}
