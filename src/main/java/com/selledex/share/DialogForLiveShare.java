/*
 * Shows a bottom-sheet dialog that shares the link from a ShareBean to one of four ShareSDK
 * platforms. Callers chain setShareParams, setCanceledOutside and setShareListener, then call
 * show, which animates the panel up. A platform button builds common ShareParams, adds that
 * platform's title and text, and shares, then starts the dismiss animation. ShareSDK results come
 * back through the PlatformActionListener methods, which post a string-resource id to a Handler
 * that shows it as a toast.
 */
package com.selledex.share;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selledex.share.bean.ShareBean;

import java.util.HashMap;

import unnamed.DensityUtil;
import unnamed.ToastUtils;

@Keep
public class DialogForLiveShare extends Dialog implements View.OnClickListener, PlatformActionListener {

    private Context mContext;
    private View mBlackView;
    private LinearLayout mLinearLayout;
    private boolean mCanceledOnTouchOutside;
    /**
     * Points to the dialog itself, because inside the anonymous AnimatorListener `this` would be
     * the listener.
     */
    private DialogForLiveShare mDialogForLiveShare;

    private ShareListener mShareListener;
    private ShareBean mShareBean;

    /**
     * Each message's what field carries a string resource id. Posting through it moves toasts onto
     * the thread that constructed the dialog.
     */
    private Handler handler;
    private final String SITE_URL = "http://www.site.example/";

    /**
     * init runs here during construction, before any chained setter can run.
     */
    private DialogForLiveShare(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mDialogForLiveShare = this;
        init();
    }

    /**
     * Each setter returns this so calls can be chained. A null bean makes share do nothing.
     */
    public DialogForLiveShare setShareParams(ShareBean shareBean) {
        this.mShareBean = shareBean;
        return this;
    }

    public DialogForLiveShare setCanceledOutside(boolean canceledOnTouchOutside) {
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogForLiveShare setShareListener(ShareListener shareListener) {
        this.mShareListener = shareListener;
        return this;
    }

    /**
     * onShareStart fires just before the platform share call, and onShareComplete fires only on
     * success. Cancel and error report only through toasts.
     */
    public interface ShareListener {
        void onShareStart(String name);

        void onShareComplete(String name);
    }

    public DialogForLiveShare(Context context) {
        this(context, R.style.dialog_share);
        this.mContext = context;
    }

    public void init() {
        setCancelable(true);
        // This reads mCanceledOnTouchOutside during construction, so the value is still false
        // here.
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        setContentView(R.layout.gm_dialog_layout_share_live);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_share_layout);
        mBlackView = findViewById(R.id.view_share_black);

        findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ll_share_moments).setOnClickListener(this);
        findViewById(R.id.ll_share_qq).setOnClickListener(this);
        findViewById(R.id.ll_share_weibo).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        mBlackView.setOnClickListener(this);

        this.getWindow().setGravity(Gravity.BOTTOM);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The resource id in msg.what is resolved to text and shown as a toast.
                ToastUtils.show(mContext.getString(msg.what));
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Each platform button shares and then dismisses at once. ShareSDK reports the result
        // later, while the panel is already gone.
        if (v.getId() == R.id.ll_share_weibo) {
            share(SinaWeibo.NAME);
            dismissLiveDialog();
        } else if (v.getId() == R.id.ll_share_wechat) {
            share(Wechat.NAME);
            dismissLiveDialog();
        } else if (v.getId() == R.id.ll_share_qq) {
            share(QQ.NAME);
            dismissLiveDialog();
        } else if (v.getId() == R.id.ll_share_moments) {
            share(WechatMoments.NAME);
            dismissLiveDialog();
        } else if ((mCanceledOnTouchOutside && v.getId() == R.id.view_share_black)
                || v.getId() == R.id.tv_share_cancel) {
            // The dark backdrop dismisses only when setCanceledOutside(true) was chosen. The
            // cancel text always dismisses.
            dismissLiveDialog();
        }

    }

    /**
     * Returns silently, with no listener callback, when there is no bean or context. Site name,
     * site URL, link and image are common to all platforms; title and text come from the
     * platform-specific helpers.
     */
    public void share(String name) {
        if (mShareBean == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setSite(mContext.getString(R.string.app_name));
        sp.setSiteUrl(SITE_URL);

        sp.setShareType(4);
        sp.setTitleUrl(mShareBean.url);
        sp.setUrl(mShareBean.url);
        sp.setImageUrl(mShareBean.image);

        Platform platform = ShareSDK.getPlatform(name);

        platform.setPlatformActionListener(this);
        // onShareStart fires for any name, but only the four known names actually call
        // platform.share.
        if (mShareListener != null) {
            mShareListener.onShareStart(name);
        }

        if (QQ.NAME.equals(name)) {
            platform.share(getQQParams(sp));
        } else if (Wechat.NAME.equals(name)) {
            platform.share(getWechatParams(sp));
        } else if (WechatMoments.NAME.equals(name)) {
            platform.share(getWechatMomentsParams(sp));
        } else if (SinaWeibo.NAME.equals(name)) {
            platform.share(getWeiboParams(sp));
        }
    }

    private Platform.ShareParams getWechatParams(Platform.ShareParams sp) {
        if (mShareBean.wechat != null) {
            sp.setTitle(mShareBean.wechat.title);
            sp.setText(mShareBean.wechat.content);
        }
        return sp;
    }

    /**
     * Moments uses the content as its title, and Weibo below sets only the text.
     */
    private Platform.ShareParams getWechatMomentsParams(Platform.ShareParams sp) {
        if (mShareBean.wechatline != null) {
            sp.setTitle(mShareBean.wechatline.content);
        }
        return sp;
    }

    private Platform.ShareParams getQQParams(Platform.ShareParams sp) {
        if (mShareBean.qq != null) {
            sp.setTitle(mShareBean.qq.title);
            sp.setText(mShareBean.qq.content);
        }
        return sp;
    }

    private Platform.ShareParams getWeiboParams(Platform.ShareParams sp) {
        if (mShareBean.weibo != null) {
            sp.setText(mShareBean.weibo.content);
        }
        return sp;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // All three callbacks post their toast through the handler.
        handler.sendEmptyMessage(R.string.dialog_share_cancel);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        handler.sendEmptyMessage(R.string.dialog_share_success);
        if (mShareListener != null) {
            mShareListener.onShareComplete(platform.getName());
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        handler.sendEmptyMessage(R.string.dialog_share_failure);
    }

    @Override
    public void show() {
        showAnim();
        super.show();
    }

    /**
     * 显示动画
     */
    private void showAnim() {
        // Over 300 ms the backdrop fades in while the panel rises from 164dp below its resting
        // place.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBlackView, View.ALPHA, 0f, 1f);
        ObjectAnimator linearlayoutAnimator =
                ObjectAnimator.ofFloat(mLinearLayout, View.TRANSLATION_Y,
                        DensityUtil.dpToPx(164), 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, linearlayoutAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 结束动画,或使用此方法结束Dialog
     */
    public void dismissLiveDialog() {
        // This reverses showAnim. Calling dismiss directly instead would close the dialog without
        // the slide-out.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBlackView, View.ALPHA, 1f, 0f);
        ObjectAnimator linearlayoutAnimator =
                ObjectAnimator.ofFloat(mLinearLayout, View.TRANSLATION_Y, 0f,
                        DensityUtil.dpToPx(164));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, linearlayoutAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dismiss waits for the animation to end, so the dialog stays visible while it
                // plays. If the animation is cancelled, it still reaches onAnimationEnd.
                mDialogForLiveShare.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
