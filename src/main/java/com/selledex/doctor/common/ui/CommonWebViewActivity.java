/*
 * Supplies a hybrid page's URL, read from a deep-link URI's url query parameter or from the
 * launching intent's url extra, and builds a share dialog from that URL and the page title while
 * reporting the page as not shareable.
 */
package com.selledex.doctor.common.ui;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseHybridActivity;

import unnamed.ShareDialog2;

public class CommonWebViewActivity extends BaseHybridActivity {

    private String url;

    @Override
    protected void parseUri(Uri uri) {
        super.parseUri(uri);
        // A missing url parameter leaves the field null, and getUrl returns it unchanged.
        this.url = uri.getQueryParameter("url");
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        this.url = intent.getStringExtra("url");
    }

    @Override
    public void onTitleReceived(String title) {
    }

    @Override
    public boolean isShareable() {
        return false;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getShareTitle() {
        return webView.getTitle();
    }

    @Override
    public void share() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(getString(R.string.title_share));
        // The page title becomes the share text, while the share title is a fixed string resource.
        sp.setText(webView.getTitle());
        sp.setTitleUrl(url);
        sp.setUrl(url);
        new ShareDialog2(mContext).createDialog(sp, null).show();
    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public void onShareError() {

    }
}
