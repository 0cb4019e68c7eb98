/*
 * Exposes native actions to page JavaScript through the bridge: loading and alert or confirm
 * dialogs, toasts, a browser hand-off, event tracking, share sheets, the API domain, logout and
 * closing the activity. Most calls first report themselves to the bridge's method observer, then
 * parse their JSON argument and post UI work with runOnUiThread, because JavaScript interface
 * methods run off the main thread. Dialog callbacks reach back into the page by loading a
 * javascript: URL in the owning fragment. Errors are caught and printed rather than passed to the
 * page.
 */
package com.selledex.doctor.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.selledex.doctor.R;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.launch.WelcomeActivity;
import com.selledex.hybrid.bean.JsAlertArgs;
import com.selledex.hybrid.bean.JsConfirmArgs;
import com.selledex.hybrid.bean.JsEventArgs;
import com.selledex.hybrid.core.GMHybridFragment;
import com.selledex.hybrid.core.JsBridge;
import com.selledex.share.DialogForShare;
import com.selledex.share.DialogForWXShare;
import com.selledex.share.bean.ShareBean;
import com.selledex.statistics.StatisticsSDK;
import com.selledex.uikit.view.DialogLoad;
import com.selledex.uikit.view.WMDialog;

import java.util.HashMap;

import retrofit2.Callback;

import unnamed.ApiCallback;
import unnamed.ApiManager;
import unnamed.CacheManager;
import unnamed.JsonUtils;
import unnamed.PushManager;
import unnamed.ToastUtils;
import unnamed.AppConfig2;

/**
 * js 调用native
 */
@Keep public class JsToNative extends JsBridge {

    /**
     * Created once in the constructor and shared by showLoading and hideLoading, so repeated show
     * calls reuse one dialog.
     */
    public DialogLoad mDialogLoad;

