/*
 * When playback ends, clears the icon's view animation and lets VoicePlayHelper.stopAnimation
 * restore the static sender or receiver icon and clear isPlaying.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.ImageView;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    private ImageView icon;
    private boolean isMe;

    public AudioCompletionListener(ImageView icon, boolean isMe) {
        this.icon = icon;
        this.isMe = isMe;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        icon.clearAnimation();
        VoicePlayHelper.stopAnimation(icon, isMe);
    }
}
