/*
 * Runs a camera QR scanner that is opened with a VIEW intent and returns the decoded text to its
 * caller. The intent's query string sets a mode and an allow-list. onResume and the SurfaceHolder
 * callbacks both lead to initCamera, which opens the camera, maps the on-screen crop frame into
 * camera-resolution pixels and creates the CaptureActivityHandler that decodes frames. Decoded
 * text arrives in handleScanResult, which beeps and vibrates, then either returns the result or
 * shows a dialog whose cancel button restarts the preview through that handler.
 */
package com.selledex.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.uikit.view.WMDialog;

import java.io.IOException;
import java.util.List;

import unnamed.CameraManager;
import unnamed.CaptureActivityHandler;
import unnamed.InactivityTimer;
import unnamed.JsonUtils;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {


    /**
     * Null until initCamera succeeds, and set back to null in onPause. The dialog buttons send
     * restart_preview to it, so they depend on a camera session being open.
     */
    private CaptureActivityHandler captureHandler;

    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera at once
     * when the surface already exists, instead of waiting for the callback.
     */
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    private ImageView lightView;

    /**
     * Crop frame in camera-resolution pixels, not screen pixels. Every field stays 0 until
     * initCamera computes it, and the public getters expose these values.
     */
    private int cropLeft = 0;
    private int cropTop = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;

    private RelativeLayout containerLayout = null;
    private RelativeLayout cropLayout = null;

    private boolean flashOn = false;

    public boolean getFlashOn() {
        return flashOn;
    }

    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }

    public int getCropLeft() {
        return cropLeft;
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    public int getCropTop() {
        return cropTop;
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    /**
     * Defaults to empty, and handleUri sets it from the mode query parameter. Only the value
     * "normal" changes behaviour: a plain title, hidden hints, and any result returned without
     * checks.
     */
    private String mode = "";
    /**
     * Null unless handleUri parsed a white_list parameter, and isInWhiteList treats null or empty
     * as matching nothing.
     */
    public List<String> whiteList;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_qr_scan);

        // Must run before the views are set up, because the title, describe and tips views below
        // read mode.
        handleIntent(getIntent());

        try {
            CameraManager.init(getApplication());
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);

            containerLayout = (RelativeLayout) findViewById(R.id.capture_containter);
            cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);

            ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);

            // The scan line slides from 240dp above its resting place down to it over 1.5 s, and
            // restarts forever. With density 3.0 the start offset is -720 px.
            TranslateAnimation animation = new TranslateAnimation(0, 0, -(getResources()
                    .getDisplayMetrics().density * 240), 0);
            animation.setDuration(1500);
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.RESTART);
            animation.setInterpolator(new LinearInterpolator());
            mQrLineView.setAnimation(animation);

            findViewById(R.id.qrcode_img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            TextView titleView = (TextView) findViewById(R.id.qrcode_tv_title);
            if (mode.equals("normal")) {
                titleView.setText(getString(R.string.qrcode_normal_title));
            }
            TextView describeView = (TextView) findViewById(R.id.capture_describe);
            if (mode.equals("normal")) {
                describeView.setVisibility(View.GONE);
            }
            TextView tipsView = (TextView) findViewById(R.id.capture_tips);
            if (mode.equals("normal")) {
                tipsView.setVisibility(View.GONE);
            }

            lightView = (ImageView) findViewById(R.id.qrcode_img_light);
            lightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTorch();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only ACTION_VIEW is handled. A VIEW intent without data finishes the activity at once, but
     * onCreate still continues setting up views afterwards.
     */
    protected void handleIntent(Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri == null) {
                finish();
            } else {
                handleUri(uri);
            }
        } else {
            // With any other action, mode stays empty and whiteList stays null, so every scanned
            // URL falls through to the distrust dialog.
            Log.d("GMQRCode", "please open qrCode with doc:http://wiki.docs.example/pages/viewpage.action?pageId=3344500");
        }
    }

    protected void handleUri(Uri uri) {
        String whiteListJson = uri.getQueryParameter("white_list");
        mode = uri.getQueryParameter("mode");
        if (mode == null) {
            mode = "";
        }

        // In normal mode the list is parsed even when the parameter is absent, so whatever
        // JsonUtils.parseList returns for null becomes the list.
        if (mode.equals("normal") || !TextUtils.isEmpty(whiteListJson)) {
            whiteList = JsonUtils.parseList(whiteListJson, String.class);
        }
    }

    boolean torchOn = false;

    /**
     * Flips the camera light and marks the button selected to match. torchOn is kept apart from
     * flashOn, which only initCamera resets.
     */
    protected void toggleTorch() {
        if (!torchOn) {
            CameraManager.get().openLight();
        } else {
            CameraManager.get().offLight();
        }
        torchOn = !torchOn;

        lightView.setSelected(torchOn);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause where the surface survived, surfaceCreated will not fire again, so the
        // camera is opened here. Otherwise registering this callback defers opening until the
        // surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is suppressed in silent or vibrate ringer modes. Vibration is enabled
        // regardless of ringer mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the driver closes, so no frame request reaches a
        // closed camera. Nulling it makes initCamera build a fresh one on resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    public void handleScanResult(final String result) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();

        // Normal mode returns any text, including non-URLs, under the "scan_result" extra.
        if (mode.equals("normal")) {
            setResult(RESULT_OK, new Intent().putExtra("scan_result", result));
            finish();
            return;
        }

        // Outside normal mode, only http or https text is accepted. Empty or other text gets the
        // unsupported dialog, whose only button resumes scanning.
        if (TextUtils.isEmpty(result) || !(result.startsWith("http://") || result.startsWith("https://"))) {
            showUnsupportedDialog(result);
        } else if (isInWhiteList(result)) {
            setResult(RESULT_OK, new Intent().putExtra("scan_result", result));
            finish();
        } else {
            showDistrustDialog(result);
        }
    }

    public void showUnsupportedDialog(String result) {

        new WMDialog(this, getString(R.string.qrcode_hint), getString(R.string.qrcode_unsupport))
                .setItemStrings(new int[]{R.string.qrcode_cancel})
                .setOnItemClickListener(new WMDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // Decoding has stopped after a result, so dismissing the dialog asks the
                        // handler to restart the preview and scan again.
                        captureHandler.sendEmptyMessage(R.id.restart_preview);
                    }
                }).show();
    }

    public boolean isInWhiteList(String result) {
        if (whiteList == null || whiteList.size() == 0) {
            return false;
        }

        for (String white : whiteList) {
            if (result.startsWith(white)) {
                String whiteHost = Uri.parse(white).getHost();
                if (whiteHost == null || whiteHost.equalsIgnoreCase(Uri.parse(result).getHost())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void showDistrustDialog(final String result) {
        new WMDialog(this, getString(R.string.qrcode_hint), getString(R.string.qrcode_distrust, result))
                .setItemStrings(new int[]{R.string.qrcode_open, R.string.qrcode_cancel})
                .setOnItemClickListener(new WMDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // Button 0 is "open", which hands the URL to whatever activity handles
                        // VIEW for it. The activity only finishes if startActivity did not throw.
                        if (which == 0) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            captureHandler.sendEmptyMessage(R.id.restart_preview);
                        }
                    }
                }).show();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            CameraManager.get().openDriver(surfaceHolder);

            Point point = CameraManager.get().getCameraResolution();
            // The camera's x and y are swapped so that width pairs with the container's width. For
            // example, a 1920x1080 resolution gives width 1080 and height 1920.
            int width = point.y;
            int height = point.x;

            // Scales screen coordinates to camera pixels, multiplying before dividing so integer
            // division does not truncate to 0. Example: container 720x1280, crop at (120,300)
            // sized 480x480, camera width 1080 and height 1920. That gives x = 120*1080/720 = 180,
            // y = 300*1920/1280 = 450, and a 720x720 crop.
            int x = cropLayout.getLeft() * width / containerLayout.getWidth();
            int y = cropLayout.getTop() * height / containerLayout.getHeight();

            int cropWidth = cropLayout.getWidth() * width / containerLayout.getWidth();
            int cropHeight = cropLayout.getHeight() * height / containerLayout.getHeight();

            setCropLeft(x);
            setCropTop(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);

            setFlashOn(false);

            // Creating the handler last means it only exists once the driver is open and the crop
            // values are set.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this);
            }
        } catch (Exception e) {
            // Any failure above, including a zero-size container making the division throw, shows
            // an error whose only button closes the scanner.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.qrcode_hint)
                    .setMessage(R.string.qrcode_error_camera_unusable)
                    .setPositiveButton(R.string.qrcode_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is closed in onPause, so only the flag is reset here.
        hasSurface = false;

    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }


    private void initBeepSound() {
        // The player is built once and then reused across resumes. It is skipped entirely when the
        // beep is off at first resume.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor can be closed after setDataSource because the player has already
                // taken the data source.
                file.close();
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so playBeepAndVibrate skips the sound but
                // still vibrates.
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    /**
     * Rewinds after each play so the next start() plays the beep from the beginning. As a field
     * initializer it is set before onResume uses it.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Every start of another activity, and finish below, swaps in the scanner's slide-in and
     * slide-out transitions right after the system call.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overrideEnterAnimation();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overrideEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overrideEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overrideEnterAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        overrideExitAnimation();
    }

    protected void overrideEnterAnimation() {
        overridePendingTransition(R.anim.gm_qrcode_activity_enter_right, R.anim.gm_qrcode_activity_standby);
    }

    protected void overrideExitAnimation() {
        overridePendingTransition(R.anim.gm_qrcode_activity_standby, R.anim.gm_qrcode_activity_exit_right);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
}
