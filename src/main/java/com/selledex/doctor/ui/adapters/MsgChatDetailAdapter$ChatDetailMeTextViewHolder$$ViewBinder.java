/*
 * Attaches the five views of a sent text chat row to a ChatDetailMeTextViewHolder. These include
 * the progress bar and failure icon that bindMeTextItem toggles. unbind sets them back to null.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailMeTextViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailMeTextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_text_me_time_label, "field 'tv_text_me_time'");
    target.tv_text_me_time = finder.castView(view, R.id.chatItem_tv_text_me_time_label, "field 'tv_text_me_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_text_me_portrait, "field 'iv_text_me_portrait'");
    target.iv_text_me_portrait = finder.castView(view, R.id.chatItem_iv_text_me_portrait, "field 'iv_text_me_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_tv_me_content, "field 'tv_text_me_content'");
    target.tv_text_me_content = finder.castView(view, R.id.chatItem_tv_me_content, "field 'tv_text_me_content'");
    // These two views only exist on sent rows. They carry the sending and failed state that
    // bindResendClick reads.
    view = finder.findRequiredView(source, R.id.chatItem_pb_text_me_progress, "field 'pb_text_me_progress'");
    target.pb_text_me_progress = finder.castView(view, R.id.chatItem_pb_text_me_progress, "field 'pb_text_me_progress'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_text_me_loading_failed, "field 'iv_text_me_loadingFailed'");
    target.iv_text_me_loadingFailed = finder.castView(view, R.id.chatItem_iv_text_me_loading_failed, "field 'iv_text_me_loadingFailed'");
  }

  @Override
  public void unbind(T target) {
    target.tv_text_me_time = null;
    target.iv_text_me_portrait = null;
    target.tv_text_me_content = null;
    target.pb_text_me_progress = null;
    target.iv_text_me_loadingFailed = null;
  }
}
