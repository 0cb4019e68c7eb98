package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.selledex.doctor.AppDriver;

/** Jobs 48 to 62: patients, diaries, comments, questions and answers, topics, a doctor's page. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    /** Signs in and opens the Home grid module with this label. */
    private static Activity module(String label) {
        // Home must show the label before it is clicked, because clickText acts only on what is on
        // screen at that moment; the screen the click starts is then taken with AppDriver.next.
        Activity home = AppDriver.signIn();
        AppDriver.waitForText(home, label);
        AppDriver.clickText(home, label);
        Activity screen = AppDriver.next();
        assertNotNull("no screen for " + label, screen);
        return screen;
    }

    /** The screen's web view (a Robolectric WebView runs no JavaScript). */
    private static WebView web(Activity activity) {
        // Searches the whole window from the decor view, so a WebView nested anywhere in the
        // layout is found.
        WebView web = find(activity.getWindow().getDecorView());
        assertNotNull("no web view on " + AppDriver.screen(activity), web);
        return web;
    }

    /**
     * Depth-first, children in index order; the first WebView met is returned, and null means the
     * tree holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A hit in one child subtree ends the search, so later siblings are not visited.
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a plain View that is not a WebView, or for a ViewGroup with no WebView below
        // it.
        return null;
    }

    /**
     * Finishes loading the page the web view was given, as WebView would: the page is fetched with
     * the app's session cookies, the page-finished callback runs, and the page's bridge call
     * window.gmdoctor.handleMessage(JSON.stringify(window.GLOBAL.pagedata)) is made. Returns the URL.
     */
    private static String loadPage(Activity activity) {
        // Must follow the screen's own loadUrl, because the last loaded URL is the only record of
        // the page the screen asked for.
        WebView web = web(activity);
        // If the screen has already loaded a javascript: URL after its page, that URL would be
        // returned here and fetch would fail, so this is called before any bridge traffic.
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull("nothing loaded", url);
        // The page is fetched outside the WebView, with the session cookies added by fetch, and a
        // status other than 200 fails the test.
        String html = fetch(url);
        String start = "window.GLOBAL = {pagedata: ";
        // Takes the text between the marker and the first "};</script>" in the page. For
        // window.GLOBAL = {pagedata: {"a":1}};</script> the result is {"a":1}, the JSON the page
        // would stringify.
        String pageData = html.substring(html.indexOf(start) + start.length(), html.indexOf("};</script>"));
        // Runs the WebViewClient's started and finished callbacks, as a real load would, before
        // the bridge call that the finished page would make.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        ((com.selledex.hybrid.core.JsBridge) shadowOf(web).getJavascriptInterface("gmdoctor")).handleMessage(pageData);
        // Lets the main looper run what the bridge posted, so the screen has reacted before the
        // URL is returned.
        AppDriver.idle(0);
        return url;
    }

    /** The page's link tapped. */
    private static void tapLink(Activity activity, String link) {
        WebView web = web(activity);
        // Whatever the override returns is ignored; the test checks only what the app does with
        // the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        AppDriver.idle(0);
    }

    /**
     * GETs a URL as the app's session does and returns the body decoded as UTF-8.
     */
    private static String fetch(String url) {
        try {
            // The URI round-trip turns non-ASCII characters, such as a Chinese search word in a
            // query, into percent escapes that URL and HttpURLConnection accept.
            HttpURLConnection c = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
            StringBuilder cookies = new StringBuilder();
            // Each cookie of the app's ApiManager becomes name=value; with two cookies a=1 and b=2
            // the header reads "a=1; b=2; ", trailing separator included.
            for (HttpCookie cookie : unnamed.ApiManager.getInstance().getCookies()) {
                cookies.append(cookie.getName()).append('=').append(cookie.getValue()).append("; ");
            }
            c.setRequestProperty("Cookie", cookies.toString());
            // The URL is the assertion message, so a failure names the page that did not answer
            // 200.
            assertEquals(url, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            // I/O and URI errors become assertion failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The backend's answer (its "data") to a GET of this API path, with the app's session. */
    private static Object api(String path) {
        // The path is appended to the backend's base URL, and only the "data" member of the parsed
        // JSON reply is returned (a list or an object, depending on the API).
        return com.alibaba.fastjson.JSON.parseObject(fetch(AppDriver.backend().baseUrl() + path)).get("data");
    }

    // ---- 48, 49: patients

    @Test
    public void patientListOpensDetailWithOrdersDiariesAndChat() {
        // Opens the patient list from Home, then the named patient's detail screen.
        Activity list = module("我的患者");
        AppDriver.waitForText(list, "张小姐");
        AppDriver.clickText(list, "张小姐");
        Activity detail = AppDriver.next();
        AppDriver.waitForText(detail, "购买服务");
        // The detail screen's diary tab must list that patient's diary before the chat button is
        // tried.
        AppDriver.clickText(detail, "日记记录");
        AppDriver.waitForText(detail, "双眼皮术后30天记录");
        AppDriver.clickText(detail, "私信");
        // The chat button only starts an intent; the test checks that it carries the patient's
        // user_key and does not open the chat screen.
        Intent chat = AppDriver.nextIntent();
        assertEquals("uk_1001", chat.getStringExtra("user_key"));
    }

    // ---- 50: diaries with filters

    @Test
    public void diaryListFiltersByProvince() {
        // The diary list first shows diaries from every province.
        Activity list = module("日记");
        AppDriver.waitForText(list, "双眼皮术后30天记录");
        AppDriver.clickText(list, "全国");
        AppDriver.clickText(list, "上海");
        // Polls until the filtered list has dropped the diary from another province, so the
        // assertions below read the updated list and not the first page.
        AppDriver.waitFor(() -> !AppDriver.screen(list).contains("双眼皮术后30天记录"));
        String screen = AppDriver.screen(list);
        assertTrue(screen, screen.contains("激光祛斑恢复日记") && screen.contains("上海"));
    }

    /** A diary's record as the diary list returns it. */
    private static com.alibaba.fastjson.JSONObject diary(String province, String id) {
        // Reads the backend's diary list for the province and returns the record with the given
        // diary_id.
        for (Object o : (com.alibaba.fastjson.JSONArray) api("api/client/diary/list?province=" + province)) {
            if (id.equals(((com.alibaba.fastjson.JSONObject) o).getString("diary_id"))) {
                return (com.alibaba.fastjson.JSONObject) o;
            }
        }
        // Reached when the list has no such id; the id is named in the failure.
        throw new AssertionError("no diary " + id);
    }

    // ---- 51: read a diary, vote, share, comment

    @Test
    public void diaryDetailVotesSharesAndOpensTheCommentBox() {
        // Opens a diary from the list, checks that its web page is the hybrid page of dy3, and
        // feeds it its page data.
        Activity list = module("日记");
        AppDriver.waitForText(list, "激光祛斑恢复日记");
        AppDriver.clickText(list, "激光祛斑恢复日记");
        Activity detail = AppDriver.next();
        assertTrue(loadPage(detail).contains("api/client/hybrid/diary/dy3"));
        // "20" is the vote count the diary's page data starts with; tapping it votes, and "21"
        // must appear afterwards.
        AppDriver.waitForText(detail, "20");
        AppDriver.clickText(detail, "20");
        AppDriver.waitForText(detail, "21");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The backend record shows the vote was stored, not only drawn on screen.
        assertEquals(21, diary("shanghai", "dy3").getIntValue("vote_num"));
        // a second tap sends no second vote
        AppDriver.clickText(detail, "21");
        // A second vote would arrive as a new toast, so the test waits one second of wall-clock
        // time and checks that the latest toast is still the first vote's.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // The title bar's right image is the share button; a dialog must open, and it is dismissed
        // so it does not cover the taps below.
        AppDriver.click(detail, com.selledex.doctor.R.id.titlebar_right_image_iv_right);
        assertNotNull(AppDriver.dialogOf(detail));
        AppDriver.dialogOf(detail).dismiss();

        // The comment box opens as a new screen; its intent carries the diary id and "case_detail"
        // as the source screen.
        AppDriver.clickText(detail, "写评论…");
        Intent comment = AppDriver.nextIntent();
        assertEquals("dy3", comment.getStringExtra("diary_id"));
        assertEquals("case_detail", comment.getStringExtra("from"));
    }

    /** The screen's first text input. */
    private static android.widget.EditText input(Activity activity) {
        // Searches the screen from its decor view; null when the screen has no EditText.
        return input(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first like find, returning the first EditText met. Callers also pass a single view,
     * which limits the search to that subtree.
     */
    private static android.widget.EditText input(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the diary from Home's diary list. */
    private static Activity diaryPage(String title) {
        // Returns the diary screen with its page data already delivered, so its buttons work at
        // once.
        Activity list = module("日记");
        AppDriver.waitForText(list, title);
        AppDriver.clickText(list, title);
        Activity detail = AppDriver.next();
        loadPage(detail);
        return detail;
    }

    /** The diary page's comment box. */
    private static Activity commentBox(Activity diary) {
        // The box is the screen the tap starts; a diary page with no "写评论…" text fails in
        // clickText.
        AppDriver.clickText(diary, "写评论…");
        return AppDriver.next();
    }

    // ---- 53: write a comment, the draft kept

    @Test
    public void commentKeepsItsDraftThenSendsAndShowsAllComments() {
        // The first diary box's hint says it replies to the author, because no reply_id is given.
        Activity diary = diaryPage("激光祛斑恢复日记");
        Activity box = commentBox(diary);
        assertEquals("回复作者", input(box).getHint().toString());
        input(box).setText("鼻梁线条很自然");
        // Cancelling closes the box but must not lose the typed text.
        AppDriver.clickText(box, "取消");
        assertTrue(box.isFinishing());

        // A second box on the same diary shows the draft the first box left.
        Activity again = commentBox(diary);
        assertEquals("鼻梁线条很自然", input(again).getText().toString());
        AppDriver.clickText(again, "发送");
        Intent[] all = new Intent[1];
        // The lambda cannot write a local variable, so a one-slot array carries the intent out of
        // the wait; sending starts the all-comments screen for dy3.
        AppDriver.waitFor(() -> (all[0] = AppDriver.nextIntent()) != null);
        assertEquals(String.valueOf(all[0]), "dy3", all[0].getStringExtra("diary_id"));
        // The backend now holds one reply on dy3.
        assertEquals(1, diary("shanghai", "dy3").getIntValue("reply_num"));
        Activity comments = AppDriver.open(all[0]);
        // The comments page is the reply list of dy3, and the fetched HTML contains the new
        // comment.
        assertTrue(loadPage(comments).contains("api/client/hybrid/diary/dy3/reply_list"));
        assertTrue(fetch(shadowOf(web(comments)).getLastLoadedUrl()).contains("鼻梁线条很自然"));

        Activity third = commentBox(diary);
        // Sending deletes the draft: a third box on the same diary starts empty.
        assertEquals("the draft went with the sent comment", "", input(third).getText().toString());
    }

    @Test
    public void emptyCommentIsNotSent() {
        // A text of spaces only counts as empty: the box shows a toast and stays open.
        Activity box = commentBox(diaryPage("激光祛斑恢复日记"));
        input(box).setText("   ");
        AppDriver.clickText(box, "发送");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isFinishing());
    }

    // ---- 52: all comments: vote, reply, report

    @Test
    public void allCommentsVoteReplyAndReport() {
        // Opens all comments of dy1 from a deep link, with no Home module involved.
        AppDriver.signIn();
        Activity all = AppDriver.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("gmdoctor://all_comment?diary_id=dy1")));
        assertTrue(loadPage(all).contains("api/client/hybrid/diary/dy1/reply_list"));
        // "12" is dy1's vote count; the tap must raise it to 13 on screen and on the backend.
        AppDriver.waitForText(all, "12");
        AppDriver.clickText(all, "12");
        AppDriver.waitForText(all, "13");
        assertEquals(13, diary("beijing", "dy1").getIntValue("vote_num"));

        // This is the link a comment row sends when tapped: it names comment 9001, the name to
        // reply to and its parent.
        String link = "gmdoctor://diary_comment?diary_id=dy1&reply_id=9001&reply_name=%E5%B0%8F%E9%B9%BF&reply_parent_id=9001&topic_id=";
        // Tapping the comment opens its action menu, with report and comment choices.
        tapLink(all, link);
        // Reporting asks for a reason first; picking one sends the report, and the toast confirms
        // it.
        AppDriver.clickText(all, "举报");
        AppDriver.waitForText(all, "不实医疗信息");
        AppDriver.clickText(all, "不实医疗信息");
        AppDriver.waitFor(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));

        // The menu is closed after the report, so the same comment is tapped again for the comment
        // choice.
        tapLink(all, link);
        AppDriver.clickText(all, "评论");
        // The reply box is started for a result; the intent keeps the comment id so the reply is
        // attached to comment 9001.
        Intent replyIntent = shadowOf(all).getNextStartedActivityForResult().intent;
        assertEquals("9001", replyIntent.getStringExtra("reply_id"));
        Activity reply = AppDriver.open(replyIntent);
        assertEquals("回复 小鹿", input(reply).getHint().toString());
        input(reply).setText("谢谢关注");
        AppDriver.clickText(reply, "发送");
        AppDriver.waitFor(reply::isFinishing);
        // Robolectric does not return results itself, so the reply box's result is delivered to
        // the comments screen by hand, as the system would.
        shadowOf(all).receiveResult(replyIntent, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        // The comments screen draws the new reply by loading a javascript: URL that calls
        // renderSubComment for comment 9001 with the reply text.
        String js = shadowOf(web(all)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.page.hybridTopicDetail.renderSubComment(9001,") && js.contains("谢谢关注"));
    }

    // ---- 54: my cases, pin one to the top

    @Test
    public void myCasesPinOneToTheTopThenUnpinIt() {
        // Order is read from the screen text: a smaller indexOf means the diary is shown higher in
        // the list.
        Activity cases = module("我的案例");
        AppDriver.waitForText(cases, "双眼皮术后30天记录");
        // Before pinning, the photo-rejuvenation diary is listed above the double-eyelid one.
        assertTrue(AppDriver.screen(cases).indexOf("光子嫩肤三次后的变化") < AppDriver.screen(cases).indexOf("双眼皮术后30天记录"));
        // rowOf finds only rows the RecyclerView has attached, so the diary must be on screen.
        View row = rowOf(cases, "双眼皮术后30天记录");
        row.findViewById(com.selledex.doctor.R.id.diary_item_more).performClick();
        AppDriver.idle(0);
        AppDriver.clickText(cases, "设为置顶");
        AppDriver.waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the pin toast, the pinned diary must move above the other one.
        AppDriver.waitFor(() -> AppDriver.screen(cases).indexOf("双眼皮术后30天记录") < AppDriver.screen(cases).indexOf("光子嫩肤三次后的变化"));

        // The pinned row's top marker is the unpin control; tapping it asks for confirmation
        // first.
        rowOf(cases, "双眼皮术后30天记录").findViewById(com.selledex.doctor.R.id.diary_item_top).performClick();
        AppDriver.idle(0);
        assertTrue(AppDriver.screen(cases).contains("确定取消置顶这篇日记吗？"));
        AppDriver.clickText(cases, "确定");
        AppDriver.waitFor(() -> "已取消置顶".equals(ShadowToast.getTextOfLatestToast()));
        // After unpinning, the original order comes back.
        AppDriver.waitFor(() -> AppDriver.screen(cases).indexOf("光子嫩肤三次后的变化") < AppDriver.screen(cases).indexOf("双眼皮术后30天记录"));
    }

    @Test
    public void anotherDoctorsCasesHaveNoPinControls() {
        // A deep link with another doctor's id and name opens that doctor's case list, titled with
        // the name.
        AppDriver.signIn();
        Activity cases = AppDriver.open(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("gmdoctor://doctor_diary?doctor_id=d_2&doctor_name=%E9%99%88%E9%9D%99")));
        AppDriver.waitForText(cases, "激光祛斑恢复日记");
        assertTrue(AppDriver.screen(cases).contains("陈静的案例"));
        View row = rowOf(cases, "激光祛斑恢复日记");
        // The more and pin controls are hidden on rows of another doctor's cases, so they are not
        // only disabled.
        assertEquals(View.GONE, row.findViewById(com.selledex.doctor.R.id.diary_item_more).getVisibility());
        assertEquals(View.GONE, row.findViewById(com.selledex.doctor.R.id.diary_item_top_layout).getVisibility());
    }

    @Test
    public void aDiaryAlreadyVotedSendsNoVote() {
        // dy2 is opened from its link and already counts as voted in the page data, with 8 votes.
        AppDriver.signIn();
        Activity diary = AppDriver.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("gmdoctor://diary_detail?diary_id=dy2")));
        loadPage(diary);
        AppDriver.waitForText(diary, "8");
        AppDriver.clickText(diary, "8");
        // Waits one second of wall-clock time for any vote request to answer.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
        // The already-voted toast only comes as an answer to a vote request, so its absence shows
        // none was sent; screen and backend both keep 8.
        assertFalse("no vote request answered", "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppDriver.screen(diary).contains("8"));
        assertEquals(8, diary("beijing", "dy2").getIntValue("vote_num"));
    }

    // ---- 55, 56: featured questions with filters, a question's page

    @Test
    public void questionsFilterByProvinceAndOpenTheQuestionPage() {
        // Same province filter as the diary list: choosing Shanghai drops the nationwide question
        // and shows the Shanghai one.
        Activity list = module("精彩回答");
        AppDriver.waitForText(list, "光子嫩肤后脸发红正常吗？");
        AppDriver.clickText(list, "全国");
        AppDriver.clickText(list, "上海");
        AppDriver.waitFor(() -> !AppDriver.screen(list).contains("光子嫩肤后脸发红正常吗？"));
        assertTrue(AppDriver.screen(list).contains("水光针多久打一次合适？"));

        AppDriver.clickText(list, "水光针多久打一次合适？");
        Activity question = AppDriver.next();
        // The question page is the hybrid detail page of q3.
        String url = loadPage(question);
        assertTrue(url.contains("api/client/hybrid/question/q3/detail"));
        // The page's answer link starts the answer screen for a result, and the question id
        // travels in the link's query.
        tapLink(question, "gmdoctor://qa_answer_create?question_id=q3");
        Intent answer = shadowOf(question).getNextStartedActivityForResult().intent;
        // The intent is copied before it is opened, and that copy is what checks the answer
        // screen, so the intent later given to receiveResult is kept as it was.
        assertEquals("CreateAnswerActivity", AppDriver.open(new Intent(answer)).getClass().getSimpleName());
        assertEquals("q3", answer.getData().getQueryParameter("question_id"));
        // an answer sent: the question page loads again
        shadowOf(question).receiveResult(answer, Activity.RESULT_OK, null);
        assertEquals(url, shadowOf(web(question)).getLastLoadedUrl());
    }

    // ---- 57, 58: answer with a picture, then the answer's page

    /** A picture file as the album returns it. */
    private static String picture() {
        // Writes an 8x8 PNG into the app's cache dir and returns its path, in the form an album
        // pick hands back.
        try {
            // System.nanoTime in the name gives each call its own file, so several pictures in one
            // run don't overwrite each other.
            java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "answer_" + System.nanoTime() + ".png");
            java.io.FileOutputStream out = new java.io.FileOutputStream(f);
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return f.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The album screen's answer to an open_album request: the chosen pictures. */
    private static void pickPictures(Activity screen, String... paths) {
        // The screen must have just started the album for a result; that request is taken here.
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // The same start is also taken from AppDriver's queue, so later waits on nextIntent see
        // only what comes after the pick.
        AppDriver.nextIntent();
        assertEquals("selledex", album.intent.getData().getScheme());
        assertEquals("open_album", album.intent.getData().getHost());
        // The chosen files go back as the "pic_path" string list, the extra the screens read.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("pic_path", new java.util.ArrayList<>(java.util.Arrays.asList(paths))));
    }

    @Test
    public void answerWithAPictureThenReadTheAnswer() {
        // Opens the answer screen from the write-answer button of one question row.
        Activity list = module("精彩回答");
        AppDriver.waitForText(list, "光子嫩肤后脸发红正常吗？");
        clickIn(rowOf(list, "光子嫩肤后脸发红正常吗？"), "写回答");
        Activity create = AppDriver.next();
        // The image layout's first child holds the thumbnails, and its last child is the add
        // button that opens the album.
        ViewGroup flow = (ViewGroup) ((ViewGroup) create.findViewById(com.selledex.doctor.R.id.create_answers_fil_images)).getChildAt(0);
        flow.getChildAt(flow.getChildCount() - 1).performClick();
        pickPictures(create, picture());
        // Publishing waits until no picture is still uploading.
        AppDriver.waitFor(() -> !((com.selledex.doctor.ui.views.FlowImageLayout) create.findViewById(com.selledex.doctor.R.id.create_answers_fil_images)).hasUploading());
        input(create).setText("正常现象，注意冷敷和防晒，三天左右会消退。");
        AppDriver.clickText(create, "发布");
        Intent[] detail = new Intent[1];
        // Publishing starts the new answer's detail screen, and its intent carries the answer_id.
        AppDriver.waitFor(() -> (detail[0] = AppDriver.nextIntent()) != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Activity page = AppDriver.open(detail[0]);
        String url = loadPage(page);
        assertTrue(url.contains("api/client/hybrid/answer/" + detail[0].getStringExtra("answer_id") + "/detail"));
        String html = fetch(url);
        // The answer page must hold the answer text and a /files/ path, which the test takes as
        // the uploaded picture.
        assertTrue(html.contains("正常现象，注意冷敷和防晒") && html.contains("/files/"));
    }

    @Test
    public void answerRulesShortTextAndAnsweredTwice() {
        // The answer screen is opened straight from its link for question q2.
        AppDriver.signIn();
        Activity create = AppDriver.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("gmdoctor://qa_answer_create?question_id=q2")));
        // Four characters is below the five-character minimum, so a toast blocks the send before
        // any request.
        input(create).setText("四个字啊");
        AppDriver.clickText(create, "发布");
        assertEquals("回答内容不能少于5个字", ShadowToast.getTextOfLatestToast());
        input(create).setText("两周左右基本消肿。");
        AppDriver.clickText(create, "发布");
        // A long enough answer goes to the backend, which refuses it because q2 already has this
        // doctor's answer; the screen stays open.
        AppDriver.waitFor(() -> "你已经回答过这个问题了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }

    @Test
    public void answerPageOpensFromItsLink() {
        AppDriver.signIn();
        Activity page = AppDriver.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("gmdoctor://answer_detail?answer_id=an3")));
        assertTrue(loadPage(page).contains("api/client/hybrid/answer/an3/detail"));
    }

    // ---- 59: my topics, a row opens the topic

    @Test
    public void myTopicsRowOpensTheTopic() {
        // My topics lists the signed-in doctor's topics.
        Activity topics = module("我的话题");
        AppDriver.waitForText(topics, "误区一：阴天不用防晒。");
        // A row tap starts the topic screen for a result; that intent is opened to check the
        // screen and its page.
        rowOf(topics, "误区一：阴天不用防晒。").performClick();
        Activity topic = AppDriver.open(shadowOf(topics).getNextStartedActivityForResult().intent);
        assertEquals("TopicDetailActivity", topic.getClass().getSimpleName());
        assertTrue(loadPage(topic).contains("api/client/hybrid/topic/3001"));
    }

    // ---- 60: publish a topic with text and a picture

    @Test
    public void publishATopicWithAPicture() {
        Activity home = AppDriver.signIn();
        // The create screen is opened by class, without going through Home.
        Activity create = AppDriver.open(new Intent(home, com.selledex.doctor.ui.topic.CreateDiscussActivity.class));
        ((android.widget.EditText) create.findViewById(com.selledex.doctor.R.id.createDiscuss_et_title)).setText("术后冷敷怎么做");
        // The rich editor is searched for its first EditText, and the body text goes into it.
        input(create.findViewById(com.selledex.doctor.R.id.createDiscuss_rich_editor)).setText("冷敷每次15分钟，间隔1小时。");
        // Tapping add image starts the album request that pickPictures answers.
        AppDriver.click(create, com.selledex.doctor.R.id.createDiscuss_iv_addImage);
        com.selledex.doctor.ui.views.RichEditor editor = create.findViewById(com.selledex.doctor.R.id.createDiscuss_rich_editor);
        // The first upload fails; its retry uploads the picture again.
        unnamed.ApiManager.setBaseUrl("http://127.0.0.1:1/");
        // The picked picture goes to the base URL set just above, so its upload fails and the
        // editor marks the image failed.
        pickPictures(create, picture());
        AppDriver.waitFor(editor::hasFailedImage);
        // The real backend address goes back before the retry, so the retry reaches the server.
        unnamed.ApiManager.setBaseUrl("http://127.0.0.1:" + AppDriver.backend().getPort() + "/");
        create.findViewById(com.selledex.doctor.R.id.ViewTopicCreate_iv_retry).performClick();
        // Publishing waits until no image is pending or failed.
        AppDriver.waitFor(() -> !editor.hasPendingImage() && !editor.hasFailedImage());
        AppDriver.clickText(create, "发布");
        Intent[] mine = new Intent[1];
        // Publishing opens My topics, where the new topic's body must show.
        AppDriver.waitFor(() -> (mine[0] = AppDriver.nextIntent()) != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Activity topics = AppDriver.open(mine[0]);
        AppDriver.waitForText(topics, "冷敷每次15分钟，间隔1小时。");
        // The search API returns the new topic as its first hit; the content and its single image
        // show the retried upload was stored once.
        com.alibaba.fastjson.JSONObject topic = (com.alibaba.fastjson.JSONObject) ((com.alibaba.fastjson.JSONArray) api("api/client/search/topic?q=" + "冷敷每次")).get(0);
        assertEquals("冷敷每次15分钟，间隔1小时。", topic.getString("content"));
        assertEquals(1, topic.getJSONArray("images").size());
    }

    @Test
    public void topicTitleRules() {
        Activity home = AppDriver.signIn();
        Activity create = AppDriver.open(new Intent(home, com.selledex.doctor.ui.topic.CreateDiscussActivity.class));
        // With no title, publishing shows the empty-title warning.
        AppDriver.clickText(create, "发布");
        assertEquals(create.getString(com.selledex.doctor.R.string.create_discuss_title_empty_warn), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) create.findViewById(com.selledex.doctor.R.id.createDiscuss_et_title)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        // A 31-character title gets the length warning instead.
        AppDriver.clickText(create, "发布");
        assertEquals(create.getString(com.selledex.doctor.R.string.create_discuss_title_limit_warn), ShadowToast.getTextOfLatestToast());
    }

    // ---- 61: vote on a topic in search results

    @Test
    public void voteOnATopicInSearchResults() {
        // Signs in and takes Home's search icon from the fragment binding.
        com.selledex.doctor.ui.home.HomeActivity home = (com.selledex.doctor.ui.home.HomeActivity) AppDriver.signIn();
        home.homeFragment.binding.icon.performClick();
        Activity search = AppDriver.next();
        android.widget.EditText box = input(search);
        box.setText("祛斑前");
        // The IME search action submits the keyword and starts the results screen.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Activity results = AppDriver.next();
        AppDriver.waitForText(results, "先确认斑的类型，再选择治疗方式。");
        // "9" is the topic's vote count in its result row; clicking it votes.
        clickIn(rowOf(results, "先确认斑的类型，再选择治疗方式。"), "9");
        AppDriver.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // texts puts '|' after each text, so "|10|" matches a whole text of 10 that follows
        // another text in the row, and not a text such as 110.
        AppDriver.waitFor(() -> texts(rowOf(results, "先确认斑的类型，再选择治疗方式。")).contains("|10|"));
        // The search API shows the vote stored: marked voted, with 10 votes.
        com.alibaba.fastjson.JSONObject topic = (com.alibaba.fastjson.JSONObject) ((com.alibaba.fastjson.JSONArray) api("api/client/search/topic?q=" + "祛斑前")).get(0);
        assertTrue(topic.getBooleanValue("is_voted"));
        assertEquals(10, topic.getIntValue("vote_num"));

        // A second tap on a voted topic must leave the backend count at 10.
        clickIn(rowOf(results, "先确认斑的类型，再选择治疗方式。"), "10");
        assertEquals("a voted topic sends no second vote", 10, ((com.alibaba.fastjson.JSONObject)
                ((com.alibaba.fastjson.JSONArray) api("api/client/search/topic?q=" + "祛斑前")).get(0)).getIntValue("vote_num"));
    }

    // ---- 62: a doctor's public page

    @Test
    public void doctorPageOpensFromItsLink() {
        AppDriver.signIn();
        // The doctor page opens from its link and loads that doctor's hybrid page.
        Activity page = AppDriver.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("gmdoctor://doctor_detail?doctor_id=d_1")));
        assertTrue(loadPage(page).contains("api/client/hybrid/doctor/d_1"));
        // The title bar's right button opens the share dialog.
        AppDriver.click(page, com.selledex.doctor.R.id.titlebarNormal_iv_rightBtn);
        assertNotNull("share dialog", AppDriver.dialogOf(page));
    }

    /** The list row showing this text. */
    private static View rowOf(Activity activity, String text) {
        // Only rows the RecyclerView has attached are searched, so the row must be on screen.
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.selledex.doctor.R.id.gm_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any of its texts contains the given text, not only when one
            // equals it.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // On failure, the screen text is included to show what was listed.
        throw new AssertionError("no row " + text + " on " + AppDriver.screen(activity));
    }

    /** The view showing this text inside the given view, clicked (or its clickable parent). */
    private static void clickIn(View root, String text) {
        // All views under root are collected in pre-order, so the first exact text match in layout
        // order wins.
        java.util.List<View> all = new java.util.ArrayList<>();
        all(root, all);
        for (View v : all) {
            if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()))) {
                // Climbs to the nearest clickable ancestor; if none is clickable the climb stops
                // at the view whose parent is not a View, and that view is clicked.
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                // The looper runs so the click's work is done when the method returns.
                AppDriver.idle(0);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Adds view, then its whole subtree in pre-order, into the given list.
     */
    private static void all(View view, java.util.List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Concatenates every TextView text under view, each followed by '|', in pre-order.
     */
    private static String texts(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            b.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
