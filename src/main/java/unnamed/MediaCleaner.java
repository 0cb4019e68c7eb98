/*
 * Keeps at most one MediaPlayer in a static field. play releases whatever was playing, builds a
 * new player and starts it once asynchronous preparation finishes, and clean releases it.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放：同一时间只有一个 MediaPlayer，播放新语音前释放旧的，clean() 在页面销毁时释放。
 */
public class MediaCleaner {

    private static MediaPlayer mediaPlayer;

    public static void play(String filePath, MediaPlayer.OnCompletionListener completionListener,
                            MediaPlayer.OnPreparedListener preparedListener,
                            MediaPlayer.OnErrorListener errorListener) {
        clean();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        final MediaPlayer.OnPreparedListener onPrepared = preparedListener;
        // The wrapper calls the caller's listener before start, so preparedListener must not be
        // null.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onPrepared.onPrepared(mp);
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A data source that cannot be read is reported as a completion and the player is then
            // released; completionListener must not be null here.
            completionListener.onCompletion(mediaPlayer);
            clean();
        }
    }

    public static void clean() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
