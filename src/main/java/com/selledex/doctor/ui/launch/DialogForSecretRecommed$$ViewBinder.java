/*
 * Connects a DialogForSecretRecommed to its inflated views for ButterKnife. bind looks up the
 * content view, which must exist, and stores it in mContentView. It then sends clicks on the
 * cancel and submit views to the dialog's onClick through debouncing listeners. unbind clears only
 * the stored field.
 */
package com.selledex.doctor.ui.launch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selledex.doctor.R;

public class DialogForSecretRecommed$$ViewBinder<T extends DialogForSecretRecommed> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_secret_rcmd_content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.dialog_secret_rcmd_content, "field 'mContentView'");
    // Both buttons share one onClick, which tells them apart by view id.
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
    target.mContentView = null;
  }
}
