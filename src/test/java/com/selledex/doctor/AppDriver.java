package com.selledex.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.selledex.doctor.ui.launch.LoginActivity;

import stubs.backend.BackendServer;

/**
 * Runs the app in Robolectric the way a user does: the backend stand-in is started first and the
 * app pointed at it (the app.server setting), the manifest's launcher is launched, timers run, and
 * every screen an activity starts is followed.
 */
public final class AppDriver {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "doctor123";

    private static BackendServer backend;
    private static Object backendApp;

    private AppDriver() {
    }

    /** The backend stand-in of this test, on a free port of this machine. */
    public static synchronized BackendServer backend() {
        // Each test gets the backend as the data file seeds it, so no test sees another's writes.
        if (backend == null || backendApp != RuntimeEnvironment.getApplication()) {
            if (backend != null) {
                backend.stop();
            }
            backendApp = RuntimeEnvironment.getApplication();
            try {
                backend = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Robolectric runs on a plain JVM: this makes Retrofit deliver callbacks on the main
            // looper, as it does on Android.
            System.setProperty("java.vm.name", "Dalvik");
        }
        // Tests of another Robolectric configuration run in another sandbox, with their own copy
        // of this class and so their own server: the app of each test talks to its sandbox's.
        System.setProperty("app.server", "http://127.0.0.1:" + backend.getPort());
        return backend;
    }

    /** Launches the activity that the manifest names as launcher. */
    public static Activity launch() {
        backend();
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /**
     * From the launcher to Home as a user signs in: splash, Welcome (privacy accepted), the login
     * screen in password mode with the stand-in backend's account. Returns the Home screen.
     */
    public static Activity signIn() {
        launch();
        idle(2000);
        Activity welcome = next();
        if (dialogOf(welcome) != null) { // the privacy dialog shows until it is accepted once
            clickText(welcome, "同意");
        }
        clickText(welcome, "登录");
        LoginActivity login = (LoginActivity) next();
        clickText(login, "使用密码登录");
        login.binding.phoneEditText.setText(PHONE);
        login.binding.passwordEditText.setText(PASSWORD);
        login.binding.loginButton.performClick();
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = nextIntent()) != null);
        return open(home[0]);
    }

    private static Object process;

    /**
     * Each test has a new application with empty storage, but the JVM keeps the app's statics: as
     * a new process would, the cache manager forgets the caches it opened on an earlier test's files.
     */
    private static void newProcess() {
        if (process == RuntimeEnvironment.getApplication()) {
            return;
        }
        process = RuntimeEnvironment.getApplication();
        // A device's shared storage is mounted; Robolectric starts each test with it removed.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            java.lang.reflect.Field caches = unnamed.CacheManager.class.getDeclaredField("cacheMap");
            caches.setAccessible(true);
            ((java.util.Map<?, ?>) caches.get(null)).clear();
            // Image loaders are made anew: the threads of an earlier test's Picasso have ended.
            java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            java.lang.reflect.Field holder = unnamed.HttpClientHolder.class.getDeclaredField("instance");
            holder.setAccessible(true);
            holder.set(null, null);
            System.clearProperty("camera.picture"); // the camera sees no picture until a test shows one
            // The device's player reads the app's sounds (the scanner's 0.2 s beep).
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                    source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
            // So is the API client: the earlier one was made for the earlier test's server.
            unnamed.ApiManager.instance = null;
            java.lang.reflect.Field api = unnamed.ApiManager.class.getDeclaredField("apiService");
            api.setAccessible(true);
            api.set(null, null);
            // The statistics SDK too: an upload of an earlier test whose answer never came would
            // keep it sending, and hold this test's events back.
            java.lang.reflect.Field stats = com.selledex.statistics.StatisticsSDK.class.getDeclaredField("instance");
            stats.setAccessible(true);
            stats.set(null, null);
            // A process starts with the manifest's content providers created (Picasso's gives
            // Picasso.get() its context); Robolectric leaves that to the test.
            for (android.content.pm.ProviderInfo p : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> type = (Class<? extends android.content.ContentProvider>) Class.forName(p.name);
                Robolectric.buildContentProvider(type).create(p);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds a picture of a QR code of this text before the scan screen's camera (the stand-in's
     * camera.picture setting) and lets the screen's preview surface appear, as the device does.
     */
    public static void showQrCode(Activity scanner, String text) throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 150, 150);
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                boolean dark = x >= 125 && y >= 125 && x < 275 && y < 275 && code.get(x - 125, y - 125);
                picture.setRGB(x, y, dark ? 0x000000 : 0xffffff);
            }
        }
        java.io.File file = java.io.File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        javax.imageio.ImageIO.write(picture, "png", file);
        System.setProperty("camera.picture", file.getPath());
        android.view.SurfaceView preview = (android.view.SurfaceView) scanner.findViewById(R.id.capture_preview);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** Starts the activity that the intent resolves to, as the system would. */
    public static Activity open(Intent intent) {
        backend();
        newProcess();
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no activity for " + intent);
            }
            name = info.activityInfo.name;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that the app started (from any screen or service), opened; null if none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** The next started activity's intent, not opened. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper's clock run forward by ms, running what falls due, and the API calls it starts. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Runs the main looper while background work (network) goes on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no API call of the app is in flight and their results are shown. */
    public static void settle() {
        waitFor(() -> {
            try {
                java.lang.reflect.Field client = unnamed.ApiManager.class.getDeclaredField("okHttpClient");
                client.setAccessible(true);
                okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(unnamed.ApiManager.getInstance())).dispatcher();
                return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                        && shadowOf(Looper.getMainLooper()).isIdle();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        waitFor(() -> screen(activity).contains(text));
    }

    /** The screen as a user sees it: the activity's name, its visible texts and a showing dialog's. */
    public static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = dialogOf(activity);
        if (dialog != null) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    /** The showing dialog that this screen opened, if any. */
    public static Dialog dialogOf(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown view with this id on the screen, clicked. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + screen(activity));
        }
        view.performClick();
        idle(0);
    }

    /** The shown view (of the screen or its dialog) whose text is this, clicked. */
    public static void clickText(Activity activity, String text) {
        Dialog dialog = dialogOf(activity);
        View view = null;
        if (dialog != null) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + screen(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
