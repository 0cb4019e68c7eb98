/*
 * Attaches the four views of an incoming audio chat row to a ChatDetailHeAudioViewHolder. bind
 * looks each view up in source by its id and stores it in the matching field, and unbind clears
 * those same fields.
 */
package com.selledex.doctor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selledex.doctor.R;

public class MsgChatDetailAdapter$ChatDetailHeAudioViewHolder$$ViewBinder<T extends MsgChatDetailAdapter.ChatDetailHeAudioViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView and then cast with castView. A layout that lacks one
   * of these ids, or holds a view of the wrong class there, fails during bind with the quoted
   * field name in the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_audio_he_time_label, "field 'tv_audio_he_time'");
    target.tv_audio_he_time = finder.castView(view, R.id.chatItem_tv_audio_he_time_label, "field 'tv_audio_he_time'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_audio_he_portrait, "field 'iv_audio_he_portrait'");
    target.iv_audio_he_portrait = finder.castView(view, R.id.chatItem_iv_audio_he_portrait, "field 'iv_audio_he_portrait'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_he_audio, "field 'iv_he_audio'");
    target.iv_he_audio = finder.castView(view, R.id.chatItem_iv_he_audio, "field 'iv_he_audio'");
    view = finder.findRequiredView(source, R.id.chatItem_tv_he_voiceLong, "field 'tv_audio_duration'");
    target.tv_audio_duration = finder.castView(view, R.id.chatItem_tv_he_voiceLong, "field 'tv_audio_duration'");
  }

  /**
   * Sets the same four fields back to null, so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tv_audio_he_time = null;
    target.iv_audio_he_portrait = null;
    target.iv_he_audio = null;
    target.tv_audio_duration = null;
  }
}
