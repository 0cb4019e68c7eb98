/*
 * Hosts a hybrid web page under a title bar. The page URL comes from a view URI's url query
 * parameter or from the intent's url extra, and initData builds a BaseHybridFragment for it. The
 * fragment then reports the page title and start data back here. The start data may carry share
 * information and a hide_share flag, which decide what the share dialog contains and whether the
 * right title-bar button shows.
 */
package com.selledex.doctor.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selledex.base.GMActivity;
import com.selledex.doctor.R;
import com.selledex.hybrid.core.GMHybridFragment;
import com.selledex.hybrid.core.JsBridge;
import com.selledex.share.DialogForShare;
import com.selledex.share.bean.ShareBean;

import com.alibaba.fastjson.JSONObject;
import unnamed.JsonUtils;

public class CommonWebViewActivity extends GMActivity implements JsBridge.OnLoadWebDataListener {

    @Bind(R.id.titlebarNormal_tv_title) public TextView mTvTitle;
    @Bind(R.id.titlebarNormal_iv_rightBtn) public ImageView mImgShare;

    @OnClick({ R.id.titlebarNormal_iv_rightBtn, R.id.titlebarNormal_iv_leftBtn })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebarNormal_iv_leftBtn:
                // isFinishing guards against calling finish again when back is tapped while the
                // activity is already closing.
                if (!this.isFinishing()) {
                    finish();
                }
                break;
            case R.id.titlebarNormal_iv_rightBtn:
                // An early tap is ignored because share data exists only after reportStartApp has
                // stored it.
                if (shareData == null) return;
                showShareDialog();
                break;
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_base_hybrid;
    }

    protected String url;
    private BaseHybridFragment webFragment;
    private ShareBean shareData;
    private boolean hideShare = true;

    @Override public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        url = uri.getQueryParameter("url");
    }

    @Override public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        url = intent.getStringExtra("url");
    }

    @Override public void initData() {
        // With no URL there is nothing to load, so the activity closes before any fragment is
        // created.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mImgShare.setImageResource(R.drawable.sel_titlebar_btn_share_white_style);
        // The share button starts hidden, and only reportStartApp can show it.
        mImgShare.setVisibility(View.GONE);
        webFragment = new BaseHybridFragment();
        initWebFragment();
    }

    protected void initWebFragment() {
        webFragment.setUrl(url);
        webFragment.setDataListener(this);
        webFragment.setTitleListener(new GMHybridFragment.TitleListener() {
            @Override public void onTitleReceived(String title) {
                mTvTitle.setText(title);
            }
        });
        // URL and listeners are set before the fragment is attached, so the first load and title
        // already reach this activity.
        replaceFragment(R.id.common_webview_content, webFragment, "commonWebView");
    }

    /**
     * 显示分享的dialog
     */
    protected void showShareDialog() {
        new DialogForShare.Builder(this).setShareBean(shareData)
                                        .setCopyLinkUrl(shareData.url)
                                        .build()
                                        .show();
    }

    @Override public void reportStartApp(String params) {
        JSONObject jsonMap;
        try {
            jsonMap = JsonUtils.parseJson(params);
            // Each report overwrites earlier share data, and the data is stored even when the
            // button stays hidden.
            shareData =
                    JsonUtils.fromJson(jsonMap.getString("share_data"), ShareBean.class);
            //h5传过来的值特殊处理
            if (jsonMap.getBoolean("hide_share") != null) {
                hideShare = jsonMap.getBoolean("hide_share");
            }
            // A missing hide_share keeps the previous value, which starts as true, so the button
            // stays hidden unless the page sends false.
            if (hideShare) {
                mImgShare.setVisibility(View.GONE);
            } else {
                mImgShare.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
