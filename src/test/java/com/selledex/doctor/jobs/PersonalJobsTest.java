/*
 * Drives the signed-in app through the personal tab and each screen its rows open, checking screen
 * text, toasts, started intents and the fake backend's JSON data. Most tests begin with
 * personalTab, which signs in, switches to the tab and waits for user info. Next, open clicks a
 * text and returns the screen that click started. Tests that change shared backend data (password,
 * phone, app config) put the old values back in finally blocks. newPendingRefund appends a fresh
 * order and refund, so each refund test works on its own record, found by its unique comment.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ToggleButton;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.nio.file.Files;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.ui.launch.WelcomeActivity;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;
import com.selledex.doctor.ui.personal.PersonalShowInfoActivity;
import com.selledex.doctor.ui.personal.RefundDetailActivity;
import com.selledex.doctor.ui.personal.RefundVerifyActivity;
import com.selledex.hybrid.core.GMHybridFragment;

import cn.jpush.android.api.JPushInterface;
import unnamed.ActivityRefundDetailBinding;
import unnamed.AppConfig2;
import unnamed.BaseHomeMenuBinding;
import unnamed.BindPhoneBaseBinding;
import unnamed.CacheManager;
import unnamed.ClearEditTextFormBinding;
import unnamed.EditButtonBaseBinding;
import unnamed.HttpClientHolder;
import unnamed.PersonalCenterViewModel;
import unnamed.ToggleBindingBase;

/** Personal centre, jobs 63 to 76: from sign-in through the "我的" tab to each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * Raised by newPendingRefund before each use, so the first record gets 1. It feeds every
     * generated order id, order password, refund id and timestamp, so records made later differ
     * from earlier ones while the class stays loaded.
     */
    private static int seq;

    /** Signs in and opens the personal tab once its user info has arrived. */
    static HomeActivity personalTab() {
        // The cast assumes sign-in ends on the home screen; the menu click then switches to the
        // personal tab.
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        ((BaseHomeMenuBinding) home.binding).titleBar.personalMenu.performClick();
        // The cache row's text shows the tab is laid out, but the name and hospital come from the
        // view model. The second wait holds until userInfo has a value, so callers read a filled
        // profile instead of racing the load.
        AppDriver.waitForText(home, "清除缓存");
        AppDriver.waitFor(() -> ((PersonalCenterViewModel) home.personalFragment.viewModel).userInfo.getValue() != null);
        return home;
    }

    /** Clicks the view with this text and opens the screen it starts. */
    static Activity open(Activity from, String text) {
        AppDriver.clickText(from, text);
        Activity next = AppDriver.next();
        // The message names the clicked text, so a failure points at the row that started nothing.
        assertNotNull("nothing opened from " + text, next);
        return next;
    }

    static void waitForToast(String text) {
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The URL the screen's web page loaded. */
    static String loadedUrl(Activity activity) {
        // A one-element array lets the lambda hand its result out, since a captured local must be
        // effectively final.
        String[] url = new String[1];
        AppDriver.waitFor(() -> {
            // All fragments are scanned again on every poll, because the hybrid fragment and its
            // WebView may attach after the screen starts. If several qualify, the last one in the
            // list sets the URL.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof GMHybridFragment && ((GMHybridFragment) f).getWebView() != null) {
                    url[0] = shadowOf(((GMHybridFragment) f).getWebView()).getLastLoadedUrl();
                }
            }
            // The wait ends once any hybrid WebView reports a loaded URL.
            return url[0] != null;
        });
        return url[0];
    }

    static JSONObject account() {
        // Tests read fields from this object and put original values back into it in finally
        // blocks.
        return AppDriver.backend().data().getJSONObject("account");
    }

    /** A new pending refund (on a new paid order) in the backend, the newest of all. */
    static JSONObject newPendingRefund(String comment) {
        seq++;
        // The order id is a fixed prefix plus 1000 + seq, so seq 1 gives suffix 1001. The created
        // time puts the day of month at 1 + seq / 24 and the hour at seq % 24. For example, seq 25
        // gives day 02 and hour 01, so each later call sorts as newer.
        String orderId = "20240630" + (1000 + seq);
        String created = String.format("2024-07-%02d %02d:00", 1 + seq / 24, seq % 24);
        // Passing true makes fastjson's JSONObject keep keys in insertion order.
        JSONObject order = new JSONObject(true);
        order.put("order_id", orderId);
        order.put("service_id", "s2");
        order.put("user_key", "uk_1002");
        order.put("phone", "13900001002");
        order.put("pwd", "6060" + (1000 + seq));
        // Status "1" with a payment date marks the order paid. is_doctor_see true is the server
        // flag behind the underlined phone link that job 69 checks.
        order.put("status", "1");
        order.put("payment_date", "2024-06-29 10:00");
        order.put("is_doctor_see", true);
        // The refund below refers back to this order by order_id; the order's service, user_key
        // and phone appear on the detail screen in job 69.
        AppDriver.backend().data().getJSONArray("orders").add(order);
        JSONObject refund = new JSONObject(true);
        refund.put("id", "rft" + seq);
        refund.put("order_id", orderId);
        // Status 1 is pending. Job 69 waits for 3 after approval, and job 70 expects 2 after
        // rejection.
        refund.put("status", 1);
        refund.put("refund_comment", comment);
        refund.put("created_at", created);
        refund.put("updated_at", created);
        AppDriver.backend().data().getJSONArray("refunds").add(refund);
        // The same object was added to the backend list, so tests poll its status and
        // reject_reason as the server changes them.
        return refund;
    }

    /** From the personal tab to the detail of a new pending refund. */
    static RefundDetailActivity pendingRefundDetail(JSONObject refund) {
        // The comment text is unique to the calling test, so waiting for it and then clicking it
        // picks the new row over older fixture refunds. The reject button then confirms the detail
        // still shows a pending refund.
        Activity list = open(personalTab(), "退款管理");
        AppDriver.waitForText(list, refund.getString("refund_comment"));
        RefundDetailActivity detail = (RefundDetailActivity) open(list, refund.getString("refund_comment"));
        AppDriver.waitForText(detail, "拒绝退款");
        return detail;
    }

    // ---------------------------------------------------------------- 63

    @Test
    public void personalTabShowsCachedProfileVersionCacheSizeAndRows() {
        HomeActivity home = personalTab();
        String screen = AppDriver.screen(home);
        // Each text must appear in the joined screen text. The cache row is matched only up to its
        // opening parenthesis, because the size inside varies.
        for (String text : new String[]{"王明", "示例第一医院", "3.3.8", "清除缓存（", "修改密码", "退款管理", "联系客服", "隐私政策"}) {
            assertTrue(text + " missing: " + screen, screen.contains(text));
        }
    }

    // ---------------------------------------------------------------- 64

    @Test
    public void profileShowsInfoAndIntroductionAndLogoutReturnsToWelcome() {
        // Clicking the profile name row opens the profile screen; its title and department texts
        // come from the backend's account.
        Activity profile = open(personalTab(), "王明");
        AppDriver.waitForText(profile, "主治医师");
        assertTrue(AppDriver.screen(profile).contains("皮肤科"));

        Activity intro = open(profile, "医生介绍");
        assertTrue(intro instanceof PersonalShowInfoActivity);
        assertTrue(AppDriver.screen(intro).contains("坚持安全第一"));

        // Logout is clicked on the profile screen, not on the intro page opened from it.
        AppDriver.clickText(profile, "退出登录");
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent it polled for, so the wait ends on the
        // first started intent and the test can inspect it.
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextIntent()) != null);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Logout must also clear the cached nickname to an empty string and stop push delivery,
        // not only return to the welcome screen.
        assertEquals("", CacheManager.getCache(AppConfig2.CACHE_USER).getString("nickname", ""));
        assertTrue(JPushInterface.isPushStopped(profile));
    }

    // ---------------------------------------------------------------- 65

    @Test
    public void passwordChangesWithSmsCode() {
        Activity screen = open(personalTab(), "修改密码");
        ClearEditTextFormBinding form = (ClearEditTextFormBinding) ((BaseActivity) screen).binding;
        // The finally block puts AppDriver.PASSWORD back even when an assertion fails, so the
        // account's password matches that constant again.
        try {
            form.passwordEdit.setText("Doctor2024");
            form.confirmPasswordEdit.setText("Doctor2024");
            AppDriver.clickText(screen, "获取验证码");
            waitForToast("验证码已发送");
            // The code is taken from the backend's record of the last code sent to the account
            // phone.
            form.codeEdit.setText(AppDriver.backend().lastCode(AppDriver.PHONE));
            AppDriver.clickText(screen, "确定");
            waitForToast("密码修改成功");
            // Success both toasts and finishes the screen, and the backend account then holds the
            // new password.
            assertTrue(screen.isFinishing());
            assertEquals("Doctor2024", account().getString("password"));
        } finally {
            account().put("password", AppDriver.PASSWORD);
        }
    }

    @Test
    public void passwordRulesAreCheckedBeforeAnyCodeIsSent() {
        Activity screen = open(personalTab(), "修改密码");
        ClearEditTextFormBinding form = (ClearEditTextFormBinding) ((BaseActivity) screen).binding;
        // Saved before the cases so the end can prove that none of them caused a new code for the
        // account phone.
        String codeBefore = AppDriver.backend().lastCode(AppDriver.PHONE);
        // Each row is password, confirmation and expected toast. The cases run in order on one
        // screen and overwrite both fields each time. They cover empty fields, a mismatch, 3
        // characters (under 6), 17 characters (over 16), a non-alphanumeric character, and no
        // upper-case letter.
        String[][] cases = {
                {"", "", "请填写完整信息"},
                {"Abc123", "Abc124", "两次输入的密码不一致"},
                {"Ab1", "Ab1", "密码不能少于6位"},
                {"Abc1234567890abcd", "Abc1234567890abcd", "密码不能超过16位"},
                {"Abc12!", "Abc12!", "密码只能包含字母和数字"},
                {"abc123", "abc123", "密码需同时包含大写字母、小写字母和数字"},
        };
        for (String[] c : cases) {
            form.passwordEdit.setText(c[0]);
            form.confirmPasswordEdit.setText(c[1]);
            AppDriver.clickText(screen, "获取验证码");
            // The toast is read immediately after the click with no wait, so each rule must be
            // checked and reported before any request.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Idling half a second gives any request that did slip through time to reach the backend
        // before the last code is compared.
        AppDriver.idle(500);
        assertEquals(codeBefore, AppDriver.backend().lastCode(AppDriver.PHONE));
    }

    // ---------------------------------------------------------------- 66

    @Test
    public void phoneIsBoundWithCodeAndAreaCode() {
        Activity screen = open(personalTab(), "绑定手机");
        BindPhoneBaseBinding form = (BindPhoneBaseBinding) ((BaseActivity) screen).binding;
        // The area code is shown by default; after binding it is expected in the account as
        // phone_prefix.
        assertTrue(AppDriver.screen(screen).contains("+86"));
        String phone = "13911112222";
        try {
            form.phoneEdit.setText(phone);
            AppDriver.clickText(screen, "获取验证码");
            // A code exists for the new number only after the backend records it, so the test
            // waits for it instead of typing at once.
            AppDriver.waitFor(() -> AppDriver.backend().lastCode(phone) != null);
            form.codeEdit.setText(AppDriver.backend().lastCode(phone));
            AppDriver.clickText(screen, "绑定");
            waitForToast("手机号绑定成功");
            assertTrue(screen.isFinishing());
            assertEquals(phone, account().getString("phone"));
            assertEquals("+86", account().getString("phone_prefix"));
        } finally {
            // Only phone is put back; phone_prefix keeps what the bind wrote.
            account().put("phone", AppDriver.PHONE);
        }
    }

    @Test
    public void bindPhoneRefusesBadNumbersAndCodes() {
        Activity screen = open(personalTab(), "绑定手机");
        BindPhoneBaseBinding form = (BindPhoneBaseBinding) ((BaseActivity) screen).binding;
        // The checks run in order: no number, a 7-digit number, a valid number with no code, then
        // a wrong code. The first three toast at once; the wrong code needs a server reply, hence
        // waitForToast.
        AppDriver.clickText(screen, "绑定");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        form.phoneEdit.setText("1391111");
        AppDriver.clickText(screen, "绑定");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        form.phoneEdit.setText("13911113333");
        AppDriver.clickText(screen, "绑定");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        form.codeEdit.setText("000000");
        AppDriver.clickText(screen, "绑定");
        waitForToast("验证码错误或已失效");
        // A failed bind leaves the account's phone unchanged.
        assertEquals(AppDriver.PHONE, account().getString("phone"));
    }

    // ---------------------------------------------------------------- 67

    @Test
    public void hospitalAgentSwitchTogglesOnTheServer() {
        // Read first so the test works whichever way the flag starts. The second click flips it
        // back to this value.
        boolean before = account().getBooleanValue("allow_hospital_agent");
        HomeActivity home = personalTab();
        Activity screen = open(home, "个人管理");
        ToggleButton toggle = ((ToggleBindingBase) ((BaseActivity) screen).binding).toggle;
        assertEquals(before, toggle.isChecked());
        toggle.performClick();
        waitForToast(before ? "已关闭医院代管" : "已允许医院代管");
        assertEquals(!before, account().getBooleanValue("allow_hospital_agent"));

        // Back on the tab, the screen opens again with the server's flag.
        screen.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        PersonalCenterViewModel center = (PersonalCenterViewModel) home.personalFragment.viewModel;
        // Compares to before, the opposite of the new server value, so the loop ends on the first
        // refresh carrying the change.
        AppDriver.waitFor(() -> center.userInfo.getValue().allow_hospital_agent != before);
        toggle = ((ToggleBindingBase) ((BaseActivity) open(home, "个人管理")).binding).toggle;
        assertEquals(!before, toggle.isChecked());
        toggle.performClick();
        waitForToast(before ? "已允许医院代管" : "已关闭医院代管");
        assertEquals(before, account().getBooleanValue("allow_hospital_agent"));
    }

    // ---------------------------------------------------------------- 68

    @Test
    public void refundsAreListedByStatusWithCounts() {
        Activity list = open(personalTab(), "退款管理");
        // Status labels are followed by two spaces and a count. The rejected tab's full text is
        // cut from the screen text up to the next " | " separator, so the click uses the exact
        // text whatever the count is. For example, "已拒绝  1 | …" yields "已拒绝  1".
        AppDriver.waitForText(list, "处理中");
        AppDriver.waitForText(list, "已拒绝  ");
        String screen = AppDriver.screen(list);
        assertTrue(screen, screen.contains("待处理  "));
        assertTrue(screen, screen.contains("已退款  "));
        AppDriver.clickText(list, screen.substring(screen.indexOf("已拒绝  ")).split(" \\| ")[0]);
        AppDriver.waitForText(list, "价格有点高");
        // After filtering to rejected refunds, the rejected fixture's comment shows and the
        // in-progress label is gone.
        assertFalse(AppDriver.screen(list).contains("处理中"));
    }

    // ---------------------------------------------------------------- 69

    @Test
    public void refundDetailApprovesAndOpensChatAndCall() {
        JSONObject refund = newPendingRefund("行程有变，申请退款");
        RefundDetailActivity detail = pendingRefundDetail(refund);
        assertTrue(AppDriver.screen(detail).contains("水光针补水"));
        // The server says the doctor may see the customer's phone: its link is underlined.
        assertTrue(((ActivityRefundDetailBinding) detail.binding).linkText.getPaint().isUnderlineText());

        Activity chat = open(detail, "聊天");
        assertTrue(chat instanceof MsgChatDetailActivity);
        // The chat opens for the order's user_key set by newPendingRefund.
        assertEquals("uk_1002", chat.getIntent().getStringExtra("user_key"));

        AppDriver.clickText(detail, "13900001002");
        // Both the plain and the spaced form of the customer's number are clicked. The next intent
        // must be a direct ACTION_CALL to the plain number.
        AppDriver.clickText(detail, "139 0000 1002");
        Intent call = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13900001002"), call.getData());

        // Approval goes through a confirm dialog. The test polls the refund object for status 3,
        // then the screen for the refunded label, and the reject button must be gone.
        AppDriver.clickText(detail, "同意退款");
        AppDriver.clickText(detail, "确定");
        AppDriver.waitFor(() -> refund.getIntValue("status") == 3);
        AppDriver.waitForText(detail, "已退款");
        assertFalse(AppDriver.screen(detail).contains("拒绝退款"));
    }

    // ---------------------------------------------------------------- 70

    @Test
    public void refundIsRejectedWithAReason() {
        JSONObject refund = newPendingRefund("不想做了");
        RefundDetailActivity detail = pendingRefundDetail(refund);
        Activity verify = open(detail, "拒绝退款");
        assertTrue(verify instanceof RefundVerifyActivity);
        EditButtonBaseBinding form = (EditButtonBaseBinding) ((BaseActivity) verify).binding;

        // Submitting with an empty reason only toasts; the screen stays open.
        AppDriver.clickText(verify, "提交");
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());

        // The reason is padded with spaces; the stored reject_reason is trimmed and the status
        // becomes 2.
        form.etInput.setText("  已按约定完成术前检查  ");
        AppDriver.clickText(verify, "提交");
        AppDriver.waitFor(verify::isFinishing);
        assertEquals(2, refund.getIntValue("status"));
        assertEquals("已按约定完成术前检查", refund.getString("reject_reason"));
    }

    // ---------------------------------------------------------------- 71

    @Test
    public void signedAgreementsOpenTheirLinks() {
        Activity list = open(personalTab(), "医生协议");
        AppDriver.waitForText(list, "平台入驻协议");
        Activity page = open(list, "平台入驻协议");
        // startsWith allows query parameters the app appends to the hybrid content URL.
        assertTrue(loadedUrl(page).startsWith(AppDriver.backend().baseUrl() + "api/client/hybrid/content/ag2"));
    }

    // ---------------------------------------------------------------- 72

    @Test
    public void activityListDetailAndInvitationPagesOpen() {
        HomeActivity home = personalTab();
        String base = AppDriver.backend().baseUrl();
        assertTrue(loadedUrl(open(home, "我的活动")).startsWith(base + "api/client/hybrid/doctor/d_1/activity_list"));
        assertTrue(loadedUrl(open(home, "邀请医生")).startsWith(base + "api/client/hybrid/invitation"));
        // The activity detail has no row on the tab, so it is reached by the app's own link
        // scheme. Its activity_id becomes the last path segment of the loaded URL.
        Activity detail = AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("gmdoctor://activity_detail?activity_id=ac1")));
        assertTrue(loadedUrl(detail).startsWith(base + "api/client/hybrid/activity/ac1"));
    }

    // ---------------------------------------------------------------- 73

    @Test
    public void customerServiceIsDialled() {
        HomeActivity home = personalTab();
        // The support row first shows the number in a dialog. Its call button then hands the
        // number to the dialer with ACTION_DIAL, unlike the direct call on the refund screen.
        AppDriver.clickText(home, "联系客服");
        assertTrue(AppDriver.screen(home).contains("客服电话：4008001234"));
        AppDriver.clickText(home, "拨打");
        Intent dial = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    // ---------------------------------------------------------------- 74

    @Test
    public void cacheIsCleared() throws Exception {
        HomeActivity home = personalTab();
        // A 2 MiB file (2 * 1048576 bytes) goes into the HTTP client's cache directory, so
        // clearing has something to delete. mkdirs covers a directory not yet created.
        File dir = HttpClientHolder.getInstance().getCacheDir();
        dir.mkdirs();
        Files.write(new File(dir, "leftover").toPath(), new byte[2 * 1048576]);
        // The regex keeps only the cache row text with its full-width parentheses, such as
        // "清除缓存（2.0MB）". It must hold a number with one decimal before "MB" and is clicked by its
        // exact text.
        String row = AppDriver.screen(home).replaceAll("(?s).*(清除缓存（[^）]*）).*", "$1");
        assertTrue(row, row.matches("清除缓存（\\d+\\.\\dMB）"));
        AppDriver.clickText(home, row);
        AppDriver.clickText(home, "清除");
        waitForToast("缓存已清除");
        assertTrue(AppDriver.screen(home).contains("清除缓存（0.0MB）"));
        // After clearing, the row reads 0.0MB and the planted file no longer exists.
        assertFalse(new File(dir, "leftover").exists());
    }

    // ---------------------------------------------------------------- 75

    @Test
    public void checkingForUpdatesOffersTheNewVersion() {
        HomeActivity home = personalTab();
        // Editing the backend's app_config makes the update check report a newer version. The
        // finally block restores the saved type and the version the tab shows in job 63.
        JSONObject config = AppDriver.backend().data().getJSONObject("app_config");
        int type = config.getIntValue("type");
        try {
            config.put("type", 2);
            config.getJSONObject("version_data").put("version", "3.4.0");
            AppDriver.clickText(home, "检查更新");
            AppDriver.waitFor(() -> AppDriver.screen(home).contains("3.4.0"));
            assertTrue(AppDriver.screen(home).contains("优化排班体验"));
        } finally {
            config.put("type", type);
            config.getJSONObject("version_data").put("version", "3.3.8");
        }
    }

    // ---------------------------------------------------------------- 76

    @Test
    public void aboutUserAgreementAndPrivacyPagesOpen() {
        HomeActivity home = personalTab();
        // The about page loads from the backend; the user agreement and privacy rows load fixed
        // external pages.
        assertTrue(loadedUrl(open(home, "关于我们")).startsWith(AppDriver.backend().baseUrl() + "api/client/pages/about"));
        assertTrue(loadedUrl(open(home, "用户协议")).startsWith("https://m.doctor-app.example/victor/about_doctor/user_agreement"));
        assertTrue(loadedUrl(open(home, "隐私政策")).startsWith("https://m.doctor-app.example/victor/about_doctor/privacy_agreement"));
    }
}