    @JavascriptInterface
    public void showLoading() {
        try {
            noticeMethodObserver("showLoading", null);

            runOnUiThread(new Runnable() {
                @Override public void run() {
                    mDialogLoad.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface public void hideLoading() {
        try {
            noticeMethodObserver("hideLoading", null);

            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // The isShowing check keeps hideLoading harmless when no loading dialog is up,
                    // for example on a second call in a row.
                    if (mDialogLoad.isShowing()) {
                        mDialogLoad.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JsToNative(Context context, GMHybridFragment fragment) {
        super(context, fragment);
        // Uses the inherited mContext, so it can only run after super has returned.
        mDialogLoad = new DialogLoad(mContext);
    }

    /**
     * Closes the hosting activity, and does nothing when the context is not an Activity. With flag
     * false, the closing animation is replaced by activity_standby for both enter and exit.
     */
    @JavascriptInterface public void jsPop(final boolean flag) {
        try {
            noticeMethodObserver("jsPop", new Object[] { flag });
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
                if (!flag) {
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_standby,
                            R.anim.activity_standby);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface public void showAlert(final String json) {
        try {
            noticeMethodObserver("showAlert", new Object[] { json });

            runOnUiThread(new Runnable() {
                @Override public void run() {
                    final JsAlertArgs args = JsonUtils.fromJson(json, JsAlertArgs.class);
                    WMDialog dialog = new WMDialog(mContext, args.title, args.content);
                    // An empty or missing confirm_text falls back to the app's confirm string.
                    String confirm = TextUtils.isEmpty(args.confirm_text)
                            ? mContext.getResources().getString(R.string.confirm)
                            : args.confirm_text;
                    dialog.setItemStrings(new String[] { confirm });
                    dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                        @Override public void onItemClick(int position) {
                            if (!TextUtils.isEmpty(args.confirm_callback)) {
                                // The callback runs as script in the page, so a confirm_callback
                                // of "done()" loads "javascript:done()".
                                mFragment.loadUrl("javascript:" + args.confirm_callback);
                            }
                        }
                    });
                    dialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface public void showConfirm(final String json) {
        try {
            noticeMethodObserver("showConfirm", new Object[] { json });

            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // Works like showAlert but adds a second, cancel button, whose label falls
                    // back to the app's cancel string.
                    final JsConfirmArgs args = JsonUtils.fromJson(json, JsConfirmArgs.class);
                    WMDialog dialog = new WMDialog(mContext, args.title, args.content);
                    String confirm = TextUtils.isEmpty(args.confirm_text)
                            ? mContext.getResources().getString(R.string.confirm)
                            : args.confirm_text;
                    String cancel = TextUtils.isEmpty(args.cancel_text)
                            ? mContext.getResources().getString(R.string.cancel)
                            : args.cancel_text;
                    // Item order sets the click positions: 0 is confirm and 1 is cancel, matching
                    // the checks below.
                    dialog.setItemStrings(new String[] { confirm, cancel });
                    dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                        @Override public void onItemClick(int position) {
                            if (position == 0 && !TextUtils.isEmpty(args.confirm_callback)) {
                                mFragment.loadUrl("javascript:" + args.confirm_callback);
                            } else if (position == 1
                                    && !TextUtils.isEmpty(args.cancel_callback)) {
                                mFragment.loadUrl("javascript:" + args.cancel_callback);
                            }
                        }
                    });
                    dialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface public void showToast(final String json) {
        try {
            noticeMethodObserver("showToast", new Object[] { json });

            // The argument is parsed on the calling thread. The map must hold text, and duration,
            // if present, must be an integer; without it the toast is short, and an empty text
            // shows nothing.
            final HashMap map = JsonUtils.fromJson(json, HashMap.class);
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    String msg = map.get("text").toString();
                    int duration = Toast.LENGTH_SHORT;
                    if (map.containsKey("duration")) {
                        duration = (Integer) map.get("duration");
                    }

                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg, duration);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user first, and only the first item, yes, opens the URL in an external viewer.
     * startActivity errors, such as no app handling the URL, are caught inside the click handler.
     */
    @JavascriptInterface public void openBrowser(final String url) {

        noticeMethodObserver("openBrowser", new Object[] { url });

        runOnUiThread(new Runnable() {
            @Override public void run() {
                WMDialog dialog =
                        new WMDialog(mContext, R.string.hint, R.string.open_broswer_warning);
                dialog.setItemStrings(new int[] { R.string.yes, R.string.no })
                      .setOnItemClickListener(new WMDialog.OnItemClickListener() {
                          @Override public void onItemClick(int position) {
                              if (position == 0) {
                                  try {
                                      mContext.startActivity(
                                              new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }
                              }
                          }
                      })
                      .show();
            }
        });
    }

    /**
     * 事件统计
     */
    @JavascriptInterface public void trackEvent(final String json) {
        try {
            noticeMethodObserver("trackEvent", new Object[] { json });

            // event.params is itself a JSON string, parsed a second time into a map for
            // StatisticsSDK.onEvent; events with an empty type are dropped.
            final JsEventArgs event = JsonUtils.fromJson(json, JsEventArgs.class);
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (!TextUtils.isEmpty(event.type)) {
                        StatisticsSDK.onEvent(event.type, JsonUtils.fromJson(event.params,
                                HashMap.class));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享接口
     */
    @JavascriptInterface public void jsObjShowShareView(final String json) {
        try {
            // This entry point sends no method-observer notice; the parsed ShareBean goes straight
            // into the share dialog.
            final ShareBean shareData = JsonUtils.fromJson(json, ShareBean.class);
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    new DialogForShare.Builder(mContext)
                            .setShareBean(shareData)
                            .build()
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface public void showWXShareView(final String json) {
        try {
            final ShareBean shareData = JsonUtils.fromJson(json, ShareBean.class);
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // The fragment's web view is passed when there is a fragment, and null
                    // otherwise.
                    new DialogForWXShare(mContext,
                            mFragment == null ? null : mFragment.getWebView())
                            .setShareParams(shareData)
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the configured domain synchronously to the calling script as a string.
     */
    @JavascriptInterface public String domain() {
        return AppConfig2.getDomain();
    }

    /**
     * h5 退出登录调用
     */
    @JavascriptInterface public void logout() {
        // The raw Callback cast lets the untyped ApiCallback stand in for the typed callback. Only
        // on success are the user cache and cookies cleared, push stopped and WelcomeActivity
        // started; on failure only the error message is shown and nothing local is cleared.
        ApiManager.getApiService().logout().enqueue((Callback<GMResponse<String>>) (Callback) new ApiCallback(0) {

            @Override public void onSuccess(int cmd, Object result, GMResponse gmResponse) {

                CacheManager.getCache(AppConfig2.userCacheKey).clear();
                ApiManager.getInstance().clearCookies();

                PushManager.getInstance(mContext).stopPush();

                Intent intent = new Intent(mContext, WelcomeActivity.class);
                mContext.startActivity(intent);
            }

            @Override public void onError(int cmd, int code, String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /**
     * 关闭h5提示浮层
     */
    @JavascriptInterface public void dismissDialog(final String json) {
        try {
            // Only notifies methodObserve, when one is set. Any actual dismissal is left to that
            // observer.
            if (methodObserve != null) {
                methodObserve.onMethodInvoke("dismissDialog", null);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
