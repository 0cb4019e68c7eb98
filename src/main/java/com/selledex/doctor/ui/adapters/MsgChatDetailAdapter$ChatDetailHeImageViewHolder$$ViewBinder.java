/*
 * Attaches the time label, portrait and image views of an incoming image chat row to a
 * ChatDetailHeImageViewHolder. unbind sets those three fields back to null.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailHeImageViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailHeImageViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. A missing view or a view of the wrong class stops binding with an error
   * that names the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_image_he_time_label, "field 'tv_image_he_time'");
    target.tv_image_he_time = finder.castView(view, R.id.chatItem_tv_image_he_time_label, "field 'tv_image_he_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_image_he_portrait, "field 'iv_image_he_portrait'");
    target.iv_image_he_portrait = finder.castView(view, R.id.chatItem_iv_image_he_portrait, "field 'iv_image_he_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_he_image, "field 'iv_he_image'");
    target.iv_he_image = finder.castView(view, R.id.chatItem_iv_he_image, "field 'iv_he_image'");
  }

  @Override
  public void unbind(T target) {
    target.tv_image_he_time = null;
    target.iv_image_he_portrait = null;
    target.iv_he_image = null;
  }
}
