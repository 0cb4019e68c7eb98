/*
 * Handles JPush broadcasts by action. A registration ID is handed to PushManager. An opened
 * notification is routed to a screen. A received notification wakes the device and is re-sent as a
 * local broadcast. The opened path checks the cached login flag, parses the EXTRA JSON into
 * PushInfo, and falls back to HomeActivity when the payload or URL is missing. An intent without
 * extras just opens HomeActivity.
 */
package com.selledex.doctor.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selledex.doctor.bean.PushInfo;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.ui.launch.WelcomeActivity;

import unnamed.AlbumLog;
import unnamed.AppConfig2;
import unnamed.CacheManager;
import unnamed.DeviceInfo;
import unnamed.JsonUtils;
import unnamed.PushManager;

/**
 * 极光推送消息
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * Created on the first received notification and reused for later broadcasts from this
     * receiver instance.
     */
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                String registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                if (!TextUtils.isEmpty(registrationId)) {
                    PushManager.getInstance(context).onRegistrationIdReceived(context,registrationId);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                handleNotificationOpened(context,bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                DeviceInfo.wakeUp(15*1000);
                sendMsgArriveBroadcast(context,bundle);
            }
            // Every intent with extras returns here, even when its action matched none of the
            // branches; only an extras-less intent reaches the launch below.
            return;
        }
        context.startActivity(
                new Intent(context, HomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    //处理点击跳转事件
    private void handleNotificationOpened(Context context,Bundle bundle){
        // islogin defaults to false, so a missing cache entry counts as logged out.
        if (!CacheManager.getCache(AppConfig2.CACHE_NAME).getBoolean("islogin", false)) {
            context.startActivity(new Intent(context, WelcomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            //因为没有完成登录，此处不做任何处理
            return;
        }
        if (bundle == null) {
            startHomeActivity(context);
            return;
        }
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        AlbumLog.log("PushReceiver extra==>" + extras);
        PushInfo pushInfo = null;
        // A parse exception is only printed; pushInfo stays null and the null check below sends
        // the user home.
        try {
            pushInfo = JsonUtils.fromJson(extras, PushInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pushInfo == null) {
            startHomeActivity(context);
            return;
        }
        if (TextUtils.isEmpty(pushInfo.pushUrl)) {
            //没有跳转url,默认跳转HOME
            startHomeActivity(context);
            return;
        }

        // With launchCount 0 or 2, HomeActivity is started before the deep link; any other count
        // launches only the deep link.
        if (HomeActivity.launchCount == 0 || HomeActivity.launchCount == 2) {
            startHomeActivity(context);
        }

        // A URL with any other scheme launches nothing further, so the user gets HomeActivity only
        // if it was started just above.
        if(pushInfo.pushUrl.startsWith("gmdoctor://")){
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pushInfo.pushUrl))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }catch (Exception e){
                e.printStackTrace();
                // If resolving or starting the URL throws, HomeActivity is opened instead.
                startHomeActivity(context);
            }
        }

    }

    private void startHomeActivity(Context context){
        context.startActivity(
                new Intent(context, HomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    //发出私信消息到达广播
    private void sendMsgArriveBroadcast(Context context,Bundle bundle){
        if (localBroadcastManager==null){
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        AlbumLog.log("PushReceiver sendMsgArriveBroadcast==>" + extras);
        PushInfo pushInfo = null;
        try {
            pushInfo = JsonUtils.fromJson(extras, PushInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The local broadcast is sent even when parsing failed; user_key is attached only when
        // present, so receivers must cope with it missing.
        Intent intent = new Intent();
        if(pushInfo!=null&&!TextUtils.isEmpty(pushInfo.user_key)){
            intent.putExtra("user_key",pushInfo.user_key);

        }
        intent.setAction("com.gmdoctor.push");
        localBroadcastManager.sendBroadcast(intent);

    }

}
