/*
 * Compound text field that inflates an EditText together with a delete icon and a search icon. The
 * delete icon shows only while the field has text and, on focus changes, only while it is focused.
 * The view registers itself as the EditText's watcher and forwards every callback to one outside
 * watcher, passing afterTextChanged a newline-free copy. Tapping the delete icon clears the text,
 * which then hides the icon through afterTextChanged.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带清除键的文本编辑框
 *
 */
public class EditTextClearView extends RelativeLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener {

    private EditText mEt_content;

    private ImageView mIv_delete;

    private TextWatcher mWatcher;

    private ImageView mIv_search;

    private View view;

    public EditTextClearView(Context context) {
        this(context, null);
    }

    public EditTextClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EditTextClearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {

        // The layout is inflated with no parent and then added, so its root's own layout params
        // are not applied; view is kept so the background setters style it rather than this
        // container.
        view = inflate(context, R.layout.view_edittext_cleanview, null);
        addView(view);

        mEt_content = (EditText) findViewById(R.id.et_content);
        mIv_delete = (ImageView) findViewById(R.id.iv_delete);
        mIv_search = (ImageView) findViewById(R.id.iv_search);
        mEt_content.addTextChangedListener(this);
        mEt_content.setOnFocusChangeListener(this);
        mIv_delete.setOnClickListener(this);
        // setAttribute is an empty hook run during construction, for subclasses to style the inner
        // EditText and search icon.
        setAttribute(mEt_content, mIv_search);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置背景
     *
     * @param resId
     */
    public void setBackGround(int resId) {
        view.setBackgroundResource(resId);
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setBackGroundColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setAttribute(EditText et, ImageView ivSearch) {
    }

    /**
     * Unlike EditText.addTextChangedListener, this keeps only one watcher: a new one replaces the
     * earlier one, and null stops forwarding.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        this.mWatcher = watcher;
    }

    /**
     * 获取EditText
     *
     */
    public EditText getEditText() {
        return mEt_content;
    }

    public void setIvSearchVisible(int visible) {
        mIv_search.setVisibility(visible);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mWatcher != null) {
            mWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mWatcher != null) {
            mWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();

        // Only the copy handed to the outside watcher loses its newlines, and the EditText keeps
        // its content; for example, "ab\ncd" is passed on as "abcd".
        if (editable.contains("\n")) {
            editable = editable.replaceAll("\n", "");
        }
        if (mWatcher != null) {
            mWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(editable));
        }

        // Visibility follows the stripped text, so text made only of newlines hides the delete
        // icon.
        if (TextUtils.isEmpty(editable)) {
            mIv_delete.setVisibility(GONE);
        } else {
            mIv_delete.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus alone does not show the icon, because it also needs at least one character; losing
        // focus always hides it.
        if (hasFocus && ((EditText) v).getText().toString().length() > 0) {
            mIv_delete.setVisibility(VISIBLE);
        } else {
            mIv_delete.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing fires afterTextChanged with empty text, which hides the icon and
                // notifies the outside watcher.
                mEt_content.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Removes every ASCII or full-width punctuation character listed in the class below, then
     * trims the ends; for example, "a!b ，" becomes "ab".
     */
    public String filter(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
