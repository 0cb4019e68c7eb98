/*
 * Shows one answer, chosen by answer_id from a view URI or the intent extras, in a hybrid web
 * fragment. The title the page reports is copied into the view model's titleText. Links whose host
 * is "qa_answer_create" are not followed in the web view: they are re-sent as an ACTION_VIEW
 * intent with request code 0. When that screen returns OK, the fragment reloads its first URL, so
 * the page shows the current answers.
 */
package com.selledex.doctor.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.webview.BaseHybridFragment;
import com.selledex.hybrid.core.GMHybridFragment;

import unnamed.AnswerDetailViewModel;
import unnamed.BaseViewModel;
import unnamed.Loader;
import unnamed.StringUtils;

/**
 * 回答详情页面
 */

public class AnswerDetailActivity extends BaseActivity {

    private BaseHybridFragment hybridFragment;
    private String answerId;

    @Override
    public BaseViewModel createViewModel() {
        return createAnswerViewModel();
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        // A missing answer_id leaves the field null, and initData then gives the fragment a null
        // URL.
        answerId = uri.getQueryParameter("answer_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // With no extras, the URI value stays in place.
            answerId = bundle.getString("answer_id");
        }
    }

    protected AnswerDetailViewModel createAnswerViewModel() {
        // Uses answerId as it stands at that moment, so the id must be parsed from the URI or
        // intent first.
        return new AnswerDetailViewModel(answerId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void initData() {
        hybridFragment = new BaseHybridFragment();
        // For example, answerId "305" gives "api/client/hybrid/answer/305/detail".
        hybridFragment.setUrl(TextUtils.isEmpty(answerId) ? null :
                StringUtils.format("api/client/hybrid/answer/%s/detail", answerId));

        hybridFragment.setTitleListener(new GMHybridFragment.TitleListener() {
            @Override
            public void onTitleReceived(String title) {
                ((AnswerDetailViewModel) viewModel).titleText.setValue(title);
            }
        });
        hybridFragment.setLoader(new AnswerLinkHandler());
        replaceFragment(R.id.answer_detail_content, hybridFragment, "AnswerDetailFragment");
    }

    class AnswerLinkHandler extends Loader {
        @Override
        public boolean handleUrl(String url) {
            // An empty URL goes straight to the default Loader handling.
            if (TextUtils.isEmpty(url)) return super.handleUrl(url);
            Uri uri = Uri.parse(url);
            // Returning true here counts an unparsable link as handled, so it is dropped.
            if (uri == null) return true;
            if (TextUtils.equals("qa_answer_create", uri.getHost())) {
                reportStartApp(url);
                return true;
            }
            return super.handleUrl(url);
        }
    }

    /**
     * Any exception while building or starting the intent, such as no activity resolving the link,
     * is only printed; the link still counts as handled.
     */
    private void reportStartApp(final String url) {
        try {
            Uri uri = Uri.parse(url);
            String deepUrl = url.replace(uri.getHost(), "qa_answer_create");
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepUrl));
            startActivityForResult(intent, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 0 belongs to reportStartApp, so only a successful answer-creation flow
        // triggers the reload.
        if (requestCode == 0) {
            hybridFragment.loadInitialUrl();
        }
    }
}
