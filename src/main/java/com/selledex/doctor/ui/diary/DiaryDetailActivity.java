/*
 * Shows one diary entry as a hybrid web page and opens its comment screen on request. The diary id
 * comes either from the diary_id query parameter of a view URI or from the diary_id extra of a
 * plain intent. Both the view model and the page URL are built from that one field, so it has to
 * be set before createViewModel and initData read it. initData hosts a BaseHybridFragment whose
 * web data listener is the view model. It also watches the view model's shareVisible flag: when
 * the flag turns true, the comment activity opens and the flag goes back to false.
 */
package com.selledex.doctor.ui.diary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.ui.topic.CommentActivity;
import com.selledex.doctor.webview.BaseHybridFragment;
import com.selledex.hybrid.core.JsBridge;

import unnamed.BaseViewModel;
import unnamed.CaseDiaryDetailViewModel;
import unnamed.PropertyObservable;
import unnamed.StringUtils;

public class DiaryDetailActivity extends BaseActivity {

    /**
     * 日记id
     */
    private String diaryId;
    private BaseHybridFragment hybridFragment;

    @Override
    public BaseViewModel createViewModel() {
        return createDiaryViewModel();
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        // A missing parameter leaves diaryId null, which later gives a null page URL.
        diaryId = uri.getQueryParameter("diary_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, diaryId keeps whatever value it already had.
        if (bundle != null) {
            diaryId = bundle.getString("diary_id");
        }
    }

    protected CaseDiaryDetailViewModel createDiaryViewModel() {
        return new CaseDiaryDetailViewModel(diaryId);
    }

    @Override
    public void initData() {
        hybridFragment = new BaseHybridFragment();
        String url;
        // An empty or null id yields a null URL, not a path that ends in a bare slash.
        if (TextUtils.isEmpty(diaryId)) {
            url = null;
        } else {
            // For example, id 42 gives the relative path api/client/hybrid/diary/42.
            url = StringUtils.format("api/client/hybrid/diary/%1$s", diaryId);
        }
        hybridFragment.setUrl(url);
        // The view model must implement JsBridge.OnLoadWebDataListener, or this cast throws.
        hybridFragment.setDataListener((JsBridge.OnLoadWebDataListener) viewModel);
        replaceFragment(R.id.diary_detail_content, hybridFragment, "DiaryDetailFragment");

        ((CaseDiaryDetailViewModel) viewModel).shareVisible.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fileId) {
                // Resetting the flag to false right after opening makes it a one-shot trigger: the
                // next true opens comments again, and the reset's own change event fails this
                // check, so it does not loop.
                if (((CaseDiaryDetailViewModel) viewModel).shareVisible.get()) {
                    openComments();
                    ((CaseDiaryDetailViewModel) viewModel).shareVisible.set(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diary_detail;
    }

    @Override
    public void animateEnter() {
        overrideEnterBottomAnimation();
    }


    private void openComments() {
        Bundle bundle = new Bundle();
        // CommentActivity receives the same diary_id plus a from tag of case_detail.
        bundle.putString("diary_id", diaryId);
        bundle.putString("from", "case_detail");

        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
