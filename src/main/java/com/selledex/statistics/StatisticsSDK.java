/*
 * Records analytics events, adds device and app fields to each one, and either posts it at once or
 * queues it in a SnappyDB store ("statistics", key "events") for a later batch upload. init must
 * run before anything else, because every entry point returns early while the singleton or its
 * context is missing. setCommonParamsCreator must also be called before the first event, or
 * building the event throws. Queued events are uploaded by sendAllByBatch in chunks of 100; failed
 * posts and events raised during an upload are held in a temp list, then merged back into the
 * store. onPageStart and onPageEnd keep open page visits in a static map and turn each finished
 * visit into a "page_view" event.
 */
package com.selledex.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.selledex.statistics.bean.CommonParams;
import com.selledex.statistics.bean.StatisticsApp;
import com.selledex.statistics.bean.StatisticsDevice;
import com.selledex.statistics.bean.StatisticsInfo;
import com.selledex.statistics.service.SendService;
import com.selledex.statistics.utils.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import unnamed.AppConfig2;
import unnamed.JsonUtils;

/**
 * All state lives either in static fields or on the one instance created by init, so every static
 * entry point works on the same queue, HTTP client and counters.
 */
public class StatisticsSDK {
    private static final String TAG = "StatisticsSDK";
    /**
     * Built once when the class loads, using the device's Android release; setCookie applies it to
     * the shared client before every post.
     */
    private static final String USER_AGENT = TAG + " AsyncHttpClient/1.4.7 Android/" + Build.VERSION.RELEASE;
    /**
     * The instance and client are created together on the first init, and later inits reuse both.
     */
    private static StatisticsSDK instance;
    /**
     * One client serves every post, so toPost and toPostGzip reset the Content-Encoding header
     * each time to undo what the previous post set.
     */
    private static AsyncHttpClient client;
    /**
     * Set by the three-argument init and checked first in toPost and toPostGzip, so while it is
     * non-empty every post goes there; passing null or "" to that init turns it off again.
     */
    private static String customHost;

    /**
     * A one-shot target set by the host overloads of onEvent and onEventNow; the next post uses it
     * and then sets it back to null.
     */
    private static String multifunctionHost;
    private Context mContext;
    private CommonParamsCreator mCommonParamsCreator;
    /**
     * Also chooses the test collector URL when neither host is set, and turns on JSON logging of
     * each event.
     */
    private static boolean isDebugMode = false;
    private static boolean statisticsEnabled = true;
    private static boolean useGzip = false;
    private static boolean sendInRealTime = false;
    /**
     * In-memory copy of the queue stored under "events"; saveToDB writes this whole list each
     * time, so the two must be kept in step.
     */
    private List<StatisticsInfo> mStatisticsInfos = new ArrayList<>();
    /**
     * Holds events raised while a batch upload is running, plus events whose post failed;
     * saveDataIfExistNew moves them into the main list and the store.
     */
    private List<StatisticsInfo> mTempStatisticsInfos = new ArrayList<>();
    /**
     * Open page visits keyed by page name; a second onPageStart with the same name replaces the
     * first before it is ever reported.
     */
    private static Map<String, HashMap<String, Object>> pages = new HashMap<>();
    /**
     * Stamped on every event in order and reset to 0 after an "on_app_session_over" event is
     * built, so it counts events within a session.
     */
    private static int serial_id = 0;
    /**
     * Set by sendAllByBatch when there is at least one batch, and cleared by the onFinish of the
     * last batch to complete.
     */
    private boolean isSending;
    /**
     * Number of batch posts whose onFinish has not run yet; for example, 250 queued events give 3.
     */
    private final AtomicInteger pendingBatches = new AtomicInteger();


