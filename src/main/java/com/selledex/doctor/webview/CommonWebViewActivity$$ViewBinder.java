/*
 * Wires the CommonWebViewActivity title bar. bind looks up the title text and the right button,
 * stores them in the target's fields, and routes clicks on both the right and left buttons to
 * target.onClick; unbind clears the two fields.
 */
package com.selledex.doctor.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selledex.doctor.R;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the
        // inflated layout, so the activity's layout must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.titlebarNormal_tv_title,
                "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.titlebarNormal_tv_title,
                "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.titlebarNormal_iv_rightBtn,
                "field 'mImgShare' and method 'onClick'");
        target.mImgShare = (ImageView) finder.castView(view, R.id.titlebarNormal_iv_rightBtn,
                "field 'mImgShare'");
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the
        // share dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The left button only gets a click listener and is not kept in a field.
        view = (View) finder.findRequiredView(source, R.id.titlebarNormal_iv_leftBtn,
                "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mImgShare = null;
    }
}
