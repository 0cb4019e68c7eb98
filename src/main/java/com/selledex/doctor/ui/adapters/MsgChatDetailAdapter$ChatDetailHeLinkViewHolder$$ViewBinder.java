/*
 * Attaches the time label, portrait and link content views of an incoming link chat row to a
 * ChatDetailHeLinkViewHolder. unbind clears the three fields again.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailHeLinkViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailHeLinkViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView has to produce the LinkableTextView type declared for tv_link_he_content. If the
   * layout holds any other view class at that id, bind fails with an error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_link_he_time_label, "field 'tv_link_he_time'");
    target.tv_link_he_time = finder.castView(view, R.id.chatItem_tv_link_he_time_label, "field 'tv_link_he_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_link_he_portrait, "field 'iv_link_he_portrait'");
    target.iv_link_he_portrait = finder.castView(view, R.id.chatItem_iv_link_he_portrait, "field 'iv_link_he_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_tv_link_he_content, "field 'tv_link_he_content'");
    target.tv_link_he_content = finder.castView(view, R.id.chatItem_tv_link_he_content, "field 'tv_link_he_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_link_he_time = null;
    target.iv_link_he_portrait = null;
    target.tv_link_he_content = null;
  }
}
