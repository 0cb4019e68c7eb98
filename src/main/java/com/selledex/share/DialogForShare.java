/*
 * Builds and runs a share sheet. The Builder collects a context, a ShareBean, listeners and
 * options, and the private constructor copies them and picks the grid items before init inflates
 * the layout and attaches the grid adapter. Tapping a grid item starts the slide-out dismissal,
 * then sends a ShareSDK share, copies a link or calls one of the optional listeners, chosen by the
 * item's operation code. Share results come back through the PlatformActionListener callbacks,
 * which post a string resource id to a Handler so the toast is shown on the thread that built the
 * dialog. Statistics events are logged when the dialog is set up and when a share channel is
 * chosen.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selledex.base.GMActivity;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.bean.ShareGridItemBean;
import com.selledex.statistics.StatisticsSDK;
import com.selledex.uikit.view.HeightFixedGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ShareGridAdapter;
import unnamed.DeviceInfo;
import unnamed.DensityUtil;
import unnamed.ToastUtils;

/**
 * 分享弹层
 */
@Keep
public class DialogForShare extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, PlatformActionListener {

    private final String SITE_URL = "http://www.site.example/";
    private HeightFixedGridView mGridView;
    private Context mContext;
    private ShareBean mShareBean;
    private ShareListener mShareListener;
    private DeleteListener mDeleteListener;
    private FavoriteListener mFavoriteListener;
    private ReportListener mReportListener;
    private CancelFollowListener mCancelFollowListener;
    private Handler handler;
    /**
     * Zero means no gravity was given, and init then falls back to bottom.
     */
    private int mGravity;
    private View mBlackView;
    private LinearLayout mLinearLayout;
    private String mTitle;
    /**
     * Favorite state as given to the Builder; passed unchanged to FavoriteListener.onFavorite and
     * never updated by this dialog.
     */
    private boolean mFavorited;
    /**
     * The grid adapter and onItemClick both index this same list, so a grid position maps straight
     * to the item whose operation code is acted on.
     */
    private List<ShareGridItemBean> mShareItems = new ArrayList<>();
    private String mCopyLinkUrl;

    private DialogForShare(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    /**
     * The path Builder.build uses; the theme is always dialog_share.
     */
    private DialogForShare(Builder builder) {
        super(builder.context, R.style.dialog_share);
        mContext = builder.context;

        initBuilder(builder);
    }

    /**
     * Copies the options before init runs, because init reads mGravity and mShareItems and its
     * open event reads the url from mShareBean.
     */
    private void initBuilder(Builder builder) {
        mGravity = builder.gravity;
        mTitle = builder.title;
        mFavorited = builder.favorited;
        mCopyLinkUrl = builder.copyLinkUrl;
        mShareBean = builder.shareBean;
        mShareListener = builder.shareListener;
        mDeleteListener = builder.deleteListener;
        mFavoriteListener = builder.favoriteListener;
        mReportListener = builder.reportListener;
        mCancelFollowListener = builder.cancelFollowListener;
        // A share bean must be set on the Builder, or this line throws. If both screenshot entries
        // exist but either has empty content, the list is built without screenshot items. If
        // either entry is null, the list is also built without screenshot items.
        if (mShareBean.wechat_screenshot != null && mShareBean.wechatline_screenshot != null) {
            if (!TextUtils.isEmpty(mShareBean.wechat_screenshot.content)
                    && !TextUtils.isEmpty(mShareBean.wechatline_screenshot.content)) {
                mShareItems = ShareGridItemBean.getData(builder, true);
            } else {
                mShareItems = ShareGridItemBean.getData(builder, false);
            }
        } else {
            mShareItems = ShareGridItemBean.getData(builder, false);
        }
        // Must come after the fields are set, since init and the statistics event it logs read
        // them.
        init();
    }

    /**
     * Inflates the sheet, wires clicks and creates the result Handler; it logs page_click_share
     * first, so each constructed dialog logs it once even if it is never shown.
     */
    public void init() {
        onCreateShareEvent();

        setCancelable(true);
        // A touch outside does not cancel directly; taps on view_share_black go through onClick
        // instead, so the sheet closes with the slide-out animation.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.gm_dialog_layout_share);
        mGridView = (HeightFixedGridView) findViewById(R.id.share_grid);
        findViewById(R.id.share_ll_cancel).setOnClickListener(this);
        mBlackView = findViewById(R.id.view_share_black);
        mBlackView.setOnClickListener(this);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_share_layout);

        // Gravity 0 is the int default when none was given, so the sheet docks at the bottom; any
        // other value, such as Gravity.CENTER, is applied as given.
        if (mGravity == 0) {
            getWindow().setGravity(Gravity.BOTTOM);
        } else {
            getWindow().setGravity(mGravity);
        }

        ShareGridAdapter adapter = new ShareGridAdapter(mContext, mShareItems);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);

