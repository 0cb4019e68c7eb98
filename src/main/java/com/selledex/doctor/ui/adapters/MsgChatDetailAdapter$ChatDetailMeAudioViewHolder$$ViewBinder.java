/*
 * Attaches the six views of a sent audio chat row to a ChatDetailMeAudioViewHolder. Besides the
 * label, portrait, voice icon and duration, it binds a progress bar and a failure icon.
 * bindMeAudioItem and bindResendClick use these two for the send state and the resend tap. unbind
 * sets all six fields back to null.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailMeAudioViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailMeAudioViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up and cast one field at a time. The first missing or wrongly typed view
   * throws, so the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_audio_me_time_label, "field 'tv_audio_me_time'");
    target.tv_audio_me_time = finder.castView(view, R.id.chatItem_tv_audio_me_time_label, "field 'tv_audio_me_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_audio_me_portrait, "field 'iv_audio_me_portrait'");
    target.iv_audio_me_portrait = finder.castView(view, R.id.chatItem_iv_audio_me_portrait, "field 'iv_audio_me_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_me_audio, "field 'iv_me_audio'");
    target.iv_me_audio = finder.castView(view, R.id.chatItem_iv_me_audio, "field 'iv_me_audio'");
    view = finder.findRequiredView(source, R.id.chatItem_tv_me_voiceLong, "field 'tv_audio_duration'");
    target.tv_audio_duration = finder.castView(view, R.id.chatItem_tv_me_voiceLong, "field 'tv_audio_duration'");
    // The progress bar and failure icon exist only on the sending side. The incoming audio binder
    // has no equivalent lookups.
    view = finder.findRequiredView(source, R.id.chatItem_pb_audio_me_progress, "field 'pb_audio_me_progress'");
    target.pb_audio_me_progress = finder.castView(view, R.id.chatItem_pb_audio_me_progress, "field 'pb_audio_me_progress'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_audio_me_loading_failed, "field 'iv_audio_me_loadingFailed'");
    target.iv_audio_me_loadingFailed = finder.castView(view, R.id.chatItem_iv_audio_me_loading_failed, "field 'iv_audio_me_loadingFailed'");
  }

  /**
   * Clears each of the six fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.tv_audio_me_time = null;
    target.iv_audio_me_portrait = null;
    target.iv_me_audio = null;
    target.tv_audio_duration = null;
    target.pb_audio_me_progress = null;
    target.iv_audio_me_loadingFailed = null;
  }
}
