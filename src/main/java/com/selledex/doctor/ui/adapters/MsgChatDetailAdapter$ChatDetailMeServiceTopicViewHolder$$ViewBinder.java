/*
 * Attaches the seven views of a sent service or topic card to a
 * ChatDetailMeServiceTopicViewHolder. The adapter also uses this holder for sent notify rows. bind
 * stores the time label, portrait, title, image and body, followed by the progress bar and failure
 * icon used for send state and resend. unbind sets every field back to null.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailMeServiceTopicViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailMeServiceTopicViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The ids follow the service_topic and service_or_topic naming of the layout, not the field
   * names. Each lookup carries its own field name so an error points at the right field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_service_topic_me_time_label, "field 'tv_service_topic_me_time'");
    target.tv_service_topic_me_time = finder.castView(view, R.id.chatItem_tv_service_topic_me_time_label, "field 'tv_service_topic_me_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_service_topic_me_portrait, "field 'iv_service_topic_me_portrait'");
    target.iv_service_topic_me_portrait = finder.castView(view, R.id.chatItem_iv_service_topic_me_portrait, "field 'iv_service_topic_me_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_ll_me_service_or_topic_tv_title, "field 'tv_service_topic_me_title'");
    target.tv_service_topic_me_title = finder.castView(view, R.id.chatItem_ll_me_service_or_topic_tv_title, "field 'tv_service_topic_me_title'");
    view = finder.findRequiredView(source, R.id.chatItem_ll_me_service_or_topic_iv_image, "field 'iv_service_topic_me_image'");
    target.iv_service_topic_me_image = finder.castView(view, R.id.chatItem_ll_me_service_or_topic_iv_image, "field 'iv_service_topic_me_image'");
    view = finder.findRequiredView(source, R.id.chatItem_ll_me_service_or_topic_tv_content, "field 'tv_service_topic_me_content'");
    target.tv_service_topic_me_content = finder.castView(view, R.id.chatItem_ll_me_service_or_topic_tv_content, "field 'tv_service_topic_me_content'");
    // The progress and failure fields feed bindMeServiceTopicItem. That method passes them to
    // bindResendClick along with the card's content.
    view = finder.findRequiredView(source, R.id.chatItem_pb_service_or_topic_me_progress, "field 'pb_service_topic_me_progress'");
    target.pb_service_topic_me_progress = finder.castView(view, R.id.chatItem_pb_service_or_topic_me_progress, "field 'pb_service_topic_me_progress'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_service_or_topic_me_loading_failed, "field 'iv_service_or_topic_loadingFailed'");
    target.iv_service_or_topic_loadingFailed = finder.castView(view, R.id.chatItem_iv_service_or_topic_me_loading_failed, "field 'iv_service_or_topic_loadingFailed'");
  }

  /**
   * Clears all seven fields. Adding a bound view means adding its null assignment here too.
   */
  @Override
  public void unbind(T target) {
    target.tv_service_topic_me_time = null;
    target.iv_service_topic_me_portrait = null;
    target.tv_service_topic_me_title = null;
    target.iv_service_topic_me_image = null;
    target.tv_service_topic_me_content = null;
    target.pb_service_topic_me_progress = null;
    target.iv_service_or_topic_loadingFailed = null;
  }
}
