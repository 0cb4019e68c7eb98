/*
 * An AppCompatEditText that listens to its own text and focus changes and puts its clear drawable
 * into the right compound slot or takes it out. A release over that slot empties the text. The
 * clear drawable comes from the layout's right drawable, or from a resource when the layout sets
 * none. The left drawable is remembered so setIvSearchVisible can remove it and put it back.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selledex.doctor.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带清除键的文本编辑框
 *
 * The clear key is the right compound drawable (shown while the field has focus and text); the
 * optional search icon is the left one.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    private Drawable mIv_delete;

    private Drawable mIv_search;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
        // drawable and index 0 the left.
        mIv_delete = getCompoundDrawables()[2];
        if (mIv_delete == null) {
            mIv_delete = context.getResources().getDrawable(R.drawable.icon_edittext_clear);
        }
        // setCompoundDrawables draws with the bounds already set on each drawable, so without this
        // line the clear key would have no size.
        mIv_delete.setBounds(0, 0, mIv_delete.getIntrinsicWidth(), mIv_delete.getIntrinsicHeight());
        mIv_search = getCompoundDrawables()[0];
        super.addTextChangedListener(this);
        setOnFocusChangeListener(this);
        // Starts hidden whatever the initial text, until a focus or text change shows it.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots are kept, so toggling the clear key leaves the search icon as it
        // was.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mIv_delete : null, drawables[3]);
    }

    /**
     * 设置背景
     *
     * @param resId
     */
    public void setBackGround(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 获取EditText
     *
     */
    public EditText getEditText() {
        return this;
    }

    public void setIvSearchVisible(int visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Any value other than VISIBLE removes the left icon. When the layout had no left
        // drawable, mIv_search is null and nothing shows.
        setCompoundDrawables(visible == VISIBLE ? mIv_search : null, drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        // Text made only of newlines counts as empty, so the clear key stays hidden.
        if (editable.contains("\n")) {
            editable = editable.replaceAll("\n", "");
        }
        setClearIconVisible(hasFocus() && !TextUtils.isEmpty(editable));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // v is this field because it registered itself as its own listener. A caller that replaces
        // the focus listener stops these updates.
        if (hasFocus && ((EditText) v).getText().toString().length() > 0) {
            setClearIconVisible(true);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the clear key empties the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // The hit area is the right padding band minus the plain padding. For example, with
            // width 600, paddingRight 20 and totalPaddingRight 78, x must lie between 522 and 580.
            setText("");
        }
        // The event still reaches super, so focus and cursor handling run after the clear as well.
        return super.onTouchEvent(event);
    }

    public String filter(String str) {
        // Every character in the bracketed class is removed from the given string and the result
        // is trimmed. The field's own text is not touched, and the pattern is compiled on each
        // call.
        String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
