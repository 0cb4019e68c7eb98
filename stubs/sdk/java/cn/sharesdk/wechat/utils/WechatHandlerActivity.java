// Stand-in for ShareSDK's WechatHandlerActivity: the Activity WeChat starts with a request. With no
// WeChat here, a request is carried in the starting Intent (see newRequestIntent): onCreate turns
// it into a WXMediaMessage holding a WXAppExtendObject, hands it to onGetMessageFromWXReq or
// onShowMessageFromWXReq, and finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_REQUEST = "cn.sharesdk.wechat.REQUEST";
    public static final String EXTRA_EXT_INFO = "cn.sharesdk.wechat.EXT_INFO";
    public static final String REQUEST_GET_MESSAGE = "get_message";
    public static final String REQUEST_SHOW_MESSAGE = "show_message";

    /** An Intent that starts the given handler activity with a request as WeChat would. */
    public static Intent newRequestIntent(Context context, Class<? extends WechatHandlerActivity> handler,
                                          String request, String extInfo) {
        return new Intent(context, handler)
                .putExtra(EXTRA_REQUEST, request)
                .putExtra(EXTRA_EXT_INFO, extInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        finish();
    }

    private void handleIntent(Intent intent) {
        // Requests come only from the EXTRA_REQUEST extra in this stub, not from WeChat through
        // its SDK; an Intent without that extra, or with another request name, calls neither
        // callback.
        String request = intent == null ? null : intent.getStringExtra(EXTRA_REQUEST);
        if (request == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXAppExtendObject(intent.getStringExtra(EXTRA_EXT_INFO)));
        if (REQUEST_GET_MESSAGE.equals(request)) {
            onGetMessageFromWXReq(msg);
        } else if (REQUEST_SHOW_MESSAGE.equals(request)) {
            onShowMessageFromWXReq(msg);
        }
    }

    /** WeChat asks this app for a message to send. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks this app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
