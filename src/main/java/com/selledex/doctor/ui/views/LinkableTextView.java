package com.selledex.doctor.ui.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * 带可点击链接的 TextView
 */
public class LinkableTextView extends TextView {
    private String linkName;
    private String linkIcon;
    private int linkColor;

    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    private void initResources(Context context) {
        linkName = context.getString(R.string.link_name);
        linkIcon = context.getString(R.string.link);
        linkColor = getResources().getColor(R.color.c_007AFF);
    }

    public void setContent(String content, String url) {
        applyContent(content, url);
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public void setLinkColor(int color) {
        linkColor = color;
    }

    // 显示内容
    private void applyContent(String content, String link) {
        // Content and link are formatted in as raw text, so any markup inside them is parsed by
        // Html.fromHtml along with the wrapper tags.
        String cur_content = "<font >" + "%s" + "</font>";
        String result_content = String.format(cur_content, content)
                + String.format("<font color =\"%s\">" + "%s" + "</font>", linkColor, linkIcon);
        String link_content = result_content + String.format("<a href=\"%s\">" + "%s" + "</a>", link, linkName);

        // The anchor text sits outside the colored font tag, so its color comes from
        // setLinkTextColor instead.
        setLinkTextColor(linkColor);
        setText(buildLinkedText(link_content));
        // Without LinkMovementMethod, taps are not dispatched to the ClickableSpan and the link
        // does nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 配置可点击的span
    private void setClickableSpan(SpannableStringBuilder spannable, final URLSpan urlSpan) {
        // Start, end and flags are read before removeSpan, so the replacement span can cover
        // exactly the same range with the same flags.
        int start = spannable.getSpanStart(urlSpan);
        int end = spannable.getSpanEnd(urlSpan);
        int flags = spannable.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (TextUtils.isEmpty(urlSpan.getURL())) return;
                if (urlSpan.getURL().startsWith("gmdoctor://")) {
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's
                        // context is not an Activity; a URL that no activity handles throws, which
                        // is caught and printed.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(urlSpan.getURL())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        spannable.removeSpan(urlSpan);
        spannable.setSpan(clickableSpan, start, end, flags);
    }

    // 构建 clickable span
    private CharSequence buildLinkedText(String text) {
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        // Collects the anchors across the whole parsed text; applyContent produces one anchor
        // unless content itself contains more.
        URLSpan[] spans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            setClickableSpan(spannableStringBuilder, span);
        }
        return spannableStringBuilder;
    }
}
