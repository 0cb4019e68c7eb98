/*
 * Binds the three views that CreateDiscussActivity uses, by resource id. bind looks up each
 * required view in source, casts it and stores it in the target's matching public field. unbind
 * sets the same three fields back to null.
 */
package com.selledex.doctor.ui.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.RichEditor;

public class CreateDiscussActivity$$ViewBinder<T extends CreateDiscussActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If a view is missing, ButterKnife's findRequiredView fails with the quoted field name in its
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_buttons = finder.castView((View) finder.findRequiredView(source, R.id.createDiscuss_ll_bottomButtons, "field 'll_buttons'"), R.id.createDiscuss_ll_bottomButtons, "field 'll_buttons'");
    target.richEditor = finder.castView((View) finder.findRequiredView(source, R.id.createDiscuss_rich_editor, "field 'richEditor'"), R.id.createDiscuss_rich_editor, "field 'richEditor'");
    target.etTitle = finder.castView((View) finder.findRequiredView(source, R.id.createDiscuss_et_title, "field 'etTitle'"), R.id.createDiscuss_et_title, "field 'etTitle'");
  }

  @Override public void unbind(T target) {
    target.ll_buttons = null;
    target.richEditor = null;
    target.etTitle = null;
  }
}
