/*
 * Keeps a started service in the foreground with a status-bar notification that opens
 * MsgChatHistoryActivity when tapped. onCreate builds the notification and promotes the service,
 * onDestroy drops it, and onStartCommand returns START_STICKY so the system recreates the service
 * after killing it.
 */
package com.selledex.doctor.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.message.MsgChatHistoryActivity;

public class MsgService extends Service{
    @Override
    public void onCreate() {
        super.onCreate();

        //让service保持前台，并设置点击信息
        Intent intent = new Intent(this, MsgChatHistoryActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder.setContentTitle("示例私信服务");
        builder.setContentText("请勿关闭，否则将无法及时收到私信通知");
        builder.setSmallIcon(R.drawable.selledex_icon);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.getNotification();

        // ID 1 names this notification; stopForeground(true) in onDestroy also clears it from the
        // status bar.
        startForeground(1, notification);//前台服务的情况  信息展示在通知栏
    }

    @Override
    public void onDestroy() {
        stopForeground(true);//移除前台服务
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
