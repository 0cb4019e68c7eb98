/*
 * Builds the ordered list of cells shown in the share dialog grid from a DialogForShare.Builder.
 * Each cell pairs a string resource, a drawable resource and one of the operation codes declared
 * below, so callers can tell cells apart by operation. Screenshot cells lead only in picture mode,
 * and the five platform cells always follow. The copy-link, unfollow, delete, favorite and report
 * cells appear only when the builder supplies a copy-link URL or the matching listener.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.selledex.share.DialogForShare;
import com.selledex.share.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享框 Grid 中 icon 列表
 */
@Keep
public class ShareGridItemBean {
    /**
     * Codes are distinct and run from 0 to 11; getData, not this declaration order, fixes where
     * each cell sits in the grid.
     */
    public static final int SNAPSHOT_WECHAT = 0; //截屏 微信好友
    public static final int SNAPSHOT_WECHAT_LINE = 1; //截屏 微信朋友圈
    public static final int SHARE_WECHAT = 2; //微信好友
    public static final int SHARE_WECHAT_LINE = 3; //微信朋友圈
    public static final int SHARE_QQ = 4; //qq
    public static final int SHARE_QZONE = 5; //qq空间
    public static final int SHARE_SINA = 6; //微博
    public static final int OPERATE_COPY_LINK = 7; //复制链接
    public static final int OPERATE_DELETE = 8; //删除
    public static final int OPERATE_FAVORITE = 9; //收藏取消收藏
    public static final int OPERATE_REPORT = 10; //举报
    public static final int OPERATE_CANCEL_FOLLOW = 11; //取消关注

    /**
     * text and icon store resource ids from R.string and R.drawable, not the label or image
     * themselves.
     */
    public int text;
    public int icon;
    public int operation;

    /**
     * Leaves all three fields at 0, so operation reads as SNAPSHOT_WECHAT until it is set.
     */
    public ShareGridItemBean() {
    }

    public ShareGridItemBean(int text, int icon, int operation) {
        this.text = text;
        this.icon = icon;
        this.operation = operation;
    }

    /**
     * build must not be null, since its getters are called unconditionally; each call returns a
     * new list. Example: with pictureMode false, a copy-link URL set and only a delete listener,
     * the list has seven cells: the five platforms, then copy link, then delete.
     */
    public static List<ShareGridItemBean> getData(DialogForShare.Builder build, boolean pictureMode) {
        List<ShareGridItemBean> datas = new ArrayList<>();
        if (pictureMode) {
            datas.add(new ShareGridItemBean(R.string.dialog_share_snap_shot_wechat, R.drawable.icon_share_wechat_snap_shot, SNAPSHOT_WECHAT));
            datas.add(new ShareGridItemBean(R.string.dialog_share_snap_shot_wechat_line, R.drawable.icon_share_wechat_line_snap_shot, SNAPSHOT_WECHAT_LINE));
        }
        ShareGridItemBean shareWechat = new ShareGridItemBean(R.string.dialog_share_wechat, R.drawable.icon_share_wechat, SHARE_WECHAT);
        ShareGridItemBean shareWechatLine = new ShareGridItemBean(R.string.dialog_share_wechat_line, R.drawable.icon_share_wechat_line, SHARE_WECHAT_LINE);
        ShareGridItemBean shareQQ = new ShareGridItemBean(R.string.dialog_share_qq, R.drawable.icon_share_qq, SHARE_QQ);
        ShareGridItemBean shareQZone = new ShareGridItemBean(R.string.dialog_share_qzone, R.drawable.icon_share_qzone, SHARE_QZONE);
        ShareGridItemBean shareSina = new ShareGridItemBean(R.string.dialog_share_sina, R.drawable.icon_share_sina, SHARE_SINA);
        datas.add(shareWechat);
        datas.add(shareWechatLine);
        datas.add(shareQQ);
        datas.add(shareQZone);
        datas.add(shareSina);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // copy-link cell.
        if (!TextUtils.isEmpty(build.getCopyLinkUrl())) {
            datas.add(new ShareGridItemBean(R.string.dialog_share_copy_link, R.drawable.icon_share_copy_link, OPERATE_COPY_LINK));
        }
        if (build.getCancelFollowListener() != null) {
            datas.add(new ShareGridItemBean(R.string.dialog_share_cancel_follow, R.drawable.icon_share_unfollow, OPERATE_CANCEL_FOLLOW));
        }
        if (build.getDeleteListener() != null) {
            datas.add(new ShareGridItemBean(R.string.dialog_share_delete, R.drawable.icon_share_delete, OPERATE_DELETE));
        }
        if (build.getFavoriteListener() != null) {
            // Favorited state only swaps the icon; the label and operation code are the same
            // either way.
            if (build.getFavorited()) {
                datas.add(new ShareGridItemBean(R.string.dialog_share_favorite, R.drawable.icon_share_favorited, OPERATE_FAVORITE));
            } else {
                datas.add(new ShareGridItemBean(R.string.dialog_share_favorite, R.drawable.icon_share_favorit, OPERATE_FAVORITE));
            }
        }
        if (build.getReportListener() != null) {
            datas.add(new ShareGridItemBean(R.string.dialog_share_report, R.drawable.icon_share_report, OPERATE_REPORT));
        }
        return datas;
    }
}