    private StatisticsSDK(Context context) {
        // The application context lives as long as the process, so keeping it in a static
        // singleton does not hold on to an Activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * The creator is called once per event, so values such as location or network type are read
     * fresh for each event.
     */
    public void setCommonParamsCreator(CommonParamsCreator commonParamsCreator) {
        this.mCommonParamsCreator = commonParamsCreator;
    }

    /**
     * Repeated calls keep the existing instance and client and only replace the context; the debug
     * flag is updated on every call.
     */
    public static StatisticsSDK init(Context context, boolean initLogIsDebug) {
        LogUtil.setDebug(initLogIsDebug);
        isDebugMode = initLogIsDebug;
        if (instance == null) {
            instance = new StatisticsSDK(context);
            client = new AsyncHttpClient();
        } else {
            instance.mContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Sets customHost before delegating, so the host also changes on later calls even when the
     * instance already exists.
     */
    public static StatisticsSDK init(Context context, boolean initLogIsDebug, String host) {
        customHost = host;
        return init(context, initLogIsDebug);
    }

    public interface CommonParamsCreator {
        CommonParams createCommonParams();
    }

    /**
     * Throws NullPointerException when no creator is set or the creator returns null. It fills in
     * the app name with the package name when that is empty, and writes it back into the returned
     * CommonParams.
     */
    private StatisticsInfo assembleEventBean(String eventName, Map<String, Object> params) {
        if (mCommonParamsCreator == null)
            throw new NullPointerException("the mCommonParamsCreator can not be null, please call setCommonParamsCreator");
        CommonParams commonParams = mCommonParamsCreator.createCommonParams();
        if (commonParams == null)
            throw new NullPointerException("the commonParams can not be null, please return CommonParams");
        if (TextUtils.isEmpty(commonParams.app_name))
            commonParams.app_name = mContext.getPackageName();

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        StatisticsDevice statisticsDevice = new StatisticsDevice();
        statisticsDevice.device_id = commonParams.device_id;
        statisticsDevice.manufacturer = Build.MANUFACTURER;
        statisticsDevice.lat = commonParams.lat;
        statisticsDevice.lng = commonParams.lng;
        statisticsDevice.is_WiFi = String.valueOf(commonParams.is_WiFi);
        statisticsDevice.ip = commonParams.ip;

        StatisticsApp statisticsApp = new StatisticsApp();
        statisticsApp.name = commonParams.app_name;
        statisticsApp.version = commonParams.app_version_name;
        statisticsApp.channel = commonParams.channel;
        statisticsApp.current_city_id = commonParams.current_city_id;
        statisticsApp.user_type = commonParams.user_type;
        // Post-increment: the first event of a session gets 0 and the next gets 1.
        statisticsApp.serial_id = serial_id++;

        statisticsInfo.type = eventName;
        statisticsInfo.params = params;
        statisticsInfo.user_id = commonParams.user_id;
        statisticsInfo.app_session_id = commonParams.app_session_id;
        // Seconds since the epoch as text; for example, 12345678 ms becomes "12345".
        statisticsInfo.create_at = String.valueOf(System.currentTimeMillis() / 1000);
        statisticsInfo.version = String.valueOf(205);
        statisticsInfo.device = statisticsDevice;
        statisticsInfo.app = statisticsApp;
        // The reset happens after this event has taken its serial, so the session-over event keeps
        // the last number and the next event starts again at 0.
        if (eventName.equals("on_app_session_over")) {
            serial_id = 0;
        }
        return statisticsInfo;
    }

    public static void onEventNow(String eventName) {
        onEventNow(eventName, null);
    }

    /**
     * Never queues; the event is posted on its own whether or not a batch upload is running.
     */
    public static void onEventNow(String eventName, Map<String, Object> params) {
        if (!statisticsEnabled) return;
        if (instance == null || instance.mContext == null) {
            LogUtil.d(TAG, "no instance or no context!!");
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            LogUtil.d(TAG, "no type!!");
            return;
        }
        StatisticsInfo statisticsInfo = instance.assembleEventBean(eventName, params);
        if (isDebugMode) LogUtil.d(TAG, "add event: " + JsonUtils.toJson(statisticsInfo));

        instance.toSendSingleData(statisticsInfo);
    }


    /**
     * The host is stored before the enabled and instance checks, so even when this call returns
     * early, the next post of any event is sent to that host.
     */
    public static void onEventNow(String eventName, Map<String, Object> params, String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        multifunctionHost = host;
        if (!statisticsEnabled) return;
        if (instance == null || instance.mContext == null) {
            LogUtil.d(TAG, "no instance or no context!!");
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            LogUtil.d(TAG, "no type!!");
            return;
        }
        StatisticsInfo statisticsInfo = instance.assembleEventBean(eventName, params);
        if (isDebugMode) LogUtil.d(TAG, "add event: " + JsonUtils.toJson(statisticsInfo));

        instance.toSendSingleData(statisticsInfo);
    }

    public static void onEvent(String eventName) {
        onEvent(eventName, null);
    }

    /**
     * When realtime sending is off, the event goes to the temp list while a batch is running.
     * Otherwise it is appended to the main list, and the whole list is written to the store.
     */
    public static void onEvent(String eventName, Map<String, Object> params) {
        if (!statisticsEnabled) return;

        if (instance == null || instance.mContext == null) {
            LogUtil.d(TAG, "no instance or no context!!");
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            LogUtil.d(TAG, "no type!!");
            return;
        }
        StatisticsInfo statisticsInfo = instance.assembleEventBean(eventName, params);
        if (isDebugMode) LogUtil.d(TAG, "add event: " + JsonUtils.toJson(statisticsInfo));
        if (sendInRealTime) {
            instance.toSendSingleData(statisticsInfo);
            return;
        }

        if (instance.isSending) {
            LogUtil.d(TAG, "add to temp list");
            if (instance.mTempStatisticsInfos == null)
                instance.mTempStatisticsInfos = new ArrayList<>();
            instance.mTempStatisticsInfos.add(statisticsInfo);
        } else {
            LogUtil.d(TAG, "add to normal list");
            if (instance.mStatisticsInfos == null) {
                // A null list is reloaded from the store without deleting it there, so events
                // saved earlier are kept before the new one is added.
                instance.mStatisticsInfos = instance.queryAllData(false);
            }
            instance.mStatisticsInfos.add(statisticsInfo);
            // Rewrites the entire stored list for every event, so the cost grows with the length
            // of the queue.
            instance.saveToDB();
        }
    }


    /**
     * The event is always posted at once, so the host applies to this event's post.
     */
    public static void onEvent(String eventName, Map<String, Object> params, String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        multifunctionHost = host;
        if (!statisticsEnabled) return;

        if (instance == null || instance.mContext == null) {
            LogUtil.d(TAG, "no instance or no context!!");
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            LogUtil.d(TAG, "no type!!");
            return;
        }
        StatisticsInfo statisticsInfo = instance.assembleEventBean(eventName, params);
        if (isDebugMode) LogUtil.d(TAG, "add event: " + JsonUtils.toJson(statisticsInfo));
        if (sendInRealTime || !TextUtils.isEmpty(host)) {
            instance.toSendSingleData(statisticsInfo);
            return;
        }

        if (instance.isSending) {
            LogUtil.d(TAG, "add to temp list");
            if (instance.mTempStatisticsInfos == null)
                instance.mTempStatisticsInfos = new ArrayList<>();
            instance.mTempStatisticsInfos.add(statisticsInfo);
        } else {
            LogUtil.d(TAG, "add to normal list");
            if (instance.mStatisticsInfos == null) {
                instance.mStatisticsInfos = instance.queryAllData(false);
            }
            instance.mStatisticsInfos.add(statisticsInfo);
            instance.saveToDB();
        }
    }

    /**
     * Does nothing before init, because there is no instance to start the service from.
     */
    public static void startSendService() {
        LogUtil.d(TAG, "startSendService: instance = " + instance);
        if (instance != null) {
            instance.startSend();
        }
    }

    private void startSend() {
        LogUtil.d(TAG, "startSend: mContext = " + mContext);
        if (mContext != null) {
            // Starts SendService; stopSend stops it after the last batch upload finishes.
            Intent intent = new Intent(mContext, SendService.class);
            mContext.startService(intent);
        }
    }

    private void stopSend() {
        LogUtil.d(TAG, "stopSend: mContext = " + mContext);
        if (mContext != null) {
            Intent intent = new Intent(mContext, SendService.class);
            mContext.stopService(intent);
        }
    }

    /**
     * Reads and deletes the stored queue, empties the in-memory list and posts the events in
     * chunks of 100. Every chunk posts on its own, and the counter in pendingBatches decides which
     * callback finishes the upload.
     */
    public static void sendAllByBatch() {
        LogUtil.d(TAG, "sendAllByBatch() called");
        if (!statisticsEnabled)
            return;
        if (instance == null || instance.mContext == null) {
            LogUtil.d(TAG, "no instance or no context!!");
            return;
        }

        // Deleting the stored copy here means in-flight events exist only in batchData; failed
        // chunks come back through the temp list.
        ArrayList<StatisticsInfo> batchData = instance.queryAllData(true);
        instance.mStatisticsInfos.clear();
        LogUtil.d(TAG, "sendAllByBatch: clear normal data");

        int count = 100;
        int batchSize = 0;
        int listSize = batchData.size();
        // With nothing to send, the temp list is still flushed, but isSending is left unchanged
        // and the service is not stopped here.
        if (listSize == 0) {
            instance.saveDataIfExistNew();
        } else {
            instance.isSending = true;
            // Ceiling division: 250 events give (250 + 99) / 100 = 3. The counter is set before
            // any post starts, so an early onFinish cannot reach zero too soon.
            instance.pendingBatches.set((listSize + count - 1) / count);
            while (batchSize < listSize) {
                int oldBatchSize = batchSize;
                batchSize += count;
                List<StatisticsInfo> statisticsInfos;
                // With 250 events the chunks are 0–100, 100–200 and then 200–250, which is marked
                // last because batchSize is 300. With exactly 200 events, the second chunk
                // (100–200) is the last one.
                if (batchSize < listSize) {
                    // subList is a view over batchData, which is local and is not changed after
                    // this loop.
                    statisticsInfos = batchData.subList(oldBatchSize, batchSize);
                    instance.toSendBatchData(statisticsInfos, false);
                } else {
                    statisticsInfos = batchData.subList(oldBatchSize, listSize);
                    instance.toSendBatchData(statisticsInfos, true);
                }
            }
        }
    }

    /**
     * Returns the stored list, or an empty list when the store cannot be opened, the key is
     * missing or reading fails; it never returns null. With clear set, the key is deleted after
     * reading.
     */
    private ArrayList<StatisticsInfo> queryAllData(boolean clear) {
        ArrayList<StatisticsInfo> statisticsInfos = new ArrayList<>();
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(instance.mContext, "statistics");
        } catch (SnappydbException e) {
            LogUtil.d(TAG, "exception when open snappydb: statistics");
            e.printStackTrace();
            return statisticsInfos;
        }

        try {
            if (snappydb == null) {
                LogUtil.d(TAG, "snappydb is null");
                return statisticsInfos;
            }
            if (!snappydb.exists("events")) {
                LogUtil.d(TAG, "events is not exists!");
                closeDB(snappydb);
                return statisticsInfos;
            }
        } catch (SnappydbException e) {
            LogUtil.d(TAG, "exception when verify data: events");
            e.printStackTrace();
            closeDB(snappydb);
            return statisticsInfos;
        }

        try {
            // If this read throws, the empty list created above is kept and the delete step below
            // still runs.
            statisticsInfos = snappydb.getObject("events", ArrayList.class);
        } catch (SnappydbException e) {
            LogUtil.d(TAG, "exception when query data: events");
            e.printStackTrace();
        }

        try {
            if (clear) {
                snappydb.del("events");
                LogUtil.d(TAG, "sendAllByBatch: clear database data");
            }
            snappydb.close();
            LogUtil.d(TAG, "sendAllByBatch: close database");
        } catch (SnappydbException e) {
            LogUtil.d(TAG, "exception when delete data: events");
            e.printStackTrace();
        }
        // Guards against getObject giving back null, so callers can call size() and addAll()
        // without a check.
        if (statisticsInfos == null) statisticsInfos = new ArrayList<>();
        return statisticsInfos;
    }

    /**
     * Swallows close errors so the early-return paths in queryAllData can still return their empty
     * list.
     */
    private static void closeDB(DB snappydb) {
        try {
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compresses the whole payload in memory and returns null on an IOException; toPostGzip then
     * logs the problem and skips the post.
     */
    private HttpEntity getGzipHttpEntity(byte[] bytes) {
        HttpEntity httpEntity = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gout = new GZIPOutputStream(out);
            gout.write(bytes);
            // Closing writes the gzip trailer; reading the buffer before this would give a
            // truncated stream.
            gout.close();
            httpEntity = new ByteArrayEntity(out.toByteArray());
            ((AbstractHttpEntity) httpEntity).setContentEncoding("gzip");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return httpEntity;
    }

    /**
     * Wraps the one event in a list, so the body has the same JSON array shape as a batch. The
     * gzip path posts the raw compressed JSON, while the plain path sends it as the form field
     * "events".
     */
    private void toSendSingleData(final StatisticsInfo singleData) {
        List<StatisticsInfo> statisticsInfoList = new ArrayList<>();
        statisticsInfoList.add(singleData);
        String jsonData = JsonUtils.toJson(statisticsInfoList);
        LogUtil.d(TAG, "toSendSingleData: jsonData = " + jsonData);
        LogUtil.d(TAG, "toSendSingleData: useGzip = " + useGzip);
        if (useGzip) {
            try {
                byte[] bytes = jsonData.getBytes("UTF-8");
                toPostGzip(instance.getGzipHttpEntity(bytes), new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        LogUtil.d(TAG, "toSendSingleData: onSuccess");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtil.d(TAG, "toSendSingleData: onFailure and statusCode = " + statusCode);
                        // A failed event is parked in the temp list; the onFinish that follows
                        // persists it, so the next batch upload sends it again.
                        mTempStatisticsInfos.add(singleData);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after either outcome, so it also persists any events that
                        // onEvent parked in the temp list in the meantime.
                        saveDataIfExistNew();
                    }
                });

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            RequestParams params = new RequestParams();
            params.put("events", jsonData);
            toPost(params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtil.d(TAG, "toSendSingleData: onSuccess");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtil.d(TAG, "toSendSingleData: onFailure and statusCode = " + statusCode);
                    mTempStatisticsInfos.add(singleData);
                }

                @Override
                public void onFinish() {
                    // Same flush as the gzip branch above, run after either outcome.
                    saveDataIfExistNew();
                }
            });
        }
    }

    /**
     * Posts one chunk. On failure the whole chunk goes back to the temp list, and only the
     * callback that brings pendingBatches to zero ends the upload.
     */
    private void toSendBatchData(final List<StatisticsInfo> batchData, final boolean isLastBatch) {
        LogUtil.d(TAG, "toSendBatchData: batchData.size = " + batchData.size());
        String jsonData = JsonUtils.toJson(batchData);
        LogUtil.d(TAG, "toSendBatchData: jsonData = " + jsonData);
        LogUtil.d(TAG, "toSendBatchData: useGzip = " + useGzip);
        if (useGzip) {
            try {
                byte[] bytes = jsonData.getBytes("UTF-8");
                toPostGzip(instance.getGzipHttpEntity(bytes), new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        LogUtil.d(TAG, "toSendBatchData: onSuccess");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtil.d(TAG, "toSendBatchData: onFailure and statusCode = " + statusCode);
                        // The whole chunk is requeued, even when part of it may have been
                        // received.
                        mTempStatisticsInfos.addAll(batchData);
                    }

                    @Override
                    public void onFinish() {
                        // Only the onFinish of the last batch to finish flushes the temp list, clears
                        // isSending and stops SendService. Other batches only requeue their own failures.
                        if (pendingBatches.decrementAndGet() == 0) {
                            saveDataIfExistNew();
                            isSending = false;
                            stopSend();
                        }
                    }
                });

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            RequestParams params = new RequestParams();
            params.put("events", jsonData);
            toPost(params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtil.d(TAG, "toSendBatchData: onSuccess");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtil.d(TAG, "toSendBatchData: onFailure and statusCode = " + statusCode);
                    // Same requeue as the gzip branch: all events of the chunk return to the temp
                    // list.
                    mTempStatisticsInfos.addAll(batchData);
                }

                @Override
                public void onFinish() {
                    // decrementAndGet is atomic, so exactly one callback sees zero, however the
                    // callbacks interleave.
                    if (pendingBatches.decrementAndGet() == 0) {
                        saveDataIfExistNew();
                        isSending = false;
                        stopSend();
                    }
                }
            });
        }
    }

    /**
     * Chooses the target in this order: customHost, then the one-shot multifunctionHost, then the
     * test collector in debug mode, and otherwise the production collector.
     */
    private void toPostGzip(HttpEntity httpEntity, AsyncHttpResponseHandler handler) {
        if (httpEntity == null) {
            LogUtil.e(TAG, "toPostGzip: httpEntity is null!");
            return;
        }
        if (handler == null) {
            LogUtil.e(TAG, "toPostGzip: handler is null!");
            return;
        }
        // Removing the header before adding it keeps the shared client from sending it twice after
        // earlier gzip posts.
        client.removeHeader("Content-Encoding");
        client.addHeader("Content-Encoding", "gzip");
        setCookie(mContext);
        try {
            if (!TextUtils.isEmpty(customHost)) {
                client.post(mContext, customHost, httpEntity, null, handler);
            } else if (!TextUtils.isEmpty(multifunctionHost)) {
                client.post(mContext, multifunctionHost, httpEntity, null, handler);
                // Cleared after one use, so later posts fall back to the default target.
                multifunctionHost = null;
            } else if (isDebugMode) {
                client.post(mContext, AppConfig2.server("http://log.test.statistics.example") + "/log/collect", httpEntity, null, handler);
            } else {
                client.post(mContext, AppConfig2.server("https://log.statistics.example") + "/log/collect", httpEntity, null, handler);
            }
        } catch (Exception e) {
            // A post that throws is sent to the handler's failure and finish callbacks, with
            // status 0, so requeueing and the batch countdown still happen.
            handler.onFailure(0, null, (byte[]) null, e);
            handler.onFinish();
        }
    }

    /**
     * Sends a form-encoded body; the Content-Encoding header left by an earlier gzip post is
     * removed first.
     */
    private void toPost(RequestParams requestParams, AsyncHttpResponseHandler handler) {
        if (handler == null) return;
        client.removeHeader("Content-Encoding");
        setCookie(mContext);
        try {
            if (!TextUtils.isEmpty(customHost)) {
                client.post(mContext, customHost, requestParams, handler);
            } else if (!TextUtils.isEmpty(multifunctionHost)) {
                client.post(mContext, multifunctionHost, requestParams, handler);
                multifunctionHost = null;
            } else if (isDebugMode) {
                client.post(mContext, AppConfig2.server("http://log.test.statistics.example") + "/log/collect", requestParams, handler);
            } else {
                client.post(mContext, AppConfig2.server("https://log.statistics.example") + "/log/collect", requestParams, handler);
            }
        } catch (Exception e) {
            handler.onFailure(0, null, (byte[]) null, e);
            // Calls onFinish by hand, as in toPostGzip, so a post that throws still decrements
            // pendingBatches and flushes the temp list.
            handler.onFinish();
        }
    }

    /**
     * Sets the user agent on every call, then reuses the cookie store already on the client's HTTP
     * context, or creates a PersistentCookieStore when there is none.
     */
    private void setCookie(Context context) {
        client.setUserAgent(USER_AGENT);
        if (context == null) return;
        CookieStore cookieStore = (CookieStore) client.getHttpContext().getAttribute("http.cookie-store");
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(context);
        }
        client.setCookieStore(cookieStore);
    }

    /**
     * Does nothing when the temp list is empty. Otherwise it appends the temp events to the main
     * list, writes that list to the store and only then empties the temp list.
     */
    private void saveDataIfExistNew() {
        LogUtil.d(TAG, "saveDataIfExistNew: mStatisticsInfos.size() = " + mStatisticsInfos.size());
        LogUtil.d(TAG, "saveDataIfExistNew: mTempStatisticsInfos.size() = " + mTempStatisticsInfos.size());
        if (mTempStatisticsInfos.size() > 0) {
            mStatisticsInfos.addAll(mTempStatisticsInfos);
            saveToDB();
            mTempStatisticsInfos.clear();
            LogUtil.d(TAG, "saveDataIfExistNew: clear temp data");
        }
    }

    /**
     * Overwrites the whole "events" value with the current main list; the finally block closes the
     * store even when the write fails.
     */
    private void saveToDB() {
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(mContext, "statistics");
            snappydb.put("events", mStatisticsInfos);
            LogUtil.d(TAG, "saveToDB: finished");
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            if (snappydb != null) {
                try {
                    snappydb.close();
                } catch (SnappydbException e) {
                    // ignore this
                }
            }
        }
    }

    /**
     * True while a batch upload started by sendAllByBatch is in flight.
     */
    public static boolean isSending() {
        return instance != null && instance.isSending;
    }

    /**
     * Turns off event creation and batch sending; page visits are still recorded, but the
     * "page_view" event from onPageEnd is dropped by onEvent.
     */
    public static void setEnabled(boolean enabled) {
        statisticsEnabled = enabled;
    }

    public static void setUseGzip(boolean useGzip) {
        StatisticsSDK.useGzip = useGzip;
    }

    /**
     * Affects only the two-argument onEvent; onEventNow and the host overloads post at once
     * regardless of this flag.
     */
    public static void setSendInRealtime(boolean inRealtime) {
        sendInRealTime = inRealtime;
    }

    public static boolean isSendInRealtime() {
        return sendInRealTime;
    }


    /**
     * Stores the start time in seconds under "in"; the visit is reported only when onPageEnd is
     * called with the same name.
     */
    public static void onPageStart(String pageName, String business_id, String referrer, String referrer_id, String extra_param) {
        if (TextUtils.isEmpty(pageName)) {
            LogUtil.d(TAG, "onPageStart page_name is empty!!");
            return;
        }
        HashMap<String, Object> pageParams = new HashMap<>();
        pageParams.put("business_id", business_id);
        pageParams.put("extra_param", extra_param);
        pageParams.put("referrer", referrer);
        pageParams.put("in", String.valueOf(System.currentTimeMillis() / 1000));
        pageParams.put("referrer_id", referrer_id);
        pages.put(pageName, pageParams);
    }

    public static void onPageStart(String pageName, String business_id, String referrer, String referrer_id, String extra_param, String referrer_tab_name, int is_push) {
        if (TextUtils.isEmpty(pageName)) {
            LogUtil.d(TAG, "onPageStart page_name is empty!!");
            return;
        }
        HashMap<String, Object> pageParams = new HashMap<>();
        pageParams.put("business_id", business_id);
        pageParams.put("extra_param", extra_param);
        // Stored as an Integer, unlike the other values, which are strings.
        pageParams.put("is_push", is_push);
        pageParams.put("referrer", referrer);
        pageParams.put("in", String.valueOf(System.currentTimeMillis() / 1000));
        pageParams.put("referrer_id", referrer_id);
        pageParams.put("referrer_tab_name", referrer_tab_name);
        pages.put(pageName, pageParams);
    }

    /**
     * Keeps the caller's map itself, which onPageEnd later adds page_name, out and fake to.
     */
    public static void onPageStart(String pageName, HashMap<String, Object> pageParams) {
        if (pageParams == null) {
            LogUtil.d(TAG, "onPageStart params is empty!!");
            return;
        }
        if (TextUtils.isEmpty(pageName)) {
            LogUtil.d(TAG, "onPageStart page_name is empty!!");
            return;
        }
        pages.put(pageName, pageParams);
    }


    public static void onPageEnd(String pageName) {
        // Passing empty strings keeps whatever business_id and extra_param were set at start.
        onPageEnd(pageName, "", "");
    }

    /**
     * Removes the entry, so each start yields at most one "page_view"; non-empty arguments replace
     * the values from the start. For example, "in" of 100 with the end at second 160 gives "out"
     * of "160".
     */
    public static void onPageEnd(String pageName, String business_id, String extra_param) {
        if (TextUtils.isEmpty(pageName) || pages == null) return;
        HashMap<String, Object> pageParams = pages.remove(pageName);
        if (pageParams == null) return;

        pageParams.put("page_name", pageName);
        if (!TextUtils.isEmpty(business_id))
            pageParams.put("business_id", business_id);
        if (!TextUtils.isEmpty(extra_param))
            pageParams.put("extra_param", extra_param);
        pageParams.put("out", String.valueOf(System.currentTimeMillis() / 1000));
        pageParams.put("fake", 0);
        onEvent("page_view", pageParams);
    }

}
