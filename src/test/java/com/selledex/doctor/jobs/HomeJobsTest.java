/*
 * Drives a signed-in Home screen and checks what it shows and opens, either by clicking visible
 * text or by calling views and view models directly. Expected values come from the same backend
 * the app uses, such as the remind counts, or from state the test sets up before signing in: the
 * installed version name on the shadow package manager, the shadow notification switch, and the
 * static Build.MANUFACTURER, which is always restored in a finally block. The private helpers at
 * the end search a dialog's view tree depth-first for a text, a type or all visible texts. They
 * query Robolectric's records of shown dialogs, started services and toasts. They also read
 * private fields such as the view model's calls list through reflection.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.R;
import com.selledex.doctor.bean.Remind;
import com.selledex.doctor.push.MsgService;
import com.selledex.doctor.ui.home.DiaryListActivity;
import com.selledex.doctor.ui.home.DoctorDiaryActivity;
import com.selledex.doctor.ui.home.DoctorServiceActivity;
import com.selledex.doctor.ui.home.DoctorTopicActivity;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.ui.home.PatientListActivity;
import com.selledex.doctor.ui.home.ScheduleMenuActivity;
import com.selledex.doctor.ui.home.WorkReportActivity;
import com.selledex.doctor.ui.home.fragment.HomeFragment;
import com.selledex.doctor.ui.message.fragment.MsgHomeFragment;
import com.selledex.doctor.ui.order.ServiceInfoActivity;
import com.selledex.doctor.ui.order.fragment.OrderHomeFragment;
import com.selledex.doctor.ui.personal.ServiceSaleDetailActivity;
import com.selledex.doctor.ui.personal.fragment.PersonalHomeFragment;
import com.selledex.doctor.ui.search.CommonSearchActivity;
import com.selledex.doctor.ui.topic.QuestionsListActivity;
import com.selledex.doctor.ui.views.DialogForceAgreement;
import com.selledex.doctor.webview.JsToNative;
import com.selledex.share.DialogForShare;
import com.selledex.uikit.view.DialogLoad;
import com.selledex.uikit.view.WMDialog;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import unnamed.ApiManager;
import unnamed.AppConfig2;
import unnamed.BaseHomeMenuBinding;
import unnamed.CacheManager;
import unnamed.HomeMenuLayoutBinding;
import unnamed.HomeModuleBinding;
import unnamed.MainTabViewModel;
import unnamed.PopupDialog;
import unnamed.VersionDialog;

/**
 * Home (jobs 10 to 17): the main tabs and their badges, the forced agreements, the app config
 * (update prompt, home popup, service phone), the notification opt-in, the dashboard grid, the work
 * report, my services with sharing, and a service's price items.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    // ---- job 10: tabs and badges

    @Test
    public void tabsSwitchAndBadgesFollowTheServerCounts() {
        // signIn returns the activity it ends on, which the cast expects to be Home; its title bar
        // binding holds the tab menus and the two badges.
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        HomeMenuLayoutBinding bar = ((BaseHomeMenuBinding) home.binding).titleBar;

        // Tabs are chosen by their label text. The selected flag on a menu follows the shown tab,
        // so it is set after 订单 and cleared again once 我 is chosen.
        AppDriver.clickText(home, "订单");
        assertTrue(shownTab(home) instanceof OrderHomeFragment);
        assertTrue(bar.dingdanMenu.isSelected());
        AppDriver.clickText(home, "消息");
        assertTrue(shownTab(home) instanceof MsgHomeFragment);
        AppDriver.clickText(home, "我");
        assertTrue(shownTab(home) instanceof PersonalHomeFragment);
        assertFalse(bar.dingdanMenu.isSelected());
        AppDriver.clickText(home, "首页");
        assertTrue(shownTab(home) instanceof HomeFragment);
        assertTrue(bar.zixunMenu.isSelected());

        // Each refresh (tab click, local push broadcast, resume) brings the dots back in line
        // with the server's counts after they were made stale.
        MainTabViewModel vm = (MainTabViewModel) home.viewModel;
        // Waits until the view model's private calls list is empty, so no refresh started by
        // sign-in is still in flight when the badges are made stale.
        AppDriver.waitFor(() -> ((java.util.List<?>) ReflectionHelpers.getField(vm, "calls")).isEmpty());
        // The counts are fetched straight from the backend, not read from the screen, so they are
        // the value the dots should end on.
        Remind remind = serverRemind();
        boolean order = remind.order_unview_num > 0;
        // The message dot covers three counts; for example, reply 0, private 2 and notification 0
        // gives true, while the order dot depends on order_unview_num alone.
        boolean msg = remind.reply_msg_num > 0 || remind.private_num > 0 || remind.notification_num > 0;
        // Each trigger starts from badges flipped to the wrong state, so only a real refresh can
        // make dots() true again.
        makeStale(home, vm, order, msg);
        AppDriver.clickText(home, "首页");
        AppDriver.waitFor(() -> dots(bar, order, msg));

        makeStale(home, vm, order, msg);
        // The local push broadcast with this action is the second refresh trigger; it goes through
        // LocalBroadcastManager, not a system broadcast.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.gmdoctor.push"));
        AppDriver.waitFor(() -> dots(bar, order, msg));

        makeStale(home, vm, order, msg);
        // Pause then resume drives the activity's resume path, the third trigger.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppDriver.waitFor(() -> dots(bar, order, msg));
    }

    @Test
    public void pageParameterOfTheHomeLinkPicksTheTab() {
        AppDriver.signIn();
        // The page=msg query parameter of the home link must select the message tab and mark its
        // menu.
        HomeActivity home = (HomeActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("gmdoctor://home?page=msg")));
        assertTrue(shownTab(home) instanceof MsgHomeFragment);
        assertTrue(((BaseHomeMenuBinding) home.binding).titleBar.msgMenu.isSelected());
        // The tab survives the resume that follows.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertTrue(shownTab(home) instanceof MsgHomeFragment);
    }

    @Test
    public void secondBackPressWithinASecondExits() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        // One ACTION_DOWN event is reused for all three presses; only the gaps between them
        // differ.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // pause sleeps the thread, so real time passes. A gap of 1100 ms is over a second, so this
        // press only re-arms the exit and the activity keeps running.
        pause(1100);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        // This press comes 500 ms after the previous one, inside the second, so the activity
        // finishes.
        pause(500);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    // ---- job 11: forced agreements

    @Test
    public void forcedAgreementClosesOnlyThroughThePagesDismissDialog() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        // The fragment is added before its Dialog exists, so the wait checks both before the view
        // tree is searched.
        AppDriver.waitFor(() -> agreement(home) != null && agreement(home).getDialog() != null);
        DialogForceAgreement agreement = agreement(home);
        WebView page = find(agreement.getView(), WebView.class);
        // The WebView's load is observed through its shadow; the URL must name the agreement id
        // ag1 given by the backend.
        AppDriver.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("api/client/hybrid/content/ag1"));

        // Back is pressed on the dialog itself; idle(0) runs anything this posted, and the dialog
        // still showing proves back is ignored.
        agreement.getDialog().onBackPressed();
        AppDriver.idle(0);
        assertTrue(agreement.getDialog().isShowing());

        // What the page's accept button ends with: window.gmdoctor.dismissDialog(...)
        ((JsToNative) shadowOf(page).getJavascriptInterface("gmdoctor")).dismissDialog("{\"id\":\"ag1\",\"accepted\":true}");
        AppDriver.idle(0);
        // After dismissDialog the fragment with that tag is gone; the view model's pageIndex is
        // then expected to be 1.
        assertNull(agreement(home));
        assertEquals(1, ((MainTabViewModel) home.viewModel).pageIndex);
    }

    // ---- job 12: app config

    @Test
    public void homePopupShowsOnceAndTheServicePhoneIsKept() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        // The popup appears once the app config has been fetched after sign-in, and the service
        // phone is stored in the AppConfig2.PREF cache.
        AppDriver.waitFor(() -> shown(PopupDialog.class) != null);
        assertEquals("4008001234", CacheManager.getCache(AppConfig2.PREF).getString("kefu_phone", null));

        // A later Home fetches the config again: the phone is stored again, the popup is not shown again.
        CacheManager.getCache(AppConfig2.PREF).putString("kefu_phone", "").apply();
        // count includes dismissed popups as well as showing ones, so an unchanged count proves no
        // second PopupDialog was ever created.
        int popups = count(PopupDialog.class);
        AppDriver.open(new Intent(home, HomeActivity.class));
        // The phone was blanked just before, so its return proves the new Home fetched and stored
        // the config again.
        AppDriver.waitFor(() -> "4008001234".equals(CacheManager.getCache(AppConfig2.PREF).getString("kefu_phone", "")));
        assertEquals(popups, count(PopupDialog.class));

        // Tapping the popup's picture opens its link.
        Dialog popup = shown(PopupDialog.class);
        // The first ImageView in depth-first order is taken as the popup's picture.
        clickFirstImage(popup);
        // nextIntent yields the intent the tap started; its data is the popup's link, and the
        // popup closes on the tap.
        Intent link = AppDriver.nextIntent();
        assertEquals("gmdoctor://content?content_id=b1", String.valueOf(link.getData()));
        assertFalse(popup.isShowing());
    }

    @Test
    public void olderAppIsOfferedTheUpdateWhichOpensTheApkLink() {
        // The version name is set before sign-in so the config check reads it. 3.2.0 is below the
        // latest version shown, 3.3.8, but not forced, so the dialog offers 取消.
        installedVersion("3.2.0");
        AppDriver.signIn();
        AppDriver.waitFor(() -> shown(VersionDialog.class) != null);
        Dialog dialog = shown(VersionDialog.class);
        String text = texts(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("发现新版本 3.3.8") && text.contains("取消"));
        // While the update dialog is up, the home popup is not shown.
        assertNull(shown(PopupDialog.class));

        // 确定 is a row of an AdapterView in this dialog, hence clickItem rather than clickIn.
        clickItem(dialog, "确定");
        Intent apk = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        // The update opens a VIEW intent whose data ends with the download path.
        assertTrue(String.valueOf(apk.getData()).endsWith("api/client/pages/download"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appBelowTheMinimumVersionGetsAForcedUpdateThatCannotBeClosed() {
        // 2.9.0 is expected to fall below the minimum version, which makes the update forced.
        installedVersion("2.9.0");
        AppDriver.signIn();
        AppDriver.waitFor(() -> shown(VersionDialog.class) != null);
        Dialog dialog = shown(VersionDialog.class);
        String text = texts(dialog.getWindow().getDecorView());
        // In the forced form the dialog shows 提示 and has no 取消 text.
        assertTrue(text, text.contains("提示") && !text.contains("取消"));
        // Back on the forced dialog must leave it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        clickItem(dialog, "确定");
        assertEquals(Intent.ACTION_VIEW, AppDriver.nextIntent().getAction());
        // A loading dialog that back cannot close stays over the app while the apk downloads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DialogLoad && loading.isShowing());
        loading.onBackPressed();
        assertTrue(loading.isShowing());
    }

    // ---- job 13: notification opt-in

    @Test
    public void vivoWithNotificationsOffIsAskedAndSentToTheNotificationSettings() {
        // Build.MANUFACTURER is a static field shared by every test in this JVM, so its old value
        // is kept and put back in finally.
        String maker = Build.MANUFACTURER;
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        try {
            // Notifications are switched off on the shadow NotificationManager before sign-in, so
            // Home's check at start sees them off.
            notifications(false);
            HomeActivity home = (HomeActivity) AppDriver.signIn();
            Dialog ask = shown(WMDialog.class);
            String text = texts(ask.getWindow().getDecorView());
            // The wording of the prompt names the settings path for this maker.
            assertTrue(text, text.contains("开启通知") && text.contains("设置-状态栏与通知"));
            // clickIn climbs from the matching text to its clickable ancestor, so the button's own
            // listener runs.
            clickIn(ask, "去开启");
            assertFalse(ask.isShowing());
            Intent settings = AppDriver.nextIntent();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
            // The settings intent carries the app's package name in Settings.EXTRA_APP_PACKAGE.
            assertEquals(home.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

            // Back from the settings with notifications on: the message service is restarted.
            notifications(true);
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
            // startedServices drains the shadow's started-service queue, so it sees every service
            // started so far, including the one this resume started.
            assertTrue(startedServices().contains(MsgService.class.getName()));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    @Test
    public void optInIsAskedOnlyOnTheNamedMakersWithNotificationsOff() {
        // The maker is changed more than once below, so the original is saved before the try.
        String maker = Build.MANUFACTURER;
        try {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
            notifications(false);
            HomeActivity home = (HomeActivity) AppDriver.signIn();
            Dialog ask = shown(WMDialog.class);
            // For this maker the prompt names a different settings path than the one checked in
            // the test above.
            assertTrue(texts(ask.getWindow().getDecorView()).contains("通知与状态栏"));
            // Declining opens no intent, and the resume that follows does not start the message
            // service while notifications are still off.
            clickIn(ask, "暂不开启");
            assertFalse(ask.isShowing());
            assertNull(AppDriver.nextIntent());
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
            assertFalse(startedServices().contains(MsgService.class.getName()));

            notifications(true);
            // With notifications on, a new Home asks nothing.
            AppDriver.open(new Intent(home, HomeActivity.class));
            assertNull(shown(WMDialog.class));
            // A maker outside the asked set gets no prompt even with notifications off.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
            notifications(false);
            AppDriver.open(new Intent(home, HomeActivity.class));
            assertNull(shown(WMDialog.class));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    // ---- job 14: dashboard

    @Test
    public void dashboardShowsTheSlidesAndTheGridOpensItsScreens() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        // The slide text and a grid label are awaited first, because both arrive through requests
        // after Home opens.
        AppDriver.waitForText(home, "夏季医生活动开始报名");
        AppDriver.waitForText(home, "工作日报");

        // cells and screens are parallel arrays. Index i pairs a grid label with the activity it
        // must start, and the label is the failure message.
        String[] cells = {"日记", "精彩回答", "工作日报", "我的服务", "我的案例", "我的话题", "我的日程", "我的患者"};
        Class<?>[] screens = {DiaryListActivity.class, QuestionsListActivity.class, WorkReportActivity.class,
                DoctorServiceActivity.class, DoctorDiaryActivity.class, DoctorTopicActivity.class,
                ScheduleMenuActivity.class, PatientListActivity.class};
        for (int i = 0; i < cells.length; i++) {
            AppDriver.clickText(home, cells[i]);
            // nextIntent consumes the intent, so each check sees only the one started by its own
            // click.
            assertEquals(cells[i], screens[i].getName(), AppDriver.nextIntent().getComponent().getClassName());
        }

        // The search icon on the home fragment opens the common search with from set to from_home.
        home.homeFragment.binding.icon.performClick();
        Intent search = AppDriver.nextIntent();
        assertEquals(CommonSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("from_home", search.getStringExtra("from"));

        // The rolling text opens the same content link as the popup picture, b1.
        home.homeFragment.binding.rollingText.performClick();
        assertEquals("gmdoctor://content?content_id=b1", String.valueOf(AppDriver.nextIntent().getData()));
    }

    @Test
    public void scheduleCellCarriesThePendingReservationCount() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        AppDriver.waitForText(home, "我的日程");
        // reserve_num is the pending reservation count the schedule cell should show.
        int pending = serverRemind().reserve_num;
        RecyclerView grid = home.homeFragment.binding.recyclerView;
        AppDriver.waitFor(() -> {
            // Position 6 is 我的日程 in the grid order above, counting from 0. The view holder is null
            // until the cell is laid out, hence the poll.
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(6);
            if (cell == null) {
                return false;
            }
            // The cell's binding is recovered from its item view. With 0 pending, the count view
            // must be GONE; with 3, it must be VISIBLE and read 3.
            TextView count = ((HomeModuleBinding) DataBindingUtil.getBinding(cell.itemView)).countText;
            return pending == 0 ? count.getVisibility() == View.GONE
                    : count.getVisibility() == View.VISIBLE && String.valueOf(pending).equals(count.getText().toString());
        });
    }

    // ---- job 15: work report

    @Test
    public void workReportShowsTheReportCards() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        AppDriver.waitForText(home, "工作日报");
        AppDriver.clickText(home, "工作日报");
        Activity report = AppDriver.next();
        // The report cards load after the screen opens, so one card title is awaited before the
        // dump is read.
        AppDriver.waitForText(report, "本月新增订单");
        String screen = AppDriver.screen(report);
        assertTrue(screen, screen.contains("订单") && screen.contains("预约") && screen.contains("待处理预约"));
    }

    // ---- jobs 16 and 17: my services, sharing one, its price items

    @Test
    public void myServicesListsMineAndSharesOneThroughTheShareDialog() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        AppDriver.waitForText(home, "我的服务");
        AppDriver.clickText(home, "我的服务");
        Activity services = AppDriver.next();
        // The screen lists the signed-in doctor's service, 光子嫩肤, with its price.
        AppDriver.waitForText(services, "光子嫩肤");
        assertTrue(AppDriver.screen(services).contains("我的服务 | 详情"));
        assertTrue(AppDriver.screen(services).contains("¥1280"));

        // Recorded shares are cleared so getLastShare can only return the share made below.
        ShareSDK.clearShares();
        AppDriver.clickText(services, "分享");
        // The share button opens a DialogForShare whose targets sit in an AdapterView, hence
        // clickItem next.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof DialogForShare && share.isShowing());
        clickItem(share, "微信好友");
        // 500 ms of idling lets the share finish and its toast appear.
        AppDriver.idle(500);
        ShareSDK.Share done = ShareSDK.getLastShare();
        assertEquals(Wechat.NAME, done.platform);
        // The shared link ends with the service's hybrid page for s1, and the title is the service
        // name.
        assertTrue(done.params.getUrl().endsWith("api/client/hybrid/service/s1"));
        assertEquals("光子嫩肤", done.params.getTitle());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // 详情 is an owner action that opens the sale detail screen.
        AppDriver.clickText(services, "详情");
        assertEquals(ServiceSaleDetailActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }

    @Test
    public void priceItemsOfAServiceOpenFromItsRow() {
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        AppDriver.waitForText(home, "我的服务");
        AppDriver.clickText(home, "我的服务");
        Activity services = AppDriver.next();
        AppDriver.waitForText(services, "光子嫩肤");
        AppDriver.clickText(services, "价格明细");
        // The price-items row only records an intent carrying service_id s1; the test opens it
        // itself to reach the price screen.
        Intent intent = AppDriver.nextIntent();
        assertEquals("s1", intent.getStringExtra("service_id"));
        Activity info = AppDriver.open(intent);
        AppDriver.waitForText(info, "全脸三次");
        String screen = AppDriver.screen(info);
        // The price screen lists each price item, such as 全脸单次 with ¥3380.
        assertTrue(screen, screen.contains("服务价格") && screen.contains("全脸单次") && screen.contains("¥3380"));
    }

    @Test
    public void anotherDoctorsServicesOpenFromTheLinkWithoutTheOwnersActions() {
        AppDriver.signIn();
        // The doctor's name is non-ASCII, so it is encoded into the query of the doctor_service
        // link.
        Activity services = AppDriver.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("gmdoctor://doctor_service?doctor_id=d_2&doctor_name=" + Uri.encode("陈静"))));
        AppDriver.waitForText(services, "激光祛斑");
        String screen = AppDriver.screen(services);
        assertTrue(screen, screen.contains("陈静的服务") && screen.contains("已售"));
        // Another doctor's list has that doctor's services and sales, and none of the owner's
        // service or actions.
        assertFalse(screen, screen.contains("光子嫩肤") || screen.contains("详情") || screen.contains("分享"));
    }

    @Test
    public void unknownServiceShowsTheServersMessage() {
        AppDriver.signIn();
        // An explicit intent for an id the backend does not know; the screen shows the server's
        // message text.
        Activity info = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ServiceInfoActivity.class).putExtra("service_id", "s404"));
        AppDriver.waitForText(info, "服务不存在");
    }

    // ---- helpers

    private static Fragment shownTab(FragmentActivity activity) {
        // The current tab is whichever fragment sits in the main_ll_content container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ll_content);
    }

    private static Remind serverRemind() {
        try {
            // Runs the remind request synchronously on the test thread; an IOException fails the
            // test as an IllegalStateException.
            return ApiManager.getApiService().getRemind().execute().body().data;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void makeStale(HomeActivity home, MainTabViewModel vm, boolean order, boolean msg) {
        // Each flag is set to the opposite of what the server counts call for.
        vm.hasNewOrder.set(!order);
        vm.hasNewMessage.set(!msg);
        // 50 ms lets the binding push the new flags onto the badges before they are checked.
        AppDriver.idle(50);
        // The badges must now disagree with the server, or the next trigger would pass without
        // doing anything.
        assertFalse(dots(((BaseHomeMenuBinding) home.binding).titleBar, order, msg));
        // No request may be pending, so the correction can only come from the trigger the caller
        // fires next.
        assertTrue(((java.util.List<?>) ReflectionHelpers.getField(vm, "calls")).isEmpty());
    }

    private static boolean dots(HomeMenuLayoutBinding bar, boolean order, boolean msg) {
        // A badge counts as shown only when VISIBLE; GONE and INVISIBLE both count as hidden. The
        // result is true only when both badges match.
        return (bar.dingdanBadge.getVisibility() == View.VISIBLE) == order
                && (bar.msgBadge.getVisibility() == View.VISIBLE) == msg;
    }

    private static DialogForceAgreement agreement(FragmentActivity activity) {
        // The fragment is looked up by its tag string exactly as spelled here; null means the
        // agreement is not on screen.
        return (DialogForceAgreement) activity.getSupportFragmentManager().findFragmentByTag("DialogForeceAgreement");
    }

    private static void installedVersion(String version) {
        Context app = RuntimeEnvironment.getApplication();
        // The installed package's version name is changed in place on the shadow, so the app reads
        // it as its own version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    private static void notifications(boolean enabled) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The switch is set on the application's NotificationManager shadow, which the app's
        // enabled check reads.
        shadowOf(manager).setNotificationsEnabled(enabled);
    }

    /**
     * Returns the last dialog of this type that is still showing, in the order they were shown, or
     * null if there is none.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    /**
     * Counts every dialog of the type that was ever shown, dismissed ones included.
     */
    private static int count(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                n++;
            }
        }
        return n;
    }

    /** The row of a list or grid inside the dialog whose text is this, chosen as a user taps it. */
    private static void clickItem(Dialog dialog, String text) {
        // The text must match a TextView's whole trimmed text somewhere in the dialog.
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs until the parent is an AdapterView, so the row view itself is passed on; the text
        // must lie inside an AdapterView row.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        // The position and id are taken from the list and its adapter, as a real tap would supply
        // them.
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        // idle(0) runs what the item listener posted, such as dismissing the dialog.
        AppDriver.idle(0);
    }

    private static java.util.List<String> startedServices() {
        java.util.List<String> names = new java.util.ArrayList<>();
        Intent service;
        // Pops started services until the queue is empty; a second call only sees services started
        // after the first.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            names.add(service.getComponent().getClassName());
        }
        return names;
    }

    private static void pause(long ms) {
        try {
            // A real sleep, not looper idling, so wall-clock time moves for code that measures it.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view of the dialog whose text is this, tapped (its clickable row or button). */
    private static void clickIn(Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Stops at the first clickable ancestor, or at the top view if none is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle(0);
    }

    private static void clickFirstImage(Dialog dialog) {
        find(dialog.getWindow().getDecorView(), android.widget.ImageView.class).performClick();
        AppDriver.idle(0);
    }

    private static View findText(View view, String text) {
        // Matches the whole text after trimming, not a part of it, and returns the first match in
        // depth-first order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The start view itself is checked first, then its children depth-first; null when nothing
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only a TextView's own visibility is checked, so children of a hidden group are still
        // read. A title 提示 and a button 确定 give "提示 | 确定 | ".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
