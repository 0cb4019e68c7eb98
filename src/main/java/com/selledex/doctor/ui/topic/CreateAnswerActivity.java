/*
 * Editor for answering one question, whose question_id comes from a view URI or the intent. The
 * user enters text, which is capped at 5000 characters, and adds images chosen from an album deep
 * link (request code 277) into a FlowImageLayout. Publishing first checks that no image is
 * uploading or failed and that the trimmed text has at least 5 characters. It then sends
 * createAnswer through Retrofit and tracks the call in pendingCalls until its callback starts. On
 * success it opens AnswerDetailActivity for the new answer, sets RESULT_OK and finishes.
 */
package com.selledex.doctor.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selledex.base.GMActivity;
import com.selledex.doctor.R;
import com.selledex.doctor.bean.CreateAnswerBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.views.FlowImageLayout;
import com.selledex.doctor.ui.views.FlowImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import unnamed.ApiCallback;
import unnamed.ApiManager;
import unnamed.AlbumLog;
import unnamed.DeepLinkUtils;
import unnamed.DeviceInfo;
import unnamed.ToastUtils;

/**
 * 回答问题编辑页
 */
public class CreateAnswerActivity extends GMActivity implements View.OnTouchListener, FlowImageLayout.LayoutActionListener {

    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.tv_rightText)
    public TextView tvSend;
    @Bind(R.id.create_answers_et_content)
    public EditText etContent;
    @Bind(R.id.create_answers_fil_images)
    public FlowImageLayout flowImageLayout;

    /**
     * Holds requests that are in flight: a call is added when enqueued and removed in
     * onBeforeCall.
     */
    protected List<Call> pendingCalls = new ArrayList<Call>();
    private ContentLengthWatcher contentWatcher;

    private String questionId;

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        questionId = uri.getQueryParameter("question_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        // A missing extra sets questionId to null, replacing any value taken from the URI.
        questionId = intent.getStringExtra("question_id");
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.answer_title);
        tvSend.setText(R.string.publish);

        contentWatcher = new ContentLengthWatcher();
        etContent.addTextChangedListener(contentWatcher);
        flowImageLayout.setOnActionListener(this);
        // The touch listener keeps the parent view from taking scroll gestures while the text
        // field is touched.
        etContent.setOnTouchListener(this);
    }

    @Override
    public void onAddClick() {
        DeviceInfo.hideKeyboard(CreateAnswerActivity.this);
        HashMap<String, String> params = new HashMap<>();
        // Asks the album for only the free slots; for example, a limit of 9 with 3 images present
        // sends "6".
        params.put("max_pic_num", "" + (flowImageLayout.getMaxImageCount() -
                flowImageLayout.getImageCount()));
        params.put("crop_only", "false");
        try {
            // Request code 277 matches the album branch of onActivityResult; if the link cannot be
            // started, the error is printed and nothing else happens.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, DeepLinkUtils.buildUri("selledex", "open_album", params)),
                    277);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageClick(FlowImageView iv) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("images", iv.getFilePath());
        intent.putExtra("is_local_file", true);
        startActivity(intent);
    }

    /**
     * 发布
     */
    private void submitAnswer() {
        // The loading indicator doubles as a guard, so a second tap during a request does nothing.
        if (isLoadingShowing()) return;
        if (flowImageLayout.hasUploading()) {
            ToastUtils.showToast(R.string.topic_loading_tip);
            return;
        }
        if (flowImageLayout.hasFailed()) {
            ToastUtils.showToast(R.string.topic_create_handle_failed_photo_tip);
            return;
        }
        // Counts length after trimming; for example, "  abcd " has 4 characters and is rejected.
        if (etContent.getText().toString().trim().length() < 5) {
            ToastUtils.showToast(R.string.create_questions_content_min_length_toast);
            return;
        }

        showLoading();
        reportStartApp(etContent.getText().toString().trim());
    }

    private void reportStartApp(String content) {
        showLoading();
        // Request type 0 is passed through to the callback.
        addPendingCall(0, ApiManager.getApiService().createAnswer(questionId, content, flowImageLayout.getImages(true)));
    }

    private void addPendingCall(int requestType, Call call) {
        pendingCalls.add(call);
        enqueueRequest(requestType, call);
    }


    private void enqueueRequest(int requestType, Call call) {
        call.enqueue(new ApiCallback(requestType) {
            @Override
            public void onSuccess(int requestType, Object response, GMResponse rawData) {
                AlbumLog.log("responseString = " + response);
                ToastUtils.showToast(R.string.topic_create_consult_success);
                // The cast relies on createAnswer returning a CreateAnswerBean.
                CreateAnswerBean bean = (CreateAnswerBean) response;
                startActivity(new Intent(CreateAnswerActivity.this, AnswerDetailActivity.class)
                        .putExtra("answer_id", bean.answer_id));
                // RESULT_OK lets the question page that opened this screen reload.
                setResult(Activity.RESULT_OK);
                finishDelayed();
            }

            @Override
            public void onError(int requestType, int code, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void onBeforeCall(int requestType, Call call) {
                super.onBeforeCall(requestType, call);
                pendingCalls.remove(call);
                hideLoading();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_rightText})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rightText:
                submitAnswer();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return before super.onActivityResult, so the superclass only sees
        // successful results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 277:
                if (data == null) {
                    ToastUtils.showToast(R.string.choose_picture_err);
                    return;
                }
                List<String> list = data.getStringArrayListExtra("pic_path");
                // Each path is added with type "answer"; the count is not checked here and relies
                // on the max_pic_num sent with the request.
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast(R.string.choose_picture_err);
                    return;
                }

                for (String filePath : list) {
                    flowImageLayout.addImageWithoutType(filePath, "answer");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, the parent is asked not to intercept, so the text field can scroll its own
        // content. On release or cancel, interception is allowed again. Returning false leaves
        // normal EditText handling in place.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_answer;
    }

    class ContentLengthWatcher implements TextWatcher {
        @SuppressWarnings("unused")
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressWarnings("unused")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String weiBo = etContent.getText().toString().trim();
            // Keeps at most 5000 characters of the trimmed text; for example, pasting 5200 keeps
            // the first 5000 and moves the cursor to the end. The setText call runs this watcher
            // again, but the length is then 5000, so it stops there.
            if (weiBo.length() > 5000) {
                etContent.setText(weiBo.substring(0, 5000));
                etContent.setSelection(5000);
            }
        }
    }
}
