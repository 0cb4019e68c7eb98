/*
 * Robolectric tests that drive the signed-in app through AppDriver to check sharing through
 * ShareSDK's recorded shares, WeChat's entry callbacks, JPush registration, delivery and taps, the
 * message and common services, and QR scanning modes. Each test signs in or launches, acts on
 * views or view models, pumps the main looper with AppDriver.idle or waitFor, then asserts on
 * recorded shares, toasts, started intents and started services. ShareSDK's share record is
 * static, so clear() empties it before each test. Started activities are read from a queue through
 * AppDriver.nextIntent, so tests drain it before the step they check. The helpers at the end find
 * views by type or by exact text with depth-first walks from a decor view.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;
import com.selledex.doctor.push.MsgService;
import com.selledex.doctor.push.receiver.CommonService;
import com.selledex.doctor.ui.message.MsgChatHistoryActivity;
import com.selledex.doctor.wxapi.WXEntryActivity;
import unnamed.AppConfig2;
import unnamed.BaseViewModel;
import unnamed.CacheManager;
import unnamed.MainTabViewModel;
import unnamed.PersonalInfoViewModel;
import unnamed.PropertyObservable;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.webview.JsToNative;
import com.selledex.share.DialogForShare;
import com.selledex.qrcode.CaptureActivity;
import android.net.Uri;

import unnamed.DeepLinkUtils;
import unnamed.ServiceItemBindingBase;

/**
 * Jobs 99 to 101: sharing through the ShareSDK stand-in (which records each share and answers
 * the dialog's listener at once) and WeChat's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void clear() {
        // Empties the static share record so getShares and getLastShare see only this test's
        // shares; without it, the count of 7 below could include shares from earlier tests.
        ShareSDK.clearShares();
    }

    /** Job 99: my services -> a service's share button -> each platform of the share panel. */
    @Test
    public void shareServiceToEachPlatformOfThePanel() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        // Position 3 of the home grid leads to the services list, which AppDriver.next returns as
        // the newly started activity.
        home.homeFragment.viewModel.onItemClick(home.homeFragment.binding.recyclerView, 3);
        Activity services = AppDriver.next();
        // The list fills asynchronously, so this pumps the looper 20 ms at a time until the first
        // service's title shows; firstRow below needs that row to exist.
        AppDriver.waitFor(() -> {
            AppDriver.idle(20);
            return AppDriver.screen(services).contains("光子嫩肤");
        });

        // Each row holds the panel label to tap, the ShareSDK platform name expected, and the
        // expected share type as text. Both screenshot entries expect type 2 and the five page
        // entries type 4.
        String[][] panel = {
                {"截图分享给微信好友", "Wechat", "2"}, {"截图分享到朋友圈", "WechatMoments", "2"},
                {"微信好友", "Wechat", "4"}, {"朋友圈", "WechatMoments", "4"},
                {"QQ好友", "QQ", "4"}, {"QQ空间", "QZone", "4"}, {"新浪微博", "SinaWeibo", "4"}};
        // The panel is reopened for each entry because a pick closes it, as the assertNull below
        // checks. The 400 ms idle lets the share finish and its toast show.
        for (String[] entry : panel) {
            firstRow(services).shareButton.performClick();
            AppDriver.idle(0);
            clickPanelItem(services, entry[0]);
            AppDriver.idle(400);
            // Each pick records exactly one share, so the last one belongs to the entry just
            // tapped.
            ShareSDK.Share share = ShareSDK.getLastShare();
            assertEquals(entry[1], share.platform);
            assertEquals(Integer.parseInt(entry[2]), share.shareType);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertNull("the panel closed", AppDriver.dialogOf(services));
        }
        // Shares are recorded in panel order, so index 0 is the WeChat friend screenshot, 2 the
        // WeChat friend page share and 4 the QQ share.
        List<ShareSDK.Share> shares = ShareSDK.getShares();
        assertEquals(7, shares.size());
        // a page share carries the service's page and texts; a screenshot share only its picture
        assertEquals("光子嫩肤", shares.get(2).params.getTitle());
        // The page URL names the first row's service, s1, under the backend's hybrid path.
        assertTrue(shares.get(2).params.getUrl().endsWith("api/client/hybrid/service/s1"));
        assertTrue(shares.get(0).params.getImageUrl().endsWith("img/service_1.png"));
        // The screenshot share carries the picture of that service but no page URL.
        assertNull(shares.get(0).params.getUrl());
        // The QQ share also carries a site text, unlike what is checked for the others.
        assertEquals("医生助手", shares.get(4).params.getSite());
    }

    /** Job 99, copy link: a web page whose data carries share_data shows the share icon. */
    @Test
    public void sharePanelOfAPageCopiesItsLink() throws Exception {
        Activity home = AppDriver.signIn();
        // Opens the invitation page through the same common_webview deep link a banner uses.
        Activity page = openPage(home, "gmdoctor://common_webview?url=" + AppDriver.backend().baseUrl() + "api/client/hybrid/invitation");
        // The URL with code=DRD1 is both where the page data is fetched from and what copy link
        // must put on the clipboard.
        String url = AppDriver.backend().baseUrl() + "api/client/hybrid/invitation?code=DRD1";
        // The page's script hands its page data to the app.
        bridge(page).handleMessage(WebJobsTest.pagedata(WebJobsTest.get(url)));
        AppDriver.idle(0);
        // The title bar's right button is the share icon; it turns visible only after the page
        // data carrying share data has reached the bridge.
        View share = page.findViewById(com.selledex.doctor.R.id.titlebarNormal_iv_rightBtn);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        AppDriver.idle(0);
        // The screen dump is the failure message, so a missing "复制链接" entry shows what the panel
        // held instead.
        assertTrue(AppDriver.screen(page), AppDriver.screen(page).contains("复制链接"));
        clickPanelItem(page, "复制链接");
        AppDriver.idle(400);
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the full page URL, query included, not the base invitation URL.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying a link records no ShareSDK share.
        assertTrue(ShareSDK.getShares().isEmpty());
    }

    /** The panel's entries follow the share data and the builder: screenshots, copy link, extras. */
    @Test
    public void panelEntriesFollowTheShareData() {
        Activity home = AppDriver.signIn();
        // The bean has a page URL, a wechat_screenshot with empty content and a
        // wechatline_screenshot with a picture.
        com.selledex.share.bean.ShareBean bean = unnamed.JsonUtils.fromJson(
                "{\"url\":\"http://a.example/p\",\"wechat_screenshot\":{\"content\":\"\"},"
                        + "\"wechatline_screenshot\":{\"content\":\"http://a.example/s.png\"}}",
                com.selledex.share.bean.ShareBean.class);
        // one screenshot without its picture: the entries without screenshots
        assertEquals("[微信好友, 朋友圈, QQ好友, QQ空间, 新浪微博]",
                panelTexts(new DialogForShare.Builder(home).setShareBean(bean).build()).toString());
        // With wechat_screenshot gone and only wechatline_screenshot left, the screenshot entries
        // still stay off; setCopyLinkUrl adds "复制链接" as the last entry.
        bean.wechat_screenshot = null;
        List<String> texts = panelTexts(new DialogForShare.Builder(home).setShareBean(bean)
                .setCopyLinkUrl("http://a.example/p").build());
        assertEquals("[微信好友, 朋友圈, QQ好友, QQ空间, 新浪微博, 复制链接]", texts.toString());
    }

    /** Job 100: a page asks for the WeChat panel; the result goes back to the page's script. */
    @Test
    public void wechatShareFromAPageReportsBackToItsScript() {
        Activity home = AppDriver.signIn();
        Activity page = openPage(home, "gmdoctor://common_webview?url=" + AppDriver.backend().baseUrl() + "api/client/hybrid/invitation");
        // The page's request gives a shared URL and image plus per-platform texts: a title and
        // content for "wechat", only content for "wechatline".
        bridge(page).showWXShareView("{\"url\":\"http://h.example/i\",\"image\":\"http://h.example/i.png\","
                + "\"wechat\":{\"title\":\"邀请\",\"content\":\"邀请码\"},\"wechatline\":{\"content\":\"邀请同行\"}}");
        AppDriver.idle(0);
        // Tapping "朋友圈" picks WechatMoments; the panel answers at once, so no long idle is needed.
        AppDriver.clickText(page, "朋友圈");
        AppDriver.idle(0);
        ShareSDK.Share share = ShareSDK.getLastShare();
        assertEquals("WechatMoments", share.platform);
        // The moments share takes the wechatline content as its title, not the wechat title.
        assertEquals("邀请同行", share.params.getTitle());
        assertEquals("http://h.example/i", share.params.getUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        WebView web = webView(page);
        // The result goes back by loading a javascript: URL that calls gm.util.wechatShare with
        // state 1 and type wechatTimeline.
        assertEquals("javascript:gm.util.wechatShare(JSON.stringify({\"state\":1,\"type\":\"wechatTimeline\"}))",
                shadowOf(web).getLastLoadedUrl());
        assertNull(AppDriver.dialogOf(page));
    }

    /** Job 101: WeChat asks for a message (the app opens) or shows one (its extInfo toasts). */
    @Test
    public void wechatRequestsReachTheAppsEntryActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // A get-message request makes the entry activity finish itself and open SplashActivity.
        Activity entry = AppDriver.open(WechatHandlerActivity.newRequestIntent(app, WXEntryActivity.class,
                WechatHandlerActivity.REQUEST_GET_MESSAGE, "from wechat"));
        assertTrue(entry.isFinishing());
        Activity opened = AppDriver.next();
        assertEquals("SplashActivity", opened.getClass().getSimpleName());

        // A show-message request toasts its extInfo verbatim and starts no activity, as the null
        // nextIntent proves.
        AppDriver.open(WechatHandlerActivity.newRequestIntent(app, WXEntryActivity.class,
                WechatHandlerActivity.REQUEST_SHOW_MESSAGE, "gmdoctor://chat?user_key=uk_1001"));
        assertEquals("gmdoctor://chat?user_key=uk_1001", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextIntent());
    }

    /** Job 102: the JPush id reaches the server when Home resumes, once per new id. */
    @Test
    public void pushRegistrationIsUploadedOncePerNewId() {
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        // Sign-in leaves JPush with a non-empty id; the wait passes once the backend has stored
        // that id.
        String id = JPushInterface.getRegistrationID(app);
        assertFalse(id.isEmpty());
        AppDriver.waitFor(() -> id.equals(AppDriver.backend().pushRegistrationId()));

        // the same id again (JPush repeats it at each start): nothing is left to send
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, id));
        AppDriver.idle(0);
        assertTrue(CacheManager.getCache(AppConfig2.PUSH_CACHE).getBoolean(AppConfig2.RegistrationKeys.SENDED_REGISTRATION_ID, false));
        // a new id: sent on the next resume
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a1b2c3d4e5"));
        AppDriver.idle(0);
        resume(home);
        AppDriver.waitFor(() -> "1a0018970a1b2c3d4e5".equals(AppDriver.backend().pushRegistrationId()));
    }

    /** Job 103: a push while the app runs wakes the screen and tells the open screens to reload. */
    @Test
    public void pushReceivedWakesTheScreenAndRefreshesHome() {
        Context app = RuntimeEnvironment.getApplication();
        AppDriver.signIn();
        List<String> heard = new ArrayList<>();
        // Records the user_key of each local "com.gmdoctor.push" broadcast; String.valueOf turns a
        // missing key into the text "null".
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(String.valueOf(intent.getStringExtra("user_key")));
            }
        }, new IntentFilter("com.gmdoctor.push"));
        // A one-element array lets the anonymous callback count changes through a captured final
        // local.
        int[] badgeReads = {0};
        // Any change to the static remind observable counts as Home rereading its badge.
        BaseViewModel.remind.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fieldId) {
                badgeReads[0]++;
            }
        });

        // A received push whose extras carry user_key uk_1001 should produce exactly one broadcast
        // naming that user.
        JPushInterface.deliverNotification(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"user_key\":\"uk_1001\"}");
        AppDriver.idle(0);
        assertEquals("[uk_1001]", heard.toString());
        // The service holds the latest wake lock it took, so the screen was woken.
        PowerManager.WakeLock wake = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wake.isHeld());
        AppDriver.waitFor(() -> badgeReads[0] > 0);

        // a push whose data cannot be read still refreshes, without a user
        JPushInterface.deliverNotification(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "not json");
        AppDriver.idle(0);
        // The unreadable push still broadcast, with no user_key, so the record gains "null".
        assertEquals("[uk_1001, null]", heard.toString());
    }

    /** Job 104: tapping a push opens Home and then the push's gmdoctor:// screen. */
    @Test
    public void tappingAPushOpensItsTarget() {
        Context app = RuntimeEnvironment.getApplication();
        AppDriver.signIn();
        // Drains the activities Home started on its own, so started() below sees only what the tap
        // starts.
        while (AppDriver.nextIntent() != null) {
            // what Home opened on its own
        }
        JPushInterface.deliverNotification(app, JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"pushUrl\":\"gmdoctor://chat?user_key=uk_1001\",\"user_key\":\"uk_1001\"}");
        AppDriver.idle(0);
        // A tap with a pushUrl starts two activities, Home by component and the link by data
        // alone; their order isn't fixed, so they are told apart by a null component.
        List<Intent> started = started();
        assertEquals(2, started.size());
        Intent view = started.get(0).getComponent() == null ? started.get(0) : started.get(1);
        Intent other = view == started.get(0) ? started.get(1) : started.get(0);
        assertTrue(other.getComponent().getClassName().endsWith("HomeActivity"));
        assertEquals("gmdoctor://chat?user_key=uk_1001", view.getDataString());
        // Opening the link's intent resolves to the chat detail screen, which then loads the
        // chat's contact name.
        Activity chat = AppDriver.open(view);
        assertEquals("MsgChatDetailActivity", chat.getClass().getSimpleName());
        AppDriver.waitForText(chat, "张小姐");

        // no target: Home only
        JPushInterface.deliverNotification(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"user_key\":\"uk_1001\"}");
        AppDriver.idle(0);
        // Without pushUrl, only Home is started.
        started = started();
        assertEquals(1, started.size());
        assertTrue(started.get(0).getComponent().getClassName().endsWith("HomeActivity"));
    }

    /** Job 104, signed out: a tapped push leads to Welcome whatever it carries. */
    @Test
    public void tappingAPushWhenSignedOutOpensWelcome() {
        Context app = RuntimeEnvironment.getApplication();
        // Launches without signing in; the 2000 ms idle lets the first screen start, and
        // nextIntent discards that start.
        AppDriver.launch();
        AppDriver.idle(2000);
        AppDriver.nextIntent();
        JPushInterface.deliverNotification(app, JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"pushUrl\":\"gmdoctor://chat?user_key=uk_1001\"}");
        AppDriver.idle(0);
        List<Intent> started = started();
        assertEquals(1, started.size());
        // Signed out, the tap opens only WelcomeActivity even though a pushUrl was given.
        assertTrue(started.get(0).getComponent().getClassName().endsWith("WelcomeActivity"));
    }

    /**
     * Job 105: on a vivo phone with notifications off, Home asks to turn them on; once they are,
     * Home starts the private-message service, which stays in the foreground with its notice.
     */
    @Test
    public void msgServiceRunsInTheForegroundAfterNotificationsAreOn() {
        Context app = RuntimeEnvironment.getApplication();
        // Home's notification prompt is checked on a phone reporting vivo as its maker, set on the
        // static Build field.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, Home shows a dialog whose "去开启" opens the app's notification
        // settings.
        shadowOf(nm).setNotificationsEnabled(false);
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        clickInShownDialog("去开启");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppDriver.nextIntent().getAction());
        shadowOf(nm).setNotificationsEnabled(true);
        // Turning notifications on and resuming Home makes it start MsgService.
        resume(home);
        Intent start;
        // Skips other started services until MsgService or the end of the queue; null means Home
        // never started it.
        do {
            start = shadowOf((Application) app).getNextStartedService();
        } while (start != null && !MsgService.class.getName().equals(start.getComponent().getClassName()));
        assertNotNull("Home started MsgService", start);

        // Building the service from the same start intent; onStartCommand asks to be restarted and
        // posts the foreground notice.
        MsgService service = Robolectric.buildService(MsgService.class, start).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 1));
        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertEquals("请勿关闭，否则将无法及时收到私信通知", shadowOf(notice).getContentText().toString());
        // Tapping the notice opens the private-message history screen.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MsgChatHistoryActivity.class.getName(), tap.getComponent().getClassName());
        // Destroying the service takes it out of the foreground.
        service.onDestroy();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    /** Job 106: the app's start starts the JPush common channel service, which binds to nothing. */
    @Test
    public void commonServiceStartsWithTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppDriver.launch();
        AppDriver.idle(2000);
        List<String> services = new ArrayList<>();
        // Drains every service started during launch, so the assertion lists them all on failure.
        for (Intent i; (i = shadowOf((Application) app).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(CommonService.class.getName()));
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, CommonService.class), 0);
        // The manifest keeps CommonService unexported.
        assertFalse(info.exported);
        // Binding returns null, so the service can only be started.
        assertNull(Robolectric.buildService(CommonService.class).create().get().onBind(new Intent()));
    }

    /** Job 107: logging out stops push (nothing is delivered); signing in again resumes it. */
    @Test
    public void pushStopsOnLogoutAndResumesInHome() {
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        ((MainTabViewModel) home.viewModel).onPersonalClick(null);
        AppDriver.idle(0);
        home.personalFragment.viewModel.onProfileClick(home.findViewById(android.R.id.content));
        Activity profile = AppDriver.next();
        ((PersonalInfoViewModel) ((com.selledex.doctor.base.BaseActivity) profile).viewModel).onLogoutClick(null);
        Activity welcome = null;
        Intent next;
        // Logout ends on Welcome after work that may finish late, so this waits up to 15 s of real
        // time, pumping the looper and sleeping 10 ms each turn.
        long end = System.currentTimeMillis() + 15000;
        while ((next = AppDriver.nextIntent()) == null && System.currentTimeMillis() < end) {
            AppDriver.idle(10);
            sleep();
        }
        assertTrue(next.getComponent().getClassName().endsWith("WelcomeActivity"));
        // Push is stopped, so delivering a notification returns null.
        assertTrue(JPushInterface.isPushStopped(app));
        assertNull(JPushInterface.deliverNotification(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}"));

        AppDriver.signIn();
        // Signing in again restarts push, and delivery returns something again.
        assertFalse(JPushInterface.isPushStopped(app));
        assertNotNull(JPushInterface.deliverNotification(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}"));
    }

    /**
     * Job 108, its rules: in normal mode (the order tab's scan) any code read returns as
     * scan_result; otherwise only http(s) links, whitelisted ones returned and others opened after a
     * confirm. Each code is read from a picture held before the camera.
     */
    @Test
    public void scanResultsFollowTheModeAndTheWhiteList() throws Exception {
        AppDriver.signIn();
        // Normal mode comes from the open_qrcode link's mode parameter; its title text shows it is
        // the scan screen.
        CaptureActivity normal = (CaptureActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW,
                DeepLinkUtils.buildUri("selledex", "open_qrcode", new java.util.HashMap<>(java.util.Collections.singletonMap("mode", "normal")))));
        assertTrue(AppDriver.screen(normal), AppDriver.screen(normal).contains("扫一扫"));
        AppDriver.showQrCode(normal, " 1234 5678 ");
        AppDriver.waitFor(normal::isFinishing);
        // The code returns unchanged, spaces included, under scan_result.
        assertEquals(" 1234 5678 ", shadowOf(normal).getResultIntent().getStringExtra("scan_result"));

        // The white list is a URL-encoded JSON array of one allowed prefix.
        String whiteList = "selledex://open_qrcode?white_list=" + Uri.encode("[\"https://m.clinic.example/\"]");
        CaptureActivity links = (CaptureActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse(whiteList)));
        AppDriver.showQrCode(links, "https://m.clinic.example/order/1");
        AppDriver.waitFor(links::isFinishing);
        // A link under the allowed prefix returns as scan_result like normal mode.
        assertEquals("https://m.clinic.example/order/1", shadowOf(links).getResultIntent().getStringExtra("scan_result"));

        // A code that is no link: the dialog's 取消 scans again, and the same code shows it again.
        CaptureActivity other = (CaptureActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse(whiteList)));
        AppDriver.showQrCode(other, "WIFI:S:clinic;;");
        AppDriver.waitForText(other, "无法识别的二维码");
        AppDriver.waitFor(() -> {
            AppDriver.idle(20); // the dialog's buttons are list rows, made when it is laid out
            return AppDriver.screen(other).contains("取消");
        });
        AppDriver.clickText(other, "取消");
        // After "取消" the dialog is gone and scanning goes on; the code still before the camera
        // brings the dialog back.
        assertFalse(AppDriver.screen(other).contains("无法识别的二维码"));
        AppDriver.waitForText(other, "无法识别的二维码");

        CaptureActivity distrust = (CaptureActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse(whiteList)));
        AppDriver.showQrCode(distrust, "http://elsewhere.example/a");
        // A link outside the white list asks first, naming the link in the prompt.
        AppDriver.waitForText(distrust, "即将打开非信任链接：http://elsewhere.example/a");
        AppDriver.waitFor(() -> {
            AppDriver.idle(20);
            return AppDriver.screen(distrust).contains("打开");
        });
        AppDriver.clickText(distrust, "打开");
        // "打开" starts a VIEW intent for the link and closes the scanner.
        Intent browser = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/a", browser.getDataString());
        assertTrue(distrust.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static void resume(Activity activity) {
        // Pausing then resuming through instrumentation reruns Home's onResume work; the idle runs
        // what that work posts.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppDriver.idle(0);
    }

    /** Clicks the text in whichever shown dialog has it (another dialog may be on top). */
    private static void clickInShownDialog(String text) {
        // Walks every dialog ever shown, skipping dismissed ones, since another dialog may cover
        // the wanted one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                TextView view = findText(dialog.getWindow().getDecorView(), text);
                if (view != null) {
                    View target = view;
                    // Climbs from the label to its nearest clickable ancestor, since a button's
                    // text view may not take clicks itself.
                    while (!target.isClickable() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                    AppDriver.idle(0);
                    return;
                }
            }
        }
        // Fails the test when no shown dialog holds the text.
        throw new AssertionError("no dialog shows " + text);
    }

    /**
     * Depth-first search for a text view whose whole text equals the given text; returns the first
     * in child order or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every activity started since the last look, oldest first. */
    private static List<Intent> started() {
        // Drains the queue of started activities, so a later call sees only newer ones.
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = AppDriver.nextIntent()) != null; ) {
            intents.add(i);
        }
        return intents;
    }

    private static void sleep() {
        try {
            // A 10 ms pause for the logout wait; an interrupt is rethrown unchecked so the loop
            // needs no throws clause.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ServiceItemBindingBase firstRow(Activity activity) {
        // Takes the first RecyclerView in the window and returns the data binding of its first
        // laid-out row.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        return (ServiceItemBindingBase) DataBindingUtil.getBinding(list.getChildAt(0));
    }

    /** Opens a gmdoctor:// link as a banner or a notice row does, and returns the screen. */
    private static Activity openPage(Activity from, String link) {
        DeepLinkUtils.openDeepLink(from, link);
        // openDeepLink starts the link's screen, which next returns.
        return AppDriver.next();
    }

    private static WebView webView(Activity page) {
        return find(page.getWindow().getDecorView(), WebView.class);
    }

    /** The page's window.gmdoctor object: the test plays the page's script. */
    private static JsToNative bridge(Activity page) {
        // The object the page registered as "gmdoctor"; calling its methods directly plays the
        // page's script.
        return (JsToNative) shadowOf(webView(page)).getJavascriptInterface("gmdoctor");
    }

    /** Taps the entry of the showing share panel whose label is this text. */
    private static void clickPanelItem(Activity activity, String text) {
        Dialog dialog = AppDriver.dialogOf(activity);
        // The screen dump explains a missing panel.
        assertNotNull("no panel on " + AppDriver.screen(activity), dialog);
        // The panel's entries are the cells of the first AdapterView in its dialog; only laid-out
        // cells are searched.
        AdapterView<?> grid = find(dialog.getWindow().getDecorView(), AdapterView.class);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (text.equals(find(cell, TextView.class).getText().toString())) {
                // Fires the grid's item listener with the cell's position as both position and id.
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        // Fails the test when no laid-out cell has that label.
        throw new AssertionError("no " + text + " on " + AppDriver.screen(activity));
    }

    private static List<String> panelTexts(Dialog dialog) {
        AdapterView<?> grid = find(dialog.getWindow().getDecorView(), AdapterView.class);
        List<String> texts = new ArrayList<>();
        // Asks the adapter for every entry's view, so all entries are read even if the dialog was
        // never shown or laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, (ViewGroup) grid);
            texts.add(find(cell, TextView.class).getText().toString());
        }
        return texts;
    }

    /**
     * Depth-first search returning the view itself if it has the type, else the first match in
     * child order, else null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
