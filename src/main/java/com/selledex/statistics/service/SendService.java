/*
 * Starts an upload of the statistics queue each time the service is started and never allows
 * binding. After sendAllByBatch, it stops at once when nothing is being sent; otherwise it stays
 * alive until the batch upload stops it.
 */
package com.selledex.statistics.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selledex.statistics.StatisticsSDK;
import com.selledex.statistics.utils.LogUtil;

/**
 * Uploads the queued events in batches (StatisticsSDK.sendAllByBatch, over loopj's
 * AsyncHttpClient). The last batch stops the service when it finishes; when nothing was queued it
 * stops at once.
 */
public class SendService extends Service {

    private static final String TAG = "SendService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand: startId = " + startId);
        StatisticsSDK.sendAllByBatch();
        if (!StatisticsSDK.isSending()) {
            // stopSelf(startId) has no effect if a later start has arrived, so a newer upload
            // request is never cut off.
            stopSelf(startId);
        }
        // START_NOT_STICKY: the service is not restarted if its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
