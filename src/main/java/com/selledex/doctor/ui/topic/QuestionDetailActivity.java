/*
 * Shows one question's detail page in a hybrid web fragment. The question id comes from the view
 * URI's question_id query parameter or from the intent extras, and initData builds the page path
 * from it. The inner loader intercepts links whose host is qa_answer_create and launches them as
 * an activity for result. When that activity returns RESULT_OK, the fragment reloads its initial
 * URL.
 */
package com.selledex.doctor.ui.topic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.webview.BaseHybridFragment;
import com.selledex.hybrid.core.GMHybridFragment;

import unnamed.QuestionDetailViewModel;
import unnamed.Loader;
import unnamed.BaseViewModel;
import unnamed.StringUtils;

public class QuestionDetailActivity extends BaseActivity {
    private BaseHybridFragment detailFragment;
    private String    questionId;

    @Override
    public BaseViewModel createViewModel() {
        return createQuestionPresenter();
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        questionId = uri.getQueryParameter("question_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            questionId = extras.getString("question_id");
        }
    }

    /**
     * Reads questionId as it stands when this is called, so the view model gets the id only if
     * handleViewUri or handleOtherIntent has already set it.
     */
    protected QuestionDetailViewModel createQuestionPresenter() {
        return new QuestionDetailViewModel(questionId);
    }

    @Override
    public void initData() {
        detailFragment = new BaseHybridFragment();
        // An empty id leaves the URL null; otherwise id 42 gives
        // api/client/hybrid/question/42/detail.
        detailFragment.setUrl(
                TextUtils.isEmpty(questionId) ?
                        null : StringUtils.format("api/client/hybrid/question/%s/detail", questionId));
        // Page titles reported by the web view are written into the view model's title value.
        detailFragment.setTitleListener(new GMHybridFragment.TitleListener() {
            @Override
            public void onTitleReceived(String title) {
                ((QuestionDetailViewModel) viewModel).title.setValue(title);
            }
        });
        detailFragment.setLoader(new QuestionDetailLinkClient());
        replaceFragment(R.id.question_detail_content, detailFragment, "QuestionDetailFragment");
    }

    private void reportStartApp(String httpUri) {
        try {
            // Replaces every occurrence of the URL's host text with qa_answer_create and opens the
            // result as a view intent under request code 0. If parsing or launching fails, the
            // error is only logged.
            String hybridUri = httpUri.replace(Uri.parse(httpUri).getHost(), "qa_answer_create");
            // 启动协议
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(hybridUri)), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 0:
                detailFragment.loadInitialUrl();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }


    class QuestionDetailLinkClient extends Loader {
        @Override
        public boolean handleUrl(String url) {
            // Empty URLs and hosts other than qa_answer_create go to the base loader. Returning
            // true marks the URL as handled here.
            if (TextUtils.isEmpty(url)) {
                return super.handleUrl(url);
            }
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return true;
            }
            String host = uri.getHost();
            // 提问写回答
            if (TextUtils.equals("qa_answer_create", host)) {
                reportStartApp(url);
                return true;
            }
            return super.handleUrl(url);
        }
    }
}
