/*
 * Walks the launch path from splash to Welcome, the privacy dialogs, both sign-in modes, the
 * area-code picker, session expiry and statistics upload. welcome() and login() build on each
 * other, so every sign-in test starts from a fresh launch with privacy accepted. Expected values
 * come from the backend object returned by AppDriver.backend(): the code it sent, its base URL,
 * its recorded statistics events, and the expiry of sessions. Navigation is checked through the
 * intents AppDriver.nextIntent hands out one by one, and messages through the latest toast.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.selledex.doctor.AppDriver;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.ui.launch.LoginActivity;
import com.selledex.doctor.ui.launch.WelcomeActivity;
import com.selledex.doctor.webview.CommonWebViewActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig2;
import unnamed.BaseHomeMenuBinding;
import unnamed.CacheManager;
import unnamed.KeyValueCache;

/**
 * Jobs 2 to 6, 8 and 9: the privacy dialogs, Welcome, signing in by code or password, the
 * area-code picker, session expiry and the usage statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /** From the launcher to the Welcome screen (its privacy dialog not yet answered). */
    private static Activity welcome() {
        AppDriver.launch();
        // 2000 ms of idling lets the splash timers fire, so next() returns Welcome.
        AppDriver.idle(2000);
        return AppDriver.next();
    }

    /** Welcome, privacy accepted, its 登录 button: the sign-in screen in its default code mode. */
    private static LoginActivity login() {
        Activity welcome = welcome();
        // The privacy dialog sits over Welcome, so it is accepted before 登录 is clicked.
        AppDriver.clickText(welcome, "同意");
        AppDriver.clickText(welcome, "登录");
        return (LoginActivity) AppDriver.next();
    }

    /** Text typed into a field; the binding updates on the next frame. */
    private static void type(EditText field, String text) {
        field.setText(text);
        // 50 ms lets the data binding pick up the new text and update the button states.
        AppDriver.idle(50);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) {
        // Polls until the latest toast is exactly this text; an older toast with other text does
        // not count.
        AppDriver.waitFor(() -> text.equals(toast()));
    }

    // ---- job 2

    @Test
    public void acceptedPrivacyPolicyIsNotAskedAgain() {
        Activity welcome = welcome();
        // A shown dialog's texts appear in the screen dump after a [dialog] marker.
        assertTrue(AppDriver.screen(welcome).contains("[dialog] | 用户协议和隐私政策"));
        AppDriver.clickText(welcome, "同意");
        assertNull(AppDriver.dialogOf(welcome));

        // A second launch in the same test must find the acceptance kept and show no dialog.
        Activity again = welcome();
        assertEquals("WelcomeActivity", again.getClass().getSimpleName());
        assertNull(AppDriver.screen(again), AppDriver.dialogOf(again));
    }

    @Test
    public void refusingPrivacyPolicyAsksAgainAndRefusingTwiceClosesTheApp() {
        Activity welcome = welcome();
        AppDriver.clickText(welcome, "不同意");
        assertTrue(AppDriver.screen(welcome).contains("温馨提示"));
        // The second dialog's 同意 leads back to the policy itself.
        AppDriver.clickText(welcome, "同意");
        assertTrue(AppDriver.screen(welcome).contains("用户协议和隐私政策"));

        AppDriver.clickText(welcome, "不同意");
        // Refusing twice finishes Welcome, and the show flag is left true or unset, so the dialog
        // will be asked again on the next start.
        AppDriver.clickText(welcome, "仍不同意并退出");
        assertTrue(welcome.isFinishing());
        assertTrue(welcome.getSharedPreferences("show_dialog", 0).getBoolean("key_show_secret_rcmd_dialog", true));
    }

    // ---- job 3

    @Test
    public void welcomeRegisterOpensTheRegistrationPageAndLoginTheSignInScreen() {
        Activity welcome = welcome();
        AppDriver.clickText(welcome, "同意");
        AppDriver.clickText(welcome, "注册");
        Intent register = AppDriver.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), register.getComponent().getClassName());
        // The registration page is the backend's base URL plus api/doctor/register, passed as the
        // url extra.
        assertEquals(AppDriver.backend().baseUrl() + "api/doctor/register", register.getStringExtra("url"));
        AppDriver.clickText(welcome, "登录");
        assertEquals(LoginActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesFromWelcomeStraightToHome() {
        // With a session already stored, Welcome still opens first and then starts Home on its
        // own.
        AppDriver.signIn();
        Activity welcome = welcome();
        assertEquals("WelcomeActivity", welcome.getClass().getSimpleName());
        Activity home = AppDriver.next();
        assertEquals("HomeActivity", home.getClass().getSimpleName());
    }

    // ---- job 4

    @Test
    public void codeSignInSendsTheCodeAndKeepsTheSession() {
        LoginActivity login = login();
        type(login.binding.phoneEditText, AppDriver.PHONE);
        AppDriver.clickText(login, "获取验证码");
        // The toast confirms the backend accepted the send; after a second of idling the button
        // shows its countdown and stays disabled.
        waitForToast("验证码已发送");
        AppDriver.idle(1000);
        assertTrue(AppDriver.screen(login), AppDriver.screen(login).contains("秒后重新获取"));
        assertFalse(login.binding.sendCodeButton.isEnabled());

        // The backend hands back the code it last sent to this phone, so the right code is typed.
        type(login.binding.vcodeEditText, AppDriver.backend().lastCode(AppDriver.PHONE));
        login.binding.loginButton.performClick();
        // A one-element array lets the lambda keep the intent; each poll consumes one intent from
        // the queue.
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextIntent()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A successful sign-in stores the login flag, phone, nickname and doctor id in the user
        // cache.
        KeyValueCache cache = CacheManager.getCache(AppConfig2.CACHE_USER);
        assertTrue(cache.getBoolean("islogin", false));
        assertEquals(AppDriver.PHONE, cache.getString("userphone", ""));
        assertFalse(cache.getString("nickname", "").isEmpty());
        assertFalse(cache.getString("doctor_id", "").isEmpty());
    }

    @Test
    public void codeSignInNeedsPhoneAndCodeAndShowsTheServersRefusal() {
        LoginActivity login = login();
        // No phone: the send-code button stays off; login needs both fields.
        assertFalse(login.binding.sendCodeButton.isEnabled());
        assertFalse(login.binding.loginButton.isEnabled());
        type(login.binding.phoneEditText, AppDriver.PHONE);
        assertTrue(login.binding.sendCodeButton.isEnabled());
        assertFalse(login.binding.loginButton.isEnabled());
        // A phone of only spaces counts as empty, so sending a code is off again.
        type(login.binding.phoneEditText, "   ");
        assertFalse(login.binding.sendCodeButton.isEnabled());

        type(login.binding.phoneEditText, AppDriver.PHONE);
        AppDriver.clickText(login, "获取验证码");
        waitForToast("验证码已发送");
        // Picks a code that cannot be the real one: if the sent code is 000000, 111111 is typed,
        // otherwise 000000.
        type(login.binding.vcodeEditText, "000000".equals(AppDriver.backend().lastCode(AppDriver.PHONE)) ? "111111" : "000000");
        login.binding.loginButton.performClick();
        waitForToast("验证码错误或已失效");
        // A refused sign-in starts no screen.
        assertNull(AppDriver.nextIntent());

        // 60 seconds of idling lets the countdown run out, so the button is enabled and offers to
        // send again.
        AppDriver.idle(60000);
        assertTrue(AppDriver.screen(login).contains("重新获取"));
        assertTrue(login.binding.sendCodeButton.isEnabled());
    }

    // ---- job 5

    @Test
    public void passwordModeSignsInWithThePassword() {
        LoginActivity login = login();
        AppDriver.clickText(login, "使用密码登录");
        // The dump begins with the activity name and then the title, so the title must switch to
        // 密码登录.
        assertTrue(AppDriver.screen(login), AppDriver.screen(login).startsWith("LoginActivity: 密码登录"));
        assertTrue(AppDriver.screen(login).contains("使用验证码登录"));
        type(login.binding.phoneEditText, AppDriver.PHONE);
        type(login.binding.passwordEditText, "wrong123");
        login.binding.loginButton.performClick();
        // A wrong password shows the server's refusal as a toast.
        waitForToast("密码错误");

        type(login.binding.passwordEditText, AppDriver.PASSWORD);
        login.binding.loginButton.performClick();
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextIntent()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    // ---- job 6

    @Test
    public void areaCodePickerListsTheServersAreasAndSendsTheChosenPrefix() throws Exception {
        LoginActivity login = login();
        // The area list comes from the server, so it must be loaded before the picker opens.
        AppDriver.waitFor(() -> login.viewModel.prefixViewModel.items.size() > 0);
        AppDriver.clickText(login, "区号");
        PopupWindow popup = popup(login);
        assertTrue(popup.isShowing());
        // The popup's content view is the RecyclerView of areas; idle(0) lets its adapter bind
        // before it is counted.
        RecyclerView list = (RecyclerView) popup.getContentView();
        AppDriver.idle(0);
        assertEquals(5, list.getAdapter().getItemCount());

        // The second row is chosen; the dump then shows +852 and the popup is closed.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.idle(0);
        assertFalse(popup.isShowing());
        assertTrue(AppDriver.screen(login), AppDriver.screen(login).contains("+852"));

        // The account is registered under +86: under +852 the server does not know the phone.
        type(login.binding.phoneEditText, AppDriver.PHONE);
        AppDriver.clickText(login, "获取验证码");
        waitForToast("该手机号未注册医生账号");
    }

    private static PopupWindow popup(LoginActivity login) throws Exception {
        // The popup is held in a private field, read through reflection.
        Field field = LoginActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        return (PopupWindow) field.get(login);
    }

    // ---- job 8

    @Test
    public void expiredSessionClearsTheUserAndReturnsToWelcome() {
        Activity home = AppDriver.signIn();
        // After this every request answers 401, so the tab click that follows is enough to trigger
        // the expiry handling.
        AppDriver.backend().expireSessions();
        ((BaseHomeMenuBinding) ((HomeActivity) home).binding).titleBar.msgMenu.performClick();
        Intent[] next = new Intent[1];
        // Intents are drained until one for Welcome arrives; others that came before it are
        // skipped.
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextIntent()) != null
                && WelcomeActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // Welcome is started with FLAG_ACTIVITY_NEW_TASK, and the login flag in the user cache is
        // cleared.
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(CacheManager.getCache(AppConfig2.CACHE_USER).getBoolean("islogin", false));
        Activity welcome = AppDriver.open(next[0]);
        assertTrue(AppDriver.screen(welcome).contains("登录"));
        // Every call that failed with 401 sent the user to Welcome; none goes on to Home.
        for (Intent i = AppDriver.nextIntent(); i != null; i = AppDriver.nextIntent()) {
            assertEquals(WelcomeActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    // ---- job 9

    private static long homePageViews() {
        return AppDriver.backend().statisticsEvents().stream().filter(e -> {
            // params can be missing on an event, so it is null-checked before the page name is
            // read.
            JSONObject params = e.getJSONObject("params");
            return "page_view".equals(e.getString("type")) && params != null && "HomeActivity".equals(params.getString("page_name"));
        }).count();
    }

    @Test
    public void statisticsAreUploadedNowOrQueuedForTheNextStart() {
        Activity home = AppDriver.signIn();
        // The first upload after sign-in must hold a device_opened event with this device id.
        AppDriver.waitFor(() -> AppDriver.backend().statisticsEvents().stream()
                .anyMatch(e -> "device_opened".equals(e.getString("type"))
                        && "a1b2c3d4e5f60718".equals(e.getJSONObject("device").getString("device_id"))));
        // Leaving a page queues its page view; it goes up with the batch sent at the next start.
        long before = homePageViews();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // A second of idling after the pause must send nothing new, showing the page view was only
        // queued.
        AppDriver.idle(1000);
        assertEquals(before, homePageViews());

        // A new launch sends the queued batch, so the count of Home page views goes up.
        AppDriver.launch();
        AppDriver.waitFor(() -> homePageViews() > before);
    }
}
