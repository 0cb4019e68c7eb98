/*
 * Once the MediaPlayer is prepared, hides the loading spinner and starts the icon's frame
 * animation through VoicePlayHelper.startAnimation.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    private TextView voiceLong;
    private ImageView icon;
    private ProgressBar progressBar;

    public AudioPreparedListener(TextView voiceLong, ProgressBar progressBar, ImageView icon) {
        this.voiceLong = voiceLong;
        this.icon = icon;
        this.progressBar = progressBar;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The spinner was made visible by VoicePlayHelper.play while the audio was loading.
        progressBar.setVisibility(View.GONE);
        VoicePlayHelper.startAnimation(icon);
    }
}
