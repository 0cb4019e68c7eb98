/*
 * Attaches the time label, portrait and content views of an incoming text chat row to a
 * ChatDetailHeTextViewHolder. unbind clears those fields.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailHeTextViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailHeTextViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the view. A layout without chatItem_tv_text_he_content, or any of the
   * other ids, makes bind fail and name the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_text_he_time_label, "field 'tv_text_he_time'");
    target.tv_text_he_time = finder.castView(view, R.id.chatItem_tv_text_he_time_label, "field 'tv_text_he_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_text_he_portrait, "field 'iv_text_he_portrait'");
    target.iv_text_he_portrait = finder.castView(view, R.id.chatItem_iv_text_he_portrait, "field 'iv_text_he_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_tv_text_he_content, "field 'tv_text_he_content'");
    target.tv_text_he_content = finder.castView(view, R.id.chatItem_tv_text_he_content, "field 'tv_text_he_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_text_he_time = null;
    target.iv_text_he_portrait = null;
    target.tv_text_he_content = null;
  }
}
