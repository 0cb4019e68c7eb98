/*
 * A vertical editor whose direct children form an ordered mix of text EditTexts and
 * FlowImageViews. The constructor adds one leading EditText. Images go in after the focused child,
 * or at the end, and each is followed by a new text field. Text fields that become blank remove
 * themselves when the child before them is also an EditText, and deleting an image also drops a
 * blank field right after it. Readers walk the children in order: getContent turns every child
 * after the first into CreateDiscussParams, while getFirstEditTextContent reads child 0 on its
 * own.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.CreateDiscussParams;
import com.selledex.doctor.ui.topic.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListDialog;
import unnamed.ResourceUtils;
import unnamed.DeviceInfo;
import unnamed.BitmapSaver;
import unnamed.DensityUtil;

public class RichEditor extends LinearLayout {

    private Context context;

    /**
     * Appends at the end scroll this view to the bottom; while it is null they skip scrolling.
     */
    private ScrollView scrollView;


    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        this.appendEditText();
    }

    /**
     * With focus on child i the image goes to i+1 and its text field to i+2; for example, focus in
     * the leading field (0) puts the image at 1 and new text at 2. With no focus both are
     * appended.
     */
    public void addImage(final String filePath) {
        if (getFocusViewIndex() == -1) {
            insertImage(filePath, -1);
        } else {
            insertImage(filePath, getFocusViewIndex() + 1);
        }
    }

    public void insertImage(final String filePath, int index) {
        FlowImageView imageView = (FlowImageView) View.inflate(context, R.layout.view_rich_editor_image, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtil.dpToPx(10.0F));
        imageView.setLayoutParams(params);
        imageView.setFilePath(filePath);
        // Display width is the screen width minus 15dp on each side, and height keeps the file's
        // aspect ratio. For example, a 1000px screen at density 3 gives 1000 - 45*2 = 910px, and
        // an aspect of 2.0 gives 455px. An aspect of 0 yields height 0 instead of dividing by
        // zero.
        float aspectRatio = BitmapSaver.getAspectRatio(filePath);
        int realWidth = DeviceInfo.getWidth() - (int) DensityUtil.dpToPxFloat(15.0F) * 2;
        int realHeight = aspectRatio == 0.0f ? 0 : (int) (realWidth / aspectRatio);
        imageView.setImageSize(realWidth, realHeight);
        imageView.setFrom("");
        imageView.uploadFile("");
        imageView.setOnActionListener(new FlowImageView.ImageViewActionListener() {
            @Override
            public void onImageClick(FlowImageView view) {
                if (TextUtils.isEmpty(view.getFilePath())) return;
                // The local path is passed as "images" with is_local_file set, so the viewer
                // treats it as a file rather than a URL.
                Intent intent = new Intent(context, ShowImageActivity.class);
                intent.putExtra("images", view.getFilePath());
                intent.putExtra("is_local_file", true);
                context.startActivity(intent);
            }

            @Override
            public void onDeleteClick(final FlowImageView view) {
                // The dialog offers a single delete item, so any item click removes the image.
                List<String> menus = new ArrayList<>();
                menus.add(ResourceUtils.getString(R.string.delete));
                new ListDialog(context)
                        .setMessage(R.string.create_discuss_delete_image_hint)
                        .setItems(menus)
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                removeImage(view);
                            }
                        })
                        .show();
            }

            @Override
            public void onRetryClick(FlowImageView view) {

            }
        });
        // Either way the image is immediately followed by a fresh text field: appended together at
        // the end, or the image at index and the field at index+1.
        if (index == -1) {
            addView(imageView);
            appendDiscussText();
        } else {
            addView(imageView, index);
            insertDiscussText(index + 1);
        }
    }

    public void appendDiscussText() {
        insertDiscussText(-1);
    }

    public void insertDiscussText(final int index) {
        // Text fields added after images use the listitem_create_discuss_text layout, unlike the
        // leading field, which uses view_rich_editor_edit_text.
        final EditText editText = (EditText) View.inflate(context, R.layout.listitem_create_discuss_text, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtil.dpToPx(10.0F));
        editText.setLayoutParams(params);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the last character or leaving only whitespace
                // removes the field at once when removeEmptyEditText allows it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    removeEmptyEditText(editText);
                }
            }
        });
        // Only appended fields trigger a scroll; inserted ones keep the current position.
        if (index == -1) {
            addView(editText);
            scrollToBottom();
        } else {
            addView(editText, index);
        }
    }

    public void appendEditText() {
        insertEditText(-1);
    }

    public void insertEditText(final int index) {
        final EditText editText = (EditText) View.inflate(context, R.layout.view_rich_editor_edit_text, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtil.dpToPx(10.0F));
        editText.setLayoutParams(params);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    removeEmptyEditText(editText);
                }
            }
        });
        if (index == -1) {
            addView(editText);
            scrollToBottom();
        } else {
            addView(editText, index);
        }
    }

    public int getFocusViewIndex() {
        // findFocus can return a nested descendant, and then indexOfChild gives -1, so the caller
        // treats that case as no focus.
        View view = findFocus();
        if (view == null) return -1;
        return indexOfChild(view);
    }

    private void scrollToBottom() {
        if (scrollView == null) {
            return;
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    private void removeImage(FlowImageView imageView) {
        // Only the child directly after the image is checked, and it is removed only if it is an
        // EditText holding blank text, so typed text survives.
        int index = indexOfChild(imageView) + 1;
        if (index < getChildCount()) {
            View view = getChildAt(index);
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    removeView(view);
                }
            }
        }
        removeView(imageView);
    }

    private void removeEmptyEditText(EditText editText) {
        int index = indexOfChild(editText);
        // Child 0 is never removed, so the editor always keeps its leading field.
        if (index == 0) {
            return;
        }
        index--;
        View view = getChildAt(index);
        // A blank field is removed only when the child before it is also an EditText, so the field
        // following an image stays. Example: with [text, image, text, text], emptying child 3
        // removes it, while emptying child 2 keeps it.
        if (view instanceof EditText) {
            removeView(editText);
        }
    }

    public int getImageCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof FlowImageView) {
                n++;
            }
        }
        return n;
    }

    public List<String> getImagesUrl() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof FlowImageView) {
                images.add(((FlowImageView) view).getImageUrl());
            }
        }
        return images;
    }

    public boolean hasPendingImage() {
        boolean flag = false;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof FlowImageView) {
                FlowImageView imageView = (FlowImageView) view;
                // A visible progress indicator counts as a pending upload; the scan stops at the
                // first image that shows one.
                if (imageView.isProgressShown()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public boolean hasFailedImage() {
        boolean flag = false;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof FlowImageView) {
                FlowImageView imageView = (FlowImageView) view;
                // A visible retry control counts as a failed image; the scan stops at the first
                // image that shows one.
                if (imageView.isRetryShown()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public String getFirstEditTextContent() {
        // Returns "" when the editor has no children or child 0 is not an EditText.
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            if (view instanceof EditText) {
                return ((EditText) view).getText().toString().trim();
            }
        }
        return "";
    }

    public List<CreateDiscussParams> getContent() {
        List<CreateDiscussParams> params = new ArrayList<>();
        // Starts at index 1, so the leading field is left out; an editor holding only that field
        // yields an empty list.
        if (getChildCount() <= 1) {
            return params;
        }
        for (int i = 1; i < getChildCount(); i++) {
            View view = getChildAt(i);
            CreateDiscussParams p = new CreateDiscussParams();
            // Images become type 1 with their uploaded URL and text fields become type 0 with
            // trimmed text, kept in on-screen order.
            if (view instanceof FlowImageView) {
                FlowImageView imageView = (FlowImageView) view;
                p.content = imageView.getImageUrl();
                p.type = 1;
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                p.content = editText.getText().toString().trim();
                p.type = 0;
            }
            // Entries with empty content are dropped, which covers blank text fields and images
            // whose URL is empty.
            if (!TextUtils.isEmpty(p.content)) {
                params.add(p);
            }
        }
        return params;
    }
}
