/*
 * Attaches the five views of an incoming service or topic card to a
 * ChatDetailHeServiceTopicViewHolder. This binder also serves incoming notify rows, because the
 * adapter gives them the same holder. bind stores each required view by id, and unbind sets every
 * field back to null.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailHeServiceTopicViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailHeServiceTopicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_service_topic_he_time_label, "field 'tv_service_topic_he_time'");
    target.tv_service_topic_he_time = finder.castView(view, R.id.chatItem_tv_service_topic_he_time_label, "field 'tv_service_topic_he_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_he_service_topic_portrait, "field 'iv_service_topic_he_portrait'");
    target.iv_service_topic_he_portrait = finder.castView(view, R.id.chatItem_iv_he_service_topic_portrait, "field 'iv_service_topic_he_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_ll_he_service_or_topic_tv_title, "field 'tv_service_topic_he_title'");
    target.tv_service_topic_he_title = finder.castView(view, R.id.chatItem_ll_he_service_or_topic_tv_title, "field 'tv_service_topic_he_title'");
    view = finder.findRequiredView(source, R.id.chatItem_ll_he_service_or_topic_iv_image, "field 'iv_service_topic_he_image'");
    target.iv_service_topic_he_image = finder.castView(view, R.id.chatItem_ll_he_service_or_topic_iv_image, "field 'iv_service_topic_he_image'");
    view = finder.findRequiredView(source, R.id.chatItem_ll_he_service_or_topic_tv_content, "field 'tv_service_topic_he_content'");
    target.tv_service_topic_he_content = finder.castView(view, R.id.chatItem_ll_he_service_or_topic_tv_content, "field 'tv_service_topic_he_content'");
  }

  /**
   * Clears all five fields in the order they were bound. A view added to bind needs a matching
   * null line here.
   */
  @Override
  public void unbind(T target) {
    target.tv_service_topic_he_time = null;
    target.iv_service_topic_he_portrait = null;
    target.tv_service_topic_he_title = null;
    target.iv_service_topic_he_image = null;
    target.tv_service_topic_he_content = null;
  }
}
