/*
 * Binds a DialogForSecretRecommedDoubleCheck to its views for ButterKnife. bind requires the
 * content and title views and stores them in contentView and titleView. It then sends clicks on
 * the cancel and submit views to the dialog's onClick through debouncing listeners. unbind nulls
 * both stored fields and leaves the click listeners on the views.
 */
package com.selledex.doctor.ui.launch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selledex.doctor.R;

public class DialogForSecretRecommedDoubleCheck$$ViewBinder<T extends DialogForSecretRecommedDoubleCheck> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_secret_rcmd_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.dialog_secret_rcmd_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.dialog_secret_rcmd_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.dialog_secret_rcmd_title, "field 'titleView'");
    // Cancel and submit share the same onClick, which separates them by view id.
    view = finder.findRequiredView(source, R.id.dialog_secret_rcmd_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_secret_rcmd_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.titleView = null;
  }
}
