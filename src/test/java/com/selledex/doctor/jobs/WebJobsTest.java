/*
 * Tests the app's web screens and the routes that lead to them: login and privacy links, search
 * with its saved history, the hybrid WebView's query parameters, cookie and user agent, each
 * bridge method, and deep links. Bridge calls that run page script show up as the WebView's last
 * loaded URL, a javascript: URL, which tests compare exactly. The get helper fetches a URL with
 * the WebView's cookies to see what the backend serves the page. The dialog helpers walk the
 * latest shown dialog's views by text.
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
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selledex.album.core.AlbumActivity;
import com.selledex.doctor.AppDriver;
import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.ui.launch.LoginActivity;
import com.selledex.doctor.ui.launch.WelcomeActivity;
import com.selledex.doctor.ui.message.ContentActivity;
import com.selledex.doctor.ui.search.CommonSearchActivity;
import com.selledex.doctor.ui.search.CommonSearchResultActivity;
import com.selledex.doctor.ui.views.DialogForceAgreement;
import com.selledex.doctor.webview.CommonWebViewActivity;
import com.selledex.doctor.webview.JsToNative;
import com.selledex.qrcode.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig2;
import unnamed.CommonSearchBinding;
import unnamed.SearchHistoryUtils;
import unnamed.CacheManager;
import unnamed.DeepLinkUtils;
import unnamed.HomeBindingBase;

/**
 * Jobs 7 and 77 to 93: web pages in the app, the page's bridge window.gmdoctor, search, deep
 * links and the internal routes. Robolectric's WebView runs no page script, so a test calls the
 * bridge of the running web screen as the page would (on the main thread).
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    // ---- helpers

    private static String base() {
        return AppDriver.backend().baseUrl();
    }

    /** A web page opened as the app's links open it: gmdoctor://common_webview?url=... */
    private static CommonWebViewActivity web(String url) {
        // Uri.encode escapes the target, so its own "?" and "&" stay inside the url parameter. The
        // cast assumes the link opens the common web screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gmdoctor://common_webview?url=" + Uri.encode(url)));
        return (CommonWebViewActivity) AppDriver.open(link);
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    /** The object the page reaches as window.gmdoctor. */
    private static JsToNative bridge(Activity activity) {
        // Robolectric's WebView shadow keeps objects added with addJavascriptInterface by name;
        // this returns the one registered as gmdoctor.
        return (JsToNative) shadowOf(webView(activity)).getJavascriptInterface("gmdoctor");
    }

    private static String lastUrl(Activity activity) {
        // After a bridge callback this is a javascript: URL rather than the page address.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** GET as the WebView would, with the cookies the app gave it. */
    static String get(String url) throws Exception {
        // The Cookie header is set only when CookieManager holds cookies for the URL, so a
        // signed-out run sends a plain request.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            c.setRequestProperty("Cookie", cookies);
        }
        // Status 400 and above is read from the error stream, because getInputStream throws for
        // those codes. The result is the code, a space and the body, such as "401 …", which tests
        // match with startsWith.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream; the loop stops on any value below 1.
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return c.getResponseCode() + " " + new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** What the page's window.GLOBAL.pagedata holds, as the app's script hands it to handleMessage. */
    static String pagedata(String html) {
        // Cuts the pagedata literal out of the rendered HTML. It starts after the marker and ends
        // before the first "};</script>" that follows, which leaves out GLOBAL's own closing
        // brace. For example, window.GLOBAL = {pagedata: {"a":1}};</script> yields {"a":1}.
        String start = "window.GLOBAL = {pagedata: ";
        int i = html.indexOf(start) + start.length();
        return html.substring(i, html.indexOf("};</script>", i));
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest was dismissed, so dialogText returns an
        // empty string and dialog checks fail on contains.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String dialogText() {
        Dialog dialog = dialog();
        StringBuilder sb = new StringBuilder();
        if (dialog != null) {
            texts(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // Depth-first, parent before children, each TextView's text followed by " | ". A title
        // then a message give "title | message | ", which job 82's contains check relies on.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static void clickInDialog(String text) {
        View view = find(dialog().getWindow().getDecorView(), text);
        assertNotNull(text + " in " + dialogText(), view);
        // The matched TextView may be a label inside a clickable layout, so the walk climbs to the
        // nearest clickable ancestor. With none, it stops at the root view, whose parent is not a
        // View, and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle(0);
    }

    private static View find(View view, String text) {
        // Needs an exact match on the whole text, unlike the contains checks on dialogText; the
        // first match in depth-first order wins.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static LoginActivity login() {
        // Idles 2000 ms after launch before taking the welcome screen. Agree comes before login,
        // which then starts the login screen.
        AppDriver.launch();
        AppDriver.idle(2000);
        Activity welcome = AppDriver.next();
        AppDriver.clickText(welcome, "同意");
        AppDriver.clickText(welcome, "登录");
        return (LoginActivity) AppDriver.next();
    }

    // ---- job 7

    @Test
    public void loginAgreementAndLegalNoticeOpenInTheWebScreen() throws Exception {
        LoginActivity login = login();
        AppDriver.clickText(login, "《用户协议》");
        Activity agreement = AppDriver.next();
        assertTrue(agreement instanceof CommonWebViewActivity);
        String url = base() + "api/client/pages/useragreement";
        // The app appends a query string, so only the path followed by "?" is checked; the page
        // body is fetched separately without it.
        assertTrue(lastUrl(agreement), lastUrl(agreement).startsWith(url + "?"));
        assertTrue(get(url).contains("<h2>用户协议</h2>"));

        AppDriver.clickText(login, "《法律声明》");
        Activity notice = AppDriver.next();
        assertTrue(lastUrl(notice).startsWith(base() + "api/client/pages/legalnotice?"));
        assertTrue(get(base() + "api/client/pages/legalnotice").contains("<h2>法律声明</h2>"));
    }

    // ---- job 77

    @Test
    public void searchShowsTopicAndDiaryResultsAndKeepsAClearableHistory() {
        Activity home = AppDriver.signIn();
        // The home tab fragment is looked up by its "zixun" tag; its binding's icon opens search.
        BaseFragment tab = (BaseFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("zixun");
        ((HomeBindingBase) tab.binding).icon.performClick();
        CommonSearchActivity search = (CommonSearchActivity) AppDriver.next();
        EditText field = (EditText) search.findViewById(R.id.et_content);
        field.setText("双眼皮");
        // The keyword is submitted through the keyboard's search action on the field, as the
        // screen has no search button click here.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Activity result = AppDriver.next();
        assertTrue(result instanceof CommonSearchResultActivity);
        // From Home the topic tab comes first; the diary tab searches diaries.
        AppDriver.waitForText(result, "术后48小时内冷敷，之后热敷。");
        AppDriver.clickText(result, "日记");
        AppDriver.waitForText(result, "双眼皮术后30天记录");
        // A second keyword on the result screen shows its own first page, in both tabs.
        EditText again = (EditText) result.findViewById(R.id.et_content);
        again.setText("祛斑");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitForText(result, "激光祛斑恢复日记");
        assertFalse(AppDriver.screen(result).contains("双眼皮术后30天记录"));
        AppDriver.clickText(result, "话题");
        AppDriver.waitForText(result, "先确认斑的类型，再选择治疗方式。");
        assertFalse(AppDriver.screen(result).contains("术后48小时内冷敷"));

        result.finish();
        // After the result screen finishes, replaying onStart on the search screen makes it read
        // the history again. The last keyword is first and two rows show.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(search);
        AppDriver.idle(100);
        CommonSearchBinding history = (CommonSearchBinding) search.binding;
        assertEquals(View.VISIBLE, history.historyLayout.getVisibility());
        assertEquals("祛斑", search.viewModel.items.get(0));
        assertEquals(2, history.recyclerView.getChildCount());
        // Clearing empties the view model's list and hides the history block at once.
        AppDriver.clickText(search, "清空搜索历史");
        assertEquals(0, search.viewModel.items.size());
        assertEquals(View.GONE, history.historyLayout.getVisibility());
        // Cleared for good: coming back to the screen finds no history.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(search);
        assertEquals(0, search.viewModel.items.size());
    }

    @Test
    public void searchHistoryKeepsTheTenLatestKeywordsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // After twelve adds the ten kept are 词12 down to 词3. Adding 词5 again moves it to the front
        // instead of storing it twice. That gives 词5, 词12, 词11 and so on, still ten, with 词1 and
        // 词2 gone.
        for (int i = 1; i <= 12; i++) {
            SearchHistoryUtils.addSearchHistory(context, "词" + i);
        }
        SearchHistoryUtils.addSearchHistory(context, "词5");
        List<String> history = SearchHistoryUtils.getSearchHistory(context);
        assertEquals(10, history.size());
        assertEquals("词5", history.get(0));
        assertEquals("词12", history.get(1));
        assertFalse(history.contains("词2"));
    }

    // ---- job 78

    @Test
    public void webPageGetsCommonParamsSessionCookieAndUserAgentAndAsksForPageData() throws Exception {
        AppDriver.signIn();
        String url = base() + "api/client/hybrid/content/b1";
        CommonWebViewActivity page = web(url);
        // The loaded URL carries platform and device_id parameters, the user agent ends with the
        // app tag and version, and a session cookie is set for the page's URL.
        Uri loaded = Uri.parse(lastUrl(page));
        assertEquals("android", loaded.getQueryParameter("platform"));
        assertEquals("a1b2c3d4e5f60718", loaded.getQueryParameter("device_id"));
        assertTrue(webView(page).getSettings().getUserAgentString().endsWith(" gmdoctor/3.3.8"));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("sessionid="));
        // The session reaches the page: the server renders it instead of answering 401.
        assertTrue(get(url).startsWith("200 "));

        WebView webView = webView(page);
        // Calling onPageFinished by hand plays the page load ending; the client's answer is to
        // load script that passes the page's pagedata to handleMessage.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals("javascript:window.gmdoctor.handleMessage(JSON.stringify(window.GLOBAL.pagedata))", lastUrl(page));

        // A link to another site loads nothing there.
        assertNull(lastUrl(web("https://other.example/page")));
    }

    // ---- job 79

    @Test
    public void handleMessageShowsTheShareIconThatThePageDataAsksFor() throws Exception {
        AppDriver.signIn();
        String url = base() + "api/client/hybrid/content/b1";
        CommonWebViewActivity page = web(url);
        // The share icon starts hidden. Passing the pagedata from the real server response, as the
        // app's script would, shows it.
        assertEquals(View.GONE, page.mImgShare.getVisibility());

        // The bulletin's page data carries share_data with hide_share false.
        bridge(page).handleMessage(pagedata(get(url)));
        AppDriver.idle(0);
        assertEquals(View.VISIBLE, page.mImgShare.getVisibility());
        page.mImgShare.performClick();
        assertTrue(dialogText(), dialogText().contains("分享到"));

        // A message holding only hide_share true hides the icon again.
        bridge(page).handleMessage("{\"hide_share\": true}");
        AppDriver.idle(0);
        assertEquals(View.GONE, page.mImgShare.getVisibility());
    }

    // ---- job 80

    @Test
    public void showLoadingAndHideLoading() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        bridge(page).showLoading();
        AppDriver.idle(0);
        // mDialogLoad is the bridge's loading dialog; each call is followed by idle(0) before its
        // state is checked.
        assertTrue(bridge(page).mDialogLoad.isShowing());
        bridge(page).hideLoading();
        AppDriver.idle(0);
        assertFalse(bridge(page).mDialogLoad.isShowing());
    }

    // ---- job 81

    @Test
    public void jsPopClosesTheScreen() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        bridge(page).jsPop(true);
        // jsPop finishes the screen during the call, so no idle comes before the check.
        assertTrue(page.isFinishing());
    }

    // ---- job 82

    @Test
    public void showAlertShowsTheTextsAndRunsTheCallback() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        // The arguments are one JSON string; tapping the confirm text runs confirm_callback by
        // loading it as a javascript: URL.
        bridge(page).showAlert("{\"title\":\"提醒\",\"content\":\"资料已保存\",\"confirm_text\":\"知道了\",\"confirm_callback\":\"page.saved()\"}");
        AppDriver.idle(0);
        assertTrue(dialogText(), dialogText().contains("提醒 | 资料已保存"));
        clickInDialog("知道了");
        assertEquals("javascript:page.saved()", lastUrl(page));
    }

    // ---- job 83

    @Test
    public void showConfirmRunsTheCallbackOfTheButtonTapped() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        // One argument string serves both rounds: the cancel button runs cancel_callback, and the
        // confirm button runs confirm_callback.
        String args = "{\"title\":\"删除\",\"content\":\"确定删除吗？\",\"confirm_callback\":\"page.yes()\",\"cancel_callback\":\"page.no()\"}";
        bridge(page).showConfirm(args);
        AppDriver.idle(0);
        clickInDialog("取消");
        assertEquals("javascript:page.no()", lastUrl(page));
        bridge(page).showConfirm(args);
        AppDriver.idle(0);
        clickInDialog("确定");
        assertEquals("javascript:page.yes()", lastUrl(page));
    }

    // ---- job 84

    @Test
    public void showToastShowsTheText() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        bridge(page).showToast("{\"text\":\"已复制\",\"duration\":1}");
        AppDriver.idle(0);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    // ---- job 85

    @Test
    public void openBrowserAsksFirstThenOpensTheSystemBrowser() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        // Nothing opens until the confirm dialog's yes button is tapped; then the intent is
        // ACTION_VIEW with the URL unchanged.
        bridge(page).openBrowser("https://www.example.com/help");
        AppDriver.idle(0);
        assertTrue(dialogText().contains("即将使用浏览器打开页面，是否继续？"));
        clickInDialog("是");
        Intent browser = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/help", browser.getDataString());
    }

    // ---- job 86

    @Test
    public void trackEventIsQueuedAndUploadedAtTheNextStart() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        // nanoTime makes the event type unique, so an event from an earlier test can't pass the
        // check. params is a JSON string inside JSON, hence the doubled escaping.
        String type = "h5_click_" + System.nanoTime();
        bridge(page).trackEvent("{\"type\":\"" + type + "\",\"params\":\"{\\\"id\\\":\\\"b1\\\"}\"}");
        AppDriver.idle(0);
        // A new launch is what uploads the queued event; the test polls the backend's received
        // events for this type with id b1.
        AppDriver.launch();
        AppDriver.waitFor(() -> AppDriver.backend().statisticsEvents().stream().anyMatch(e ->
                type.equals(e.getString("type")) && "b1".equals(e.getJSONObject("params").getString("id"))));
    }

    // ---- job 87

    @Test
    public void jsObjShowShareViewOpensTheShareDialog() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        // The share dialog lists its targets, friends included.
        bridge(page).jsObjShowShareView("{\"url\":\"" + base() + "api/client/pages/about\",\"title\":\"关于我们\",\"content\":\"医生版\"}");
        AppDriver.idle(0);
        assertTrue(dialogText(), dialogText().contains("分享到"));
        assertTrue(dialogText(), dialogText().contains("微信好友"));
    }

    // ---- job 88

    @Test
    public void showWXShareViewSharesAndTellsThePage() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        bridge(page).showWXShareView("{\"url\":\"" + base() + "api/client/pages/about\",\"wechat\":{\"title\":\"关于我们\",\"content\":\"医生版\"},"
                + "\"wechatline\":{\"content\":\"医生版\"}}");
        AppDriver.idle(0);
        // Tapping the friend target toasts success and reports back to the page. The call to
        // gm.util.wechatShare carries state 1 and type wechatSession.
        clickInDialog("微信好友");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lastUrl(page), lastUrl(page).startsWith("javascript:gm.util.wechatShare("));
        assertTrue(lastUrl(page).contains("\"state\":1") && lastUrl(page).contains("\"type\":\"wechatSession\""));
    }

    // ---- job 89

    @Test
    public void domainIsTheServerTheSplashFound() {
        AppDriver.signIn();
        CommonWebViewActivity page = web(base() + "api/client/pages/about");
        // domain must equal the domain saved in AppConfig2 and be a prefix of the backend's base
        // URL.
        assertEquals(AppConfig2.getDomain(), bridge(page).domain());
        assertTrue(bridge(page).domain(), base().startsWith(bridge(page).domain()));
    }

    // ---- job 90

    @Test
    public void logoutEndsTheSessionAndReturnsToWelcome() throws Exception {
        AppDriver.signIn();
        String url = base() + "api/client/hybrid/content/b1";
        CommonWebViewActivity page = web(url);
        // After the bridge's logout the cached login flag is false. The same page URL now gets
        // 401, so the session no longer reaches the backend.
        bridge(page).logout();
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextIntent()) != null);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(CacheManager.getCache(AppConfig2.CACHE_USER).getBoolean("islogin", false));
        assertTrue(get(url).startsWith("401 "));
    }

    // ---- job 91

    @Test
    public void dismissDialogClosesTheForcedAgreement() {
        Activity home = AppDriver.signIn();
        DialogForceAgreement agreement = null;
        // Sign-in leaves a forced agreement dialog fragment on home; if several match, the last
        // one is kept.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogForceAgreement) {
                agreement = (DialogForceAgreement) f;
            }
        }
        assertNotNull(agreement);
        assertTrue(agreement.getDialog().isShowing());
        // The agreement dialog has its own WebView and bridge. dismissDialog closes the fragment,
        // after which getDialog returns null.
        JsToNative bridge = (JsToNative) shadowOf((WebView) agreement.getView().findViewById(R.id.webview)).getJavascriptInterface("gmdoctor");
        bridge.dismissDialog("{\"id\":\"ag1\",\"accepted\":true}");
        AppDriver.idle(0);
        assertNull(agreement.getDialog());
    }

    // ---- job 92

    @Test
    public void gmdoctorLinksOpenTheirScreens() {
        AppDriver.signIn();
        // openDeepLink starts from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for an activity started from a non-activity context.
        DeepLinkUtils.openDeepLink(RuntimeEnvironment.getApplication(), "gmdoctor://content?content_id=b1");
        Intent link = AppDriver.nextIntent();
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity content = AppDriver.open(link);
        assertTrue(content instanceof ContentActivity);
        assertTrue(lastUrl(content), lastUrl(content).startsWith(base() + "api/client/hybrid/content/b1"));

        // Only gmdoctor:// links are opened.
        DeepLinkUtils.openDeepLink(RuntimeEnvironment.getApplication(), "https://www.example.com/");
        // An https link starts no intent at all.
        assertNull(AppDriver.nextIntent());
    }

    @Test
    public void privacyDialogLinksOpenThePolicyInTheWebScreen() {
        AppDriver.launch();
        AppDriver.idle(2000);
        Activity welcome = AppDriver.next();
        // The privacy prompt's text holds exactly two clickable spans. The first opens the policy
        // in the common web screen, while the welcome screen's text still shows the dialog marker,
        // so the prompt stays open.
        TextView content = (TextView) dialog().findViewById(R.id.dialog_secret_rcmd_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Activity policy = AppDriver.next();
        assertTrue(policy instanceof CommonWebViewActivity);
        assertTrue(lastUrl(policy).startsWith("https://m.clinic.example/about_doctor/privacy_agreement?"));
        assertTrue(AppDriver.screen(welcome).contains("[dialog]"));
    }

    // ---- job 93

    @Test
    public void internalRoutesReachTheAlbumAndTheScanner() {
        // A phone on silent: the scanner loads no beep (Robolectric's player can't read raw sounds).
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        AppDriver.signIn();
        // The app's internal scheme opens the album with a maximum picture count and the scanner
        // in normal mode. The scanner must not finish itself as it starts.
        Activity album = AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("selledex://open_album?max_pic_num=3")));
        assertTrue(album instanceof AlbumActivity);
        Activity scanner = AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("selledex://open_qrcode?mode=normal")));
        assertTrue(scanner instanceof CaptureActivity);
        assertFalse(scanner.isFinishing());
    }
}
