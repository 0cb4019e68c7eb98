/*
 * Handles push broadcasts: it stores the registration id, wakes the screen and relays received
 * notifications, and routes opened notifications to a page. Intents that are null or have no
 * extras open the home page. Opened notifications go to the welcome page when the user is not
 * logged in. Otherwise the JSON extra is read for a pushUrl, and any failure to get one falls back
 * to the home page. A pushUrl with the gmdoctor scheme is started as a view intent, which the base
 * activity passes to onUriReceived.
 */
package com.selledex.doctor.common.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.selledex.doctor.module.HomeActivity;
import com.selledex.doctor.module.personal.ui.WelcomeActivity;

import unnamed.JPushHelper;
import unnamed.JsonData;
import unnamed.JsonUtils;
import unnamed.LocalBroadcaster;
import unnamed.LogUtils;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtils;

/**
 * 推送消息接收
 */
public class PushReceiver extends BroadcastReceiver
{
    /**
     * Fetched lazily on the first received notification and kept for this receiver instance.
     */
    private LocalBroadcaster localBroadcaster;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null || intent.getExtras() == null)
        {
            // A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
            // one from here.
            context.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else
        {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
            {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                // An empty or missing id is ignored, so any stored id stays unchanged.
                if (!TextUtils.isEmpty(regId))
                {
                    JPushHelper.getInstance(context).setRegistrationId(context, regId);
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
            {
                handleNotificationOpened(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
            {
                // 接受到通知
                ScreenUtils.wakeUp(context, 15000L);
                // The local broadcast carries only the action, with no notification data.
                sendPushBroadcast(context);
            }
        }
    }

    private void handleNotificationOpened(Context context, Bundle bundle)
    {
        // 如果没有登录
        if (!PreferenceHelper.getInstance(context).getBoolean("islogin", false))
        {
            context.startActivity(new Intent(context, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else
        {
            if (bundle == null)
            {
                openHome(context);
            } else
            {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                LogUtils.debug("PushReceiver extra==>" + extra);
                if (TextUtils.isEmpty(extra))
                {
                    openHome(context);
                } else
                {
                    JsonData jsonObject = null;
                    try
                    {
                        jsonObject = JsonUtils.parseObject(extra);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        openHome(context);
                        return;
                    }
                    if (jsonObject == null)
                    {
                        openHome(context);
                    } else
                    {
                        String uri = jsonObject.getString("pushUrl");
                        if (TextUtils.isEmpty(uri))
                        {
                            openHome(context);
                        } else
                        {
                            Intent homeIntent;
                            // When the static flag is 0 or 2, home is opened first, and the scheme
                            // intent below is still started after it.
                            if (HomeActivity.sInitialized == 0 || HomeActivity.sInitialized == 2)
                            {
                                openHome(context);
                            }

                            // 如果接受到正确scheme, 执行跳转
                            Uri pushUri = Uri.parse(uri.trim());
                            if ("gmdoctor".equalsIgnoreCase(pushUri.getScheme()))
                            {
                                homeIntent = new Intent(Intent.ACTION_VIEW, pushUri);
                                context.startActivity(homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 直接回到HomeActivity
     */
    private void openHome(Context context)
    {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
    }

    private void sendPushBroadcast(Context context)
    {
        if (localBroadcaster == null)
        {
            localBroadcaster = LocalBroadcaster.getInstance(context);
        }
        Intent intent = new Intent();
        intent.setAction("com.gmdoctor.push");

        localBroadcaster.sendBroadcast(intent);
    }
}
