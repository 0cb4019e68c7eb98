/*
 * Butter Knife binder for CreateAnswerActivity. It looks up each required view in the source,
 * casts it into the activity's public field, and sends clicks on the send and back buttons to
 * target.onClick through DebouncingOnClickListener. unbind clears the fields again.
 */
package com.selledex.doctor.ui.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selledex.doctor.R;

public class CreateAnswerActivity$$ViewBinder<T extends com.selledex.doctor.ui.topic.CreateAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The tv_rightText view fills a field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_rightText, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_rightText, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_answers_et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.create_answers_et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.create_answers_fil_images, "field 'flowImageLayout'");
    target.flowImageLayout = finder.castView(view, R.id.create_answers_fil_images, "field 'flowImageLayout'");
    // The iv_back view gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only clears the field references; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSend = null;
    target.etContent = null;
    target.flowImageLayout = null;
  }
}
