/*
 * Plays chat voice messages one at a time. play picks the sender or receiver views in the row and
 * shows a spinner. It then plays a locally cached copy, downloads the file into AlbumStorage
 * before playing it, or streams the full URL when storage is unavailable. The prepared listener
 * hides the spinner and starts the icon's frame animation. Completion or a download error goes
 * through stopAnimation, which restores the static icon and clears isPlaying.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgChatDetailItem;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;

/**
 * @desc 语音播放辅助类
 */
public class VoicePlayHelper {
    /**
     * Static across all rows: while it is true, further play calls return at once.
     */
    public static boolean isPlaying;
    /**
     * The drawable last started by startAnimation, kept so that stopAnimation can stop it from any
     * row.
     */
    private static AnimationDrawable animation;

    public static File createAudioFile() {
        File cacheFile = null;
        // The name comes from the current time in milliseconds joined with "upload.mp3". An
        // existing file is returned as it is, and null is returned only if creating the file
        // fails.
        cacheFile = new File(AlbumStorage.directory, new HashFileNameGenerator().generate
                (System.currentTimeMillis() + "upload.mp3"));
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return cacheFile;
    }

    // 播放 路径为url
    public static void play(Context context, MsgChatDetailItem item, View convertView) {
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        // The message counts as the user's own when its uid equals the cached user_uid. That
        // choice selects the view ids, the animation drawable and the static icon.
        boolean isMe = CacheManager.getCache(AppConfig2.USER).getString("user_uid", "").equals(item.uid);
        ImageView audio;
        ProgressBar progressBar;
        TextView voiceLong;
        if (isMe) {
            audio = (ImageView) convertView.findViewById(R.id.chatItem_iv_me_audio);
            audio.setBackgroundResource(R.drawable.chat_white_audio_animation);
            voiceLong = (TextView) convertView.findViewById(R.id.chatItem_tv_me_voiceLong);
            progressBar = (ProgressBar) convertView.findViewById(R.id.chatItem_pb_me_progressBar);
        } else {
            audio = (ImageView) convertView.findViewById(R.id.chatItem_iv_he_audio);
            audio.setBackgroundResource(R.drawable.chat_blue_audio_animation);
            voiceLong = (TextView) convertView.findViewById(R.id.chatItem_tv_he_voiceLong);
            progressBar = (ProgressBar) convertView.findViewById(R.id.chatItem_pb_he_progressBar);
        }
        progressBar.setVisibility(View.VISIBLE);

        // 优先播放本地缓存文件
        if (AlbumStorage.isAvailable()) {
            String url = item.audio;
            File cacheFile = new File(AlbumStorage.directory, new HashCodeFileNameGenerator().generate
                    (toFullUrl(url)));
            if (cacheFile.exists()) {
                playUrl(cacheFile.getAbsolutePath(), audio, progressBar, isMe, voiceLong);
            } else {
                downloadAndPlay(ApiManager.getApiService().downloadAudio(toFullUrl(url)), cacheFile, audio, progressBar, isMe, voiceLong);
            }
        } else {
            playUrl(toFullUrl(item.audio), audio, progressBar, isMe, voiceLong);
        }
    }

    // 下载到本地文件后播放
    private static void downloadAndPlay(Call call, final File file, final ImageView
            audio, final
                                        ProgressBar progressBar, final boolean isMe, final
                                        TextView voiceLong) {
        call.enqueue(new FileDownloadCallback(file.getAbsolutePath()) {
            @Override
            public void onSuccess(String downloadedFilePath) {
                VoicePlayHelper.playUrl(file.getAbsolutePath(), audio, progressBar, isMe, voiceLong);
            }

            @Override
            public void onError(int code, String msg) {
                // Undoes play's setup: hides the spinner, resets the icon and clears isPlaying so
                // that another message can be played.
                progressBar.setVisibility(View.GONE);
                VoicePlayHelper.stopAnimation(audio, isMe);
                ToastUtils.show(msg);
            }
        });
    }

    public static void playUrl(String filePath, final ImageView icon, ProgressBar
            progressBar, boolean isMe, TextView voiceLong) {
        MediaCleaner.play(filePath, new AudioCompletionListener(icon, isMe), new
                AudioPreparedListener(voiceLong, progressBar, icon), new MediaPlayer
                .OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // When these listeners are set on the same Android MediaPlayer, returning false
                // here makes the player call its completion listener, which runs stopAnimation.
                return false;
            }
        });
    }

    // 开启动画
    public static void startAnimation(ImageView audio) {
        try {
            // The background must be the AnimationDrawable set in play. Any other background
            // throws, and the exception is only printed.
            animation = (AnimationDrawable) audio.getBackground();
            animation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭动画
    public static void stopAnimation(ImageView audio, boolean isMe) {
        isPlaying = false;
        if (isMe) {
            // Replacing the background detaches the running drawable, which is then stopped
            // through the static field.
            audio.setBackgroundResource(R.drawable.ic_chat_voice_me);
        } else {
            audio.setBackgroundResource(R.drawable.ic_chat_voice_he);
        }
        if (animation != null && animation.isRunning()) {
            animation.stop();
            animation = null;
        }
    }

    /**
     * Any string containing "http" anywhere is returned unchanged; otherwise the API base URL is
     * prepended. A null input throws.
     */
    public static String toFullUrl(String audioUrl) {
        // "voice/1.amr" becomes the base URL followed by that path; a value beginning with "http"
        // is returned unchanged.
        int index = audioUrl.indexOf("http");
        return -1 == index ? AppConfig2.baseUrl() + audioUrl : audioUrl;
    }
}