        // A Handler made with no Looper argument binds to the thread running init; the ShareSDK
        // callbacks send a string resource id as msg.what and handleMessage turns it into a toast
        // on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ToastUtils.showToast(mContext.getString(msg.what));
            }
        };
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Operation codes: 0 and 1 share a screenshot image to WeChat or Moments, 2 to 6 share a
        // web page to WeChat, Moments, QQ, QZone or Weibo, 7 copies the link, and 8 to 11 call the
        // delete, favorite, report or cancel-follow listener when one is set.
        int operation = mShareItems.get(position).operation;
        // The slide-out starts before the action runs and the action does not wait for the 300 ms
        // animation; an unmatched operation code still closes the sheet.
        dismissLiveDialog();
        switch (operation) {
            case 0:
                share(Wechat.NAME, true);
                break;
            case 1:
                share(WechatMoments.NAME, true);
                break;
            case 2:
                share(Wechat.NAME, false);
                break;
            case 3:
                share(WechatMoments.NAME, false);
                break;
            case 4:
                share(QQ.NAME, false);
                break;
            case 5:
                share(QZone.NAME, false);
                break;
            case 6:
                share(SinaWeibo.NAME, false);
                break;
            case 7:
                copyLink();
                break;
            case 8:
                if (mDeleteListener != null) {
                    mDeleteListener.onDelete();
                }
                break;
            case 9:
                if (mFavoriteListener != null) {
                    mFavoriteListener.onFavorite(mFavorited);
                }
                break;
            case 10:
                if (mReportListener != null) {
                    mReportListener.onReport();
                }
                break;
            case 11:
                if (mCancelFollowListener != null) {
                    mCancelFollowListener.onCancelFollow();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_ll_cancel || view.getId() == R.id.view_share_black) {
            dismissLiveDialog();
        }
    }

    /**
     * Fills the common ShareParams, then a per-platform helper adds text from the matching
     * ShareBean entry. With an image, only the share type is set here and the helper supplies the
     * screenshot as image url; without, the bean's url serves as both title url and url, and its
     * image as thumbnail. Example: share(WechatMoments.NAME, true) sets SHARE_IMAGE, logs channel
     * wechatline_snapshot and uses wechatline_screenshot.content as image url. A null bean makes
     * it a no-op with no listener call or event.
     */
    public void share(String platformName, boolean withImage) {
        if (mShareBean == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setSite(mContext.getString(R.string.app_name));
        sp.setSiteUrl(SITE_URL);
        if (withImage) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitleUrl(mShareBean.url);
            sp.setUrl(mShareBean.url);
            sp.setImageUrl(mShareBean.image);
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        // onShareStart and the channel event fire before platform.share, so they are recorded even
        // if the share later fails or is cancelled.
        if (mShareListener != null) mShareListener.onShareStart(platformName);
        onShareChannelEvent(platformName, withImage);
        // QQ and QZone both take their title and text from the qq entry.
        if (QZone.NAME.equals(platformName) || QQ.NAME.equals(platformName)) {
            platform.share(getQQParams(sp));
        } else if (Wechat.NAME.equals(platformName)) {
            if (withImage)
                platform.share(getWechatSnapShotParams(sp));
            else
                platform.share(getWechatParams(sp));
        } else if (WechatMoments.NAME.equals(platformName)) {
            if (withImage)
                platform.share(getWechatMomentsSnapShotParams(sp));
            else
                platform.share(getWechatMomentsParams(sp));
        } else if (SinaWeibo.NAME.equals(platformName)) {
            platform.share(getWeiboParams(sp));
        }
    }

    /**
     * Each helper mutates and returns the same ShareParams; when its ShareBean entry is null the
     * params go out with only the common fields set in share.
     */
    private Platform.ShareParams getWechatSnapShotParams(Platform.ShareParams sp) {
        if (mShareBean.wechat_screenshot != null) {
            sp.setImageUrl(mShareBean.wechat_screenshot.content);
        }
        return sp;
    }

    private Platform.ShareParams getWechatMomentsSnapShotParams(Platform.ShareParams sp) {
        if (mShareBean.wechatline_screenshot != null) {
            sp.setImageUrl(mShareBean.wechatline_screenshot.content);
        }
        return sp;
    }

    private Platform.ShareParams getWechatParams(Platform.ShareParams sp) {
        if (mShareBean.wechat != null) {
            sp.setTitle(mShareBean.wechat.title);
            sp.setText(mShareBean.wechat.content);
        }
        return sp;
    }

    /**
     * Moments gets the wechatline content as its title and no text.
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

    /**
     * Weibo gets only text, from the weibo entry.
     */
    private Platform.ShareParams getWeiboParams(Platform.ShareParams sp) {
        if (mShareBean.weibo != null) {
            sp.setText(mShareBean.weibo.content);
        }
        return sp;
    }

    /**
     * Cancel and error only toast; the ShareListener hears of success alone.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(R.string.dialog_share_cancel);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> arg2) {
        // The toast goes through the handler to the thread that built the dialog, while
        // onShareComplete is called directly on whatever thread ShareSDK uses for this callback.
        handler.sendEmptyMessage(R.string.dialog_share_success);
        if (mShareListener != null)
            mShareListener.onShareComplete(platform.getName());
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        handler.sendEmptyMessage(R.string.dialog_share_failure);
    }

    /**
     * copyToClipboard returns a boolean that picks the toast; the url is whatever the builder was
     * given, possibly null.
     */
    private void copyLink() {
        boolean result = DeviceInfo.copyToClipboard(mCopyLinkUrl);
        if (result) {
            ToastUtils.showToast(R.string.dialog_share_copy_link_success);
        } else {
            ToastUtils.showToast(R.string.dialog_share_copy_link_failure);
        }
    }

    /**
     * Page name, business id and url are recorded only when the context is a GMActivity; other
     * contexts log the event with an empty map.
     */
    private void onCreateShareEvent() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (mContext instanceof GMActivity) {
            hashMap.put("page_name", ((GMActivity) mContext).getPageName());
            hashMap.put("business_id", ((GMActivity) mContext).getBusinessId());
            if (mShareBean != null) {
                hashMap.put("url", mShareBean.url);
            }
        }
        StatisticsSDK.onEvent("page_click_share", hashMap);
    }

    /**
     * Same fields as the open event plus share_channel, again only for a GMActivity context.
     */
    private void onShareChannelEvent(String platformName, boolean withImage) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (mContext instanceof GMActivity) {
            hashMap.put("page_name", ((GMActivity) mContext).getPageName());
            hashMap.put("business_id", ((GMActivity) mContext).getBusinessId());
            if (mShareBean != null) {
                hashMap.put("url", mShareBean.url);
            }
            hashMap.put("share_channel", getShareChannel(platformName, withImage));
        }
        StatisticsSDK.onEvent("page_click_share_channel", hashMap);
    }

    /**
     * Maps a ShareSDK platform name and the image flag to a statistics channel label. Null, empty
     * and other platform names give unknown, and the flag matters only for WeChat and Moments,
     * e.g. (QQ.NAME, true) gives qq.
     */
    public static String getShareChannel(String platformName, boolean withImage) {
        if (TextUtils.isEmpty(platformName)) {
            return "unknown";
        } else if (Wechat.NAME.equals(platformName)) {
            if (withImage) return "wechat_snapshot";
            else return "wechat";
        } else if (WechatMoments.NAME.equals(platformName)) {
            if (withImage) return "wechatline_snapshot";
            else return "wechatline";
        } else if (QQ.NAME.equals(platformName)) {
            return "qq";
        } else if (QZone.NAME.equals(platformName)) {
            return "qzone";
        } else if (SinaWeibo.NAME.equals(platformName)) {
            return "tsina";
        } else {
            return "unknown";
        }
    }

    @Override
    public void show() {
        showAnim();
        super.show();
    }

    private void showAnim() {
        // Fades the dark backdrop from 0 to 1 while the content slides up from 250 dp below its
        // resting place, both over 300 ms.
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(mBlackView, View.ALPHA, 0, 1);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(mLinearLayout,
                View.TRANSLATION_Y, DensityUtil.dp2px(250), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(backgroundAnimator, translateAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Plays the show animation in reverse and calls dismiss only from onAnimationEnd, so the sheet
     * stays for the 300 ms slide-out; both tap-to-close paths in this class come through here.
     */
    private void dismissLiveDialog() {
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(mBlackView, View.ALPHA, 1, 0);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(mLinearLayout,
                View.TRANSLATION_Y, 0, DensityUtil.dp2px(250));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(backgroundAnimator, translateAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        animatorSet.start();
    }

    /**
     * onShareStart gets the platform name passed to share; onShareComplete gets the name of the
     * Platform that completed.
     */
    public interface ShareListener {

        void onShareStart(String platform);

        void onShareComplete(String platform);
    }

    public interface DeleteListener {

        void onDelete();
    }

    public interface FavoriteListener {

        void onFavorite(boolean favorited);
    }

    public interface ReportListener {

        void onReport();
    }

    public interface CancelFollowListener {
        void onCancelFollow();
    }

    /**
     * Collects options for DialogForShare; a share bean must be set before build. The getters
     * expose the builder's state, and the builder itself is what initBuilder hands to
     * ShareGridItemBean.getData.
     */
    public static class Builder {
        private Context context;
        private int gravity;
        private String title;
        private ShareBean shareBean;
        private ShareListener shareListener;
        private DeleteListener deleteListener;
        private FavoriteListener favoriteListener;
        private ReportListener reportListener;
        private CancelFollowListener cancelFollowListener;
        private boolean favorited;
        private String copyLinkUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShareBean(ShareBean shareBean) {
            this.shareBean = shareBean;
            return this;
        }

        public Builder setDeleteListener(DeleteListener deleteListener) {
            this.deleteListener = deleteListener;
            return this;
        }

        public Builder setReportListener(ReportListener reportListener) {
            this.reportListener = reportListener;
            return this;
        }

        public Builder setCopyLinkUrl(String copyLinkUrl) {
            this.copyLinkUrl = copyLinkUrl;
            return this;
        }

        public DeleteListener getDeleteListener() {
            return deleteListener;
        }

        public FavoriteListener getFavoriteListener() {
            return favoriteListener;
        }

        public ReportListener getReportListener() {
            return reportListener;
        }

        public CancelFollowListener getCancelFollowListener() {
            return cancelFollowListener;
        }

        public String getCopyLinkUrl() {
            return copyLinkUrl;
        }

        public boolean getFavorited() {
            return favorited;
        }

        /**
         * Each call makes a new dialog from the current builder state; it is not shown.
         */
        public DialogForShare build() {
            return new DialogForShare(this);
        }
    }
}
