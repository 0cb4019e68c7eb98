/*
 * Shows search results with their keyword highlighted. setText scans the text for <em>…</em>
 * pairs, copies the text between pairs as it is, drops the tags and colours the enclosed text with
 * the view's highlight colour. Text with no opening tag is passed through unchanged, as is any
 * tail from an opening tag that has no closing tag.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * 搜索结果的关键字高亮：文字里用 &lt;em&gt;...&lt;/em&gt; 标出的部分以高亮色显示，标签本身不显示。
 */
public class HighlightTextView extends AppCompatTextView {

    private static final String START = "<em>";
    private static final String END = "</em>";

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The check uses toString, so existing spans on text without a tag are kept, while tagged
        // text is rebuilt as plain characters.
        if (text == null || !text.toString().contains(START)) {
            super.setText(text, type);
            return;
        }
        String source = text.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int index = 0;
        // index always moves past the last closing tag found, so each pass consumes one pair.
        // Example: "a<em>b</em>c" yields "abc" with the span on "b" only.
        while (index < source.length()) {
            int start = source.indexOf(START, index);
            // The closing tag is looked for only after the opening one. If it is missing, the
            // rest, opening tag included, is appended as it is.
            int end = start < 0 ? -1 : source.indexOf(END, start);
            if (start < 0 || end < 0) {
                builder.append(source.substring(index));
                break;
            }
            builder.append(source.substring(index, start));
            int spanStart = builder.length();
            builder.append(source.substring(start + START.length(), end));
            // OR-ing with 0xFF000000 forces full opacity. For example, a highlight colour of
            // 0x6633B5E5 becomes 0xFF33B5E5.
            builder.setSpan(new ForegroundColorSpan(getHighlightColor() | 0xFF000000), spanStart,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end + END.length();
        }
        super.setText(builder, type);
    }
}
