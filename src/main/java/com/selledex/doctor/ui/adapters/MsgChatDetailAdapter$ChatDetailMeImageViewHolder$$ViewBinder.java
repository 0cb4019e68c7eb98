/*
 * Attaches the five views of a sent image chat row to a ChatDetailMeImageViewHolder. These include
 * the progress bar and failure icon that bindMeImageItem toggles and bindResendClick wires. unbind
 * clears them again.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailMeImageViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailMeImageViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the inflated layout and hold a view of the field's declared type.
   * Otherwise bind throws an error naming that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_image_me_time_label, "field 'tv_image_me_time'");
    target.tv_image_me_time = finder.castView(view, R.id.chatItem_tv_image_me_time_label, "field 'tv_image_me_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_image_me_portrait, "field 'iv_image_me_portrait'");
    target.iv_image_me_portrait = finder.castView(view, R.id.chatItem_iv_image_me_portrait, "field 'iv_image_me_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_me_image, "field 'iv_me_image'");
    target.iv_me_image = finder.castView(view, R.id.chatItem_iv_me_image, "field 'iv_me_image'");
    // The progress bar must cast to ProgressBar and the failure icon to ImageView, because
    // bindResendClick takes exactly those types.
    view = finder.findRequiredView(source, R.id.chatItem_pb_image_me_progress, "field 'pb_image_me_progress'");
    target.pb_image_me_progress = finder.castView(view, R.id.chatItem_pb_image_me_progress, "field 'pb_image_me_progress'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_image_me_loading_failed, "field 'iv_image_me_loadingFailed'");
    target.iv_image_me_loadingFailed = finder.castView(view, R.id.chatItem_iv_image_me_loading_failed, "field 'iv_image_me_loadingFailed'");
  }

  @Override
  public void unbind(T target) {
    target.tv_image_me_time = null;
    target.iv_image_me_portrait = null;
    target.iv_me_image = null;
    target.pb_image_me_progress = null;
    target.iv_image_me_loadingFailed = null;
  }
}
