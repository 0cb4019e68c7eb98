/*
 * Wraps the JPush SDK: it initialises push, creates the notification channel, and keeps the device
 * registration id in a cache together with a flag saying whether the server has received it. The
 * flow is init, then syncRegistration reading the SDK's id, then onRegistrationIdReceived storing
 * a new or changed id and clearing the flag, then sendRegistrationIdToServer posting it when the
 * flag is false and setting the flag only on success. getInstance replaces the stored context on
 * every call, so all methods use the last caller's context.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.selledex.doctor.R;
import com.selledex.doctor.domain.GMResponse;

public class PushManager {

    private static PushManager instance;
    private Context context;
    private String registrationId = null;

    private PushManager() {
    }

    /**
     * Synchronized, so only one instance is created; the context is replaced even when the
     * instance already exists.
     */
    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }

        instance.setContext(context);
        return instance;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    //初始化
    public void init() {
        JPushInterface.init(context);
        //android 8.0 之后通过创建 channel来加入通知栏
        createNotificationChannel();

        JPushInterface.setDebugMode(false);

        // Keeps only the single latest notification in the notification bar.
        JPushInterface.setLatestNotificationNumber(context, 1);
        syncRegistration();
    }

    /**
     * 保证 未发送的id 重复尝试获取发送
     */
    public void syncRegistration() {
        // An empty id means nothing is stored yet; calling again later retries.
        String id = JPushInterface.getRegistrationID(context);
        if (!TextUtils.isEmpty(id)) {
            onRegistrationIdReceived(context, id);
        }
    }

    public String getRegistrationId() {
        // Lazily loads the id from the cache and returns "" rather than null when none is known.
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = CacheManager.getCache(AppConfig2.PUSH_CACHE).getString("registration_id", null);
        }
        return TextUtils.isEmpty(registrationId) ? "" : registrationId;
    }


    public void saveRegistrationId(String id) {
        // An empty id is ignored, so this method never clears a saved id.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        registrationId = id;
        CacheManager.getCache(AppConfig2.PUSH_CACHE).putString("registration_id", id).apply();
    }


    public void stopPush() {
        JPushInterface.stopPush(context);
    }

    public void resumePush() {
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    public void onRegistrationIdReceived(Context context, String registrationId) {
        String savedRegId = CacheManager.getCache(AppConfig2.PUSH_CACHE).getString("registration_id", "");
        // Stores the id and clears the sent flag when nothing was saved or the saved id differs;
        // the same id leaves the flag alone, so it is not sent again.
        if (TextUtils.isEmpty(savedRegId) || (!TextUtils.isEmpty(savedRegId) && !savedRegId.equals(registrationId))) {
            PushManager.getInstance(context).saveRegistrationId(registrationId);
            CacheManager.getCache(AppConfig2.PUSH_CACHE).putBoolean(AppConfig2.RegistrationKeys.SENDED_REGISTRATION_ID, false).apply();
        }
    }

    public void sendRegistrationIdToServer() {

        // ApiManager.getApiService returns null until ApiManager.getInstance has run, so that must
        // happen before this is called.
        boolean isSended = CacheManager.getCache(AppConfig2.PUSH_CACHE).getBoolean(AppConfig2.RegistrationKeys.SENDED_REGISTRATION_ID, false);
        AlbumLog.log("PushManager isSended is " + isSended + ", getRegistrationId() is " + getRegistrationId());

        if (!isSended && !TextUtils.isEmpty(getRegistrationId())) {

            AlbumLog.log("发送registrationId到服务器~~~" + getRegistrationId());

            ApiManager.getApiService().registerPush(
                    getRegistrationId()
            ).enqueue(new ApiCallback(0) {
                // Errors are ignored and the flag stays false, so a later call sends the id again.
                @Override
                public void onError(int requestId, int errorCode, String errorMessage) {

                }

                @Override
                public void onSuccess(int requestId, Object data, GMResponse gmResponse) {
                    // Only a successful response marks the id as sent.
                    CacheManager.getCache(AppConfig2.PUSH_CACHE).putBoolean(AppConfig2.RegistrationKeys.SENDED_REGISTRATION_ID, true).apply();
                }
            });
        }
    }

    /**
     * android 8.0之后通知栏通知，必须创建channel才能显示
     */
    private void createNotificationChannel() {
        //Android 8.0 之后可以创建channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0 (API 26); older versions skip this step.
            final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Uses a fixed channel id with high importance, lights and vibration.
                NotificationChannel channel = new NotificationChannel("selledex_doctor_jpush_channel",
                        context.getString(R.string.push_mormal), NotificationManager.IMPORTANCE_HIGH);

                channel.enableLights(true);
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
            }
        }
    }
}
