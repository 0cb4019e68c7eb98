/*
 * A square tile for an image being attached to a topic: it loads a local file or a remote URL into
 * its content view through ImageLoader, and overlays delete, retry, progress and check icons whose
 * visibility doubles as the upload state. Taps on the tile, the retry icon and the delete icon all
 * pass through one onClick switch on view id and reach an OnClickCallback. The caller drives the
 * state, for example showProgressBarAndHideDelete while uploading, then
 * showDeleteAndHideProgressBar or showRetry, and isLoading and isFailed read it back. Static
 * helpers scan a FlowLayout's children for any tile still uploading or failed.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.DisplayOptions;

public class TopicCreateImageView extends RelativeLayout implements View.OnClickListener {

    private ImageView iv_content;
    private ImageView iv_delete;
    private ImageView iv_retry;
    private ImageView iv_check;
    private ProgressBar pb_loading;
    /**
     * Remote address stored by setImageUrl; filePath holds the local source, while imageName and
     * imageThumbUrl are only stored and returned.
     */
    private String imageUrl;
    private String filePath;
    private String imageName;
    private String imageThumbUrl;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        ImageLoader.getInstance().displayImage("file://" + filePath, getImageView());
    }

    public void updateView(){
        ImageLoader.getInstance().displayImage("file://" + filePath, getImageView());
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        ImageLoader.getInstance().displayImage(imageUrl, getImageView(), DisplayOptions.DEFAULT);
    }

    public TopicCreateImageView(Context context) {
        super(context);
        initialize(context);
    }

    public TopicCreateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public TopicCreateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // Width and height both come from this one dimension, so the default tile is square until
        // setSize replaces it.
        int width = context.getResources().getDimensionPixelSize(R.dimen.zone_community_layout_create_bottom_height);
        this.setClickable(true);
        this.setFocusable(true);
        // The root gets this fixed id so the onClick switch can tell a tap on the tile from taps
        // on the delete and retry icons, which share the same listener.
        this.setId(R.id.adapter_zone_root_view);
        this.setOnClickListener(this);
        this.setLayoutParams(new LayoutParams(width, width));
        // Inflated without a parent, so the XML root's layout attributes are dropped and addView
        // gives it default params.
        View v = View.inflate(context, R.layout.widget_topic_got_image, null);
        iv_content = (ImageView) v.findViewById(R.id.layout_topic_got_iv_content);
        iv_delete = (ImageView) v.findViewById(R.id.layout_topic_got_iv_delete);
        iv_delete.setOnClickListener(this);
        iv_retry = (ImageView) v.findViewById(R.id.layout_topic_got_iv_retry);
        iv_retry.setOnClickListener(this);
        pb_loading = (ProgressBar) v.findViewById(R.id.layout_topic_got_pb_loading);
        iv_check = (ImageView) v.findViewById(R.id.layout_topic_got_iv_check);
        addView(v);
    }

    public ImageView getImageView() {
        return iv_content;
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    private OnClickCallback onClickCallback;

    @Override
    public void onClick(View view) {
        // Root id maps to onClick, retry icon to onRetry, delete icon to onDelete; any other id
        // does nothing, and without a callback every tap is ignored.
        switch (view.getId()){
            case R.id.adapter_zone_root_view:
                if (onClickCallback != null) {
                    onClickCallback.onClick(this);
                }
                break;
            case R.id.layout_topic_got_iv_retry:
                if (onClickCallback != null) {
                    onClickCallback.onRetry(this);
                }
                break;
            case R.id.layout_topic_got_iv_delete:
                if (onClickCallback != null) {
                    onClickCallback.onDelete(this);
                }
                break;
        }
    }

    public void showProgressBarAndHideDelete(){
        pb_loading.setVisibility(View.VISIBLE);
        iv_delete.setVisibility(View.GONE);
    }

    public void showDeleteAndHideProgressBar(){
        iv_delete.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
    }

    public void showRetry(){
        iv_retry.setVisibility(View.VISIBLE);
    }

    public void hideRetry(){
        iv_retry.setVisibility(View.GONE);
    }

    public void showDelete(){
        iv_delete.setVisibility(View.VISIBLE);
    }

    public void hideDelete(){
        iv_delete.setVisibility(View.GONE);
    }

    /**
     * isShown is true only when the icon and all its ancestors are visible and the view is
     * attached to a window, so a detached or hidden tile reports false even with the retry icon
     * set to VISIBLE.
     */
    public boolean isFailed(){
        return iv_retry.isShown();
    }

    /**
     * Same isShown rule as isFailed, applied to the progress bar.
     */
    public boolean isLoading(){
        return pb_loading.isShown();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    /**
     * Builds new square params, so any margins on the previous params are lost.
     */
    public void setSize(int size){
        this.setLayoutParams(new LayoutParams(size, size));
    }

    public void setChecked(boolean checked){
        iv_check.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true at the first tile whose progress bar is shown; children of other types are
     * skipped, and an empty layout gives false.
     */
    public static boolean isUploading(FlowLayout layout){
        for (int i = 0, count = layout.getChildCount(); i < count; i++) {
            View v = layout.getChildAt(i);
            if (v instanceof TopicCreateImageView) {
                if (((TopicCreateImageView) v).isLoading()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isUploading, but tests each tile's retry icon.
     */
    public static boolean isUploadFailed(FlowLayout layout){
        for (int i = 0, count = layout.getChildCount(); i < count; i++) {
            View v = layout.getChildAt(i);
            if (v instanceof TopicCreateImageView) {
                if (((TopicCreateImageView) v).isFailed()) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnClickCallback {
        public void onClick(TopicCreateImageView view);

        public void onRetry(TopicCreateImageView view);

        public void onDelete(TopicCreateImageView view);
    }

}
