/*
 * Shows a recording hint panel over a parent view and switches its contents by a state number. The
 * views are static and are inflated once, with the context of the first show, then reused by every
 * later show. updateState and setVolumeLevel need show to have run first, since they work on those
 * views. AudioSessionHelper handles showing and dismissing the panel.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * @desc 录音 dialog
 */
public class VoiceRecordDialog {
    private static ImageView cancelIcon;
    private static ImageView tooShortIcon;
    private static ImageView volumeIcon; //音量
    private static LinearLayout volumeLayout;
    private static ProgressBar loadingBar;
    private static TextView hintText;
    private static View rootView;

    /**
     * Every show resets the panel to state 0, which shows only the loading spinner.
     */
    public static void show(Context context, View parent) {
        if (rootView == null) {
            inflateViews(context);
        }
        AudioSessionHelper.show(rootView, parent, 0);
        updateState(0);
    }

    /**
     * 更新提示界面状态
     */
    public static void updateState(int state) {
        // States 1 and 4 show the volume meter and the fingers_slide_and_cancelsend hint. State 2
        // dismisses the panel. State 3 shows the cancel icon with release_finger_and_cancelsend.
        // State 5 shows the too-short icon and text and dismisses the panel shortly after. Any
        // other value changes nothing.
        switch (state) {
            case 0:
                volumeLayout.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                cancelIcon.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 4:
                loadingBar.setVisibility(View.GONE);
                volumeLayout.setVisibility(View.VISIBLE);
                tooShortIcon.setVisibility(View.GONE);
                cancelIcon.setVisibility(View.GONE);
                hintText.setText(R.string.fingers_slide_and_cancelsend);
                hintText.setVisibility(View.VISIBLE);
                break;
            case 2:
                AudioSessionHelper.dismiss();
                break;
            case 3:
                volumeLayout.setVisibility(View.GONE);
                cancelIcon.setVisibility(View.VISIBLE);
                tooShortIcon.setVisibility(View.GONE);
                // The hint keeps its earlier visibility here, because only its text is set.
                hintText.setText(R.string.release_finger_and_cancelsend);
                break;
            case 5:
                volumeLayout.setVisibility(View.GONE);
                tooShortIcon.setVisibility(View.VISIBLE);
                cancelIcon.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(R.string.record_duration_too_short);
                // The Handler posts to the looper of the calling thread, so updateState(5) must
                // run on a thread that has one. The panel closes 300 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioSessionHelper.dismiss();
                    }
                }, 300);
                break;
            default:
                break;
        }
    }

    public static void setVolumeLevel(int level) {
        // Maps a level to one of seven images: up to 5 gives amp1, 6 to 10 amp2, 11 to 20 amp3, 21
        // to 35 amp4, 36 to 50 amp5, 51 to 70 amp6 and above 70 amp7. A level of 30 gives amp4,
        // and negative levels give amp1.
        if (level <= 5) {
            volumeIcon.setBackgroundResource(R.drawable.chat_amp1);
        } else if (level > 5 && level <= 10) {
            volumeIcon.setBackgroundResource(R.drawable.chat_amp2);
        } else if (level > 10 && level <= 20) {
            volumeIcon.setBackgroundResource(R.drawable.chat_amp3);
        } else if (level > 20 && level <= 35) {
            volumeIcon.setBackgroundResource(R.drawable.chat_amp4);
        } else if (level > 35 && level <= 50) {
            volumeIcon.setBackgroundResource(R.drawable.chat_amp5);
        } else if (level > 50 && level <= 70) {
            volumeIcon.setBackgroundResource(R.drawable.chat_amp6);
        } else {
            volumeIcon.setBackgroundResource(R.drawable.chat_amp7);
        }
    }

    private static void inflateViews(Context context) {
        rootView = View.inflate(context, R.layout.dialog_record, null);
        cancelIcon = (ImageView) rootView.findViewById(R.id.voiceLayout_iv_cancel);
        tooShortIcon = (ImageView) rootView.findViewById(R.id.voiceLayout_iv_too_short);
        volumeIcon = (ImageView) rootView.findViewById(R.id.voiceLayout_iv_voiceVolume);
        volumeLayout = (LinearLayout) rootView.findViewById(R.id.voiceLayout_ll_voiceVolume);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.voiceLayout_pb_loading);
        hintText = (TextView) rootView.findViewById(R.id.voiceLayout_tv_hint);
    }
}
