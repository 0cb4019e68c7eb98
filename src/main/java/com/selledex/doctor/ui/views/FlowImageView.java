/*
 * One image cell that shows a local file or a remote image with overlays for progress, delete,
 * retry, a cover label and a day text, and that uploads its file through ApiManager. uploadFile
 * shows progress and enqueues a multipart call. In the callback, onBeforeCall drops the call from
 * calls and shows the delete button; success stores the server's file name and URL and tells the
 * UploadListener; an error shows a toast and the retry icon for a new upload. Clicks on the
 * picture, delete and retry icons go through onClick, which forwards them to the
 * ImageViewActionListener or retries according to retryType.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.FileBean;
import com.selledex.doctor.domain.GMResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import unnamed.AlbumLog;
import unnamed.ApiCallback;
import unnamed.ApiManager;
import unnamed.ToastUtils;

public class FlowImageView extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = FlowImageView.class.getSimpleName();
    /**
     * Holds calls enqueued through trackCall; each is removed in its callback's onBeforeCall.
     */
    protected List<Call> calls = new ArrayList();
    private ImageView imageView;
    private TextView dayView;
    private ImageView deleteView;
    private ImageView retryView;
    private TextView coverView;
    private ProgressBar progressBar;
    private Context context;
    private ImageViewActionListener actionListener;
    private UploadListener uploadListener;
    /**
     * 0 gives a fixed square from the topic_pic_size dimension, 1 gives full width with wrapped
     * height, and anything else gives wrapped size; both setImageSize methods overwrite it.
     */
    private int sizeMode; // 大小模式
    private String filePath;
    private String imageUrl; // 图片地址
    private String imageName;// 图片名称
    /**
     * The origin fields keep the first non-empty URL and name ever set: after setImageUrl("a")
     * then setImageUrl("b"), originImageUrl is still "a".
     */
    private String originImageUrl = ""; //原始图片url
    private String originImageName = ""; // 原始图片名
    private int imageType = -1; // 图片类型
    @Deprecated
    private String imageTime;
    private boolean canDelete = true; //是否可删除
    private int retryType; //重试类型:0=重新上传文件;1=重新加载图片;2=交给监听处理
    /**
     * Set by setFrom and sent again when a type 0 retry calls uploadFile.
     */
    private String from;
    private String sourceImage;

    public FlowImageView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public FlowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public FlowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (null != attrs) {
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.FlowImageView);
            try {
                // Attribute index 0, defaulting to 0, the square mode.
                sizeMode = typedArray.getInteger(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                typedArray.recycle();
            }
        } else {
            AlbumLog.log(TAG, "attrs is null");
        }

        initView();
    }

    private void initView() {
        switch (sizeMode) {
            case 0:// 正方形
                int size = getResources().getDimensionPixelSize(R.dimen.topic_pic_size);
                // These layout params are the ones setImageSize later resizes in place.
                this.setLayoutParams(new LayoutParams(size, size));
                break;
            case 1:// 固定宽高
                this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                break;
            default:
                this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                break;
        }
        this.setClickable(true);
        this.setFocusable(true);
        this.setOnClickListener(this);

        // Inflated without a root, then added as this cell's only child.
        View view = View.inflate(context, R.layout.view_flow_image, null);

        imageView = (ImageView) view.findViewById(R.id.ViewTopicCreate_iv_content);
        imageView.setOnClickListener(this);

        dayView = (TextView) view.findViewById(R.id.ViewTopicCreate_tv_day);

        deleteView = (ImageView) view.findViewById(R.id.ViewTopicCreate_iv_delete);
        deleteView.setOnClickListener(this);

        retryView = (ImageView) view.findViewById(R.id.ViewTopicCreate_iv_retry);
        retryView.setOnClickListener(this);

        progressBar = (ProgressBar) view.findViewById(R.id.ViewTopicCreate_pb_loading);

        coverView = (TextView) view.findViewById(R.id.ViewTopicCreate_iv_cover);

        addView(view);

    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setOnActionListener(ImageViewActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnUploadActionListener(UploadListener listener) {
        this.uploadListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ViewTopicCreate_iv_content:
                // While the progress bar shows, a tap on the picture only shows a toast and is not
                // forwarded.
                if (isProgressShown()) {
                    ToastUtils.show(R.string.topic_loading_tip);
                    return;
                }
                if (null != actionListener) {
                    actionListener.onImageClick(this);
                }
                break;
            case R.id.ViewTopicCreate_iv_delete:
                if (null != actionListener) {
                    actionListener.onDeleteClick(this);
                }
                break;
            case R.id.ViewTopicCreate_iv_retry:
                // The retry icon is hidden before dispatch, so it cannot be tapped again until a
                // failure shows it again.
                hideRetry();
                switch (retryType){
                    case 0:
                        uploadFile(from);
                        break;
                    case 1:
                        upload();
                        break;
                    case 2:
                        if (null != actionListener) {
                            actionListener.onRetryClick(this);
                        }
                        break;
                    default:break;
                }
                break;
        }
    }

    /**
     * Progress and the delete button are shown one at a time: each of these two methods hides the
     * other.
     */
    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        deleteView.setVisibility(GONE);
    }

    public void showDeleteButton() {
        deleteView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * resetRetry below shows the same icon but forces type 0, so the next tap re-uploads the file.
     */
    public void showRetry(int retryType) {
        this.retryType = retryType;
        retryView.setVisibility(VISIBLE);
    }

    public void resetRetry() {
        retryType = 0;
        retryView.setVisibility(VISIBLE);
    }

    public void setSourceImage(String sourceImage){
        this.sourceImage = sourceImage;
    }

    public String getSourceImage(){
        return this.sourceImage;
    }
    public void hideRetry() {
        retryView.setVisibility(GONE);
    }

    /**
     * isShown is true only when this view and every ancestor are visible and attached, so a
     * detached or hidden cell reports false.
     */
    public boolean isRetryShown() {
        return retryView.isShown();
    }

    public boolean isProgressShown() {
        return progressBar.isShown();
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;

        Picasso.get().load("file://" + filePath).into(getImageView());
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;

        if (TextUtils.isEmpty(originImageUrl)) {
            originImageUrl = imageUrl;
        }
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public String getOriginImageUrl() {
        return originImageUrl;
    }

    public String getOriginImageName() {
        return originImageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;

        if (TextUtils.isEmpty(originImageName)) {
            originImageName = imageName;
        }
    }

    /**
     * Changes the existing layout params in place and switches to square mode; the two-argument
     * form below switches to mode 1.
     */
    public void setImageSize(int size) {
        sizeMode = 0;
        this.getLayoutParams().width = size;
        this.getLayoutParams().height = size;
    }

    public void setImageSize(int width, int height) {
        sizeMode = 1;
        this.getLayoutParams().width = width;
        this.getLayoutParams().height = height;
    }

    public void setCover(boolean showCover) {
        coverView.setVisibility(showCover ? VISIBLE : GONE);
    }

    public boolean isCoverShown() {
        return coverView.isShown();
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getRetryType(){
        return retryType;
    }

    /**
     * A null or empty text clears the day label.
     */
    public void setDayText(String dayText) {
        if (TextUtils.isEmpty(dayText)) {
            dayView.setText("");
        } else {
            dayView.setText(dayText);
        }
    }

    /**
     * The flag is applied again at the end of upload().
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        deleteView.setVisibility(canDelete?VISIBLE:GONE);
    }

    /**
     * Makes no API request: it loads imageUrl into the picture with Picasso. Because
     * showDeleteButton runs right after showProgress, the progress bar ends hidden and the delete
     * icon follows canDelete. A load error shows the retry icon with type 1, so a tap tries this
     * load again.
     */
    public void upload() {
        showProgress();
        hideRetry();
        showDeleteButton();
        deleteView.setVisibility(canDelete?VISIBLE:GONE);
        Picasso.get().load(imageUrl).into(getImageView(), new Callback() {
            @Override
            public void onSuccess() {
                ToastUtils.showText("上传成功");
            }

            @Override
            public void onError(Exception e) {
                showRetry(1);
            }
        });
    }

    /**
     * Sends three multipart parts: the file under "file" with its own name, the text "image", and
     * the from value. filePath must be set, and from must be non-null because OkHttp reads the
     * string's bytes. The call is tracked with request code 0.
     */
    public void uploadFile(String from) {
        showProgress();
        // 创建 RequestBody，用于封装构建RequestBody
        File imageFile = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        // 添加描述
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "image");
        RequestBody file_from = RequestBody.create(MediaType.parse("multipart/form-data"), from);
        Call call = ApiManager.getApiService().uploadFile(body, type, file_from);
        trackCall(0, call);

    }

    private void trackCall(int requestCode, Call call) {
        calls.add(call);
        enqueueCall(requestCode, call);
    }

    private void enqueueCall(int requestCode, Call call) {
        call.enqueue(new ApiCallback(requestCode) {
            @Override
            public void onSuccess(int requestCode, Object obj, GMResponse response) {
                // The response object is cast to FileBean: its file becomes imageName and its
                // file_url becomes imageUrl, and the listener is given the name, not the URL.
                FileBean fileBean = (FileBean) obj;
                setImageName(fileBean.file);
                setImageUrl(fileBean.file_url);

                if (null != uploadListener) {
                    uploadListener.onUploadSuccess(imageName);
                }
            }

            @Override
            public void onError(int requestCode,int code, String msg) {
                ToastUtils.show(msg);
                // Forces retry type 0, so tapping retry uploads the same file again with the
                // stored from.
                resetRetry();
            }

            @Override
            public void onBeforeCall(int requestCode, Call call) {
                super.onBeforeCall(requestCode, call);
                // Drops the call from calls and replaces the progress bar with the delete icon.
                calls.remove(call);
                showDeleteButton();
            }
        });
    }

    public void setFrom(String from){
        this.from = from;

    }

    /**
     * Receives the server's image name after a successful upload.
     */
    public interface UploadListener {
        public void onUploadSuccess(String url);

    }

    /**
     * FlowImageLayout implements this to forward image clicks and remove deleted cells.
     */
    public interface ImageViewActionListener {
        public void onImageClick(FlowImageView imageView);
        public void onRetryClick(FlowImageView imageView);
        public void onDeleteClick(FlowImageView imageView);
    }
}
