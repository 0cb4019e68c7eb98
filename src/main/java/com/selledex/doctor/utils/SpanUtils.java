/*
 * Builds styled text for a TextView in a chain of calls. append adds a piece of text and remembers
 * where it begins; appendLink turns that last piece, up to the end, into a clickable span that
 * starts a VIEW intent for the url; create sets the result on the view. The order matters:
 * appendLink applies to whatever append came just before it.
 */
package com.selledex.doctor.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 拼接 TextView 文字：append 追加一段文字，appendLink 把刚追加的那段变成链接，点击时打开 url
 * （可以是 App 内的 gmdoctor:// 地址），create 把结果设置到 TextView 上。
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the most recently appended piece. It is 0 until the first append.
     */
    private int lastStart;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendLink(final String url) {
        // Called before any append, the span covers the empty range 0 to 0. Called twice, it puts
        // two links on the same piece.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The intent is started from the clicked view's context.
                widget.getContext().startActivity(intent);
            }
        }, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        textView.setText(builder);
        // Without LinkMovementMethod, taps on the text would never reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }
}
