/*
 * Drives the signed-in app end to end through AppDriver, against the test backend, to check the
 * message tab and every screen reached from it. The helpers build on each other: msgTab signs in
 * and opens the tab, section clicks a label and opens the screen that click started, and chatList
 * and chat go down to one conversation. messages, last and sent read the chat adapter's own item
 * list, so a test can follow a message from sending to the server's answer. The voice tests feed
 * the microphone a generated tone through ShadowAudioRecord and check that what reaches the server
 * is MP3 audio.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.selledex.doctor.AppDriver;
import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgChatDetailItem;
import com.selledex.doctor.bean.Remind;
import com.selledex.doctor.ui.adapters.MsgChatDetailAdapter;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;
import com.selledex.doctor.ui.message.MsgChatHistoryActivity;
import com.selledex.utils.MP3Recorder;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.AlbumStorage;
import unnamed.ApiManager;
import unnamed.BaseHomeMenuBinding;
import unnamed.BaseViewModel;
import unnamed.MsgHomeViewModel;
import unnamed.VoicePlayHelper;

/** Messages, jobs 18 to 31: the message tab, chats (text, emoji, photo, voice, shares), replies, notices, invitations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MessageJobsTest {

    // ------------------------------------------------------------------ helpers

    static void sleep(long ms) {
        // Waits in wall-clock time while running the main looper, so posted callbacks run and
        // network threads progress; waitFor gives up after 15 s, so ms must stay below that.
        long end = System.currentTimeMillis() + ms;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Signs in and opens the message tab; waits for its bulletins. */
    static HomeActivity msgTab() {
        // signIn ends on Home, and the title bar's message menu switches it to the message tab.
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        ((BaseHomeMenuBinding) home.binding).titleBar.msgMenu.performClick();
        // Seeing a bulletin title proves the bulletin list came back; settle then lets the
        // remaining calls, such as the badge counts, finish so every test reads a steady screen.
        AppDriver.waitForText(home, "夏季医生活动开始报名");
        AppDriver.settle();
        return home;
    }

    /** A section of the message tab, clicked, and the screen it opens. */
    static Activity section(HomeActivity home, String name) {
        // clickText walks up to the nearest clickable ancestor of the label, and next opens the
        // activity that click started, or gives null if it started none.
        AppDriver.clickText(home, name);
        return AppDriver.next();
    }

    /** From the message tab, the conversation list. */
    static MsgChatHistoryActivity chatList() {
        // The cast fails if this section opens any other screen.
        MsgChatHistoryActivity list = (MsgChatHistoryActivity) section(msgTab(), "私信");
        // Waiting for a seeded patient's nickname confirms that the conversation list has loaded.
        AppDriver.waitForText(list, "张小姐");
        return list;
    }

    /** Opens the chat with this patient from the conversation list and waits for its messages. */
    static MsgChatDetailActivity chat(Activity list, String nickname) {
        AppDriver.clickText(list, nickname);
        MsgChatDetailActivity chat = (MsgChatDetailActivity) AppDriver.next();
        // The chat's title bar shows the nickname once the conversation has loaded, which is later
        // than when the activity opens.
        AppDriver.waitFor(() -> title(chat).equals(nickname));
        return chat;
    }

    static MsgChatDetailActivity chat(String nickname) {
        return chat(chatList(), nickname);
    }

    static String title(Activity a) {
        // Reads the title bar's text view, which the chat and list screens share.
        return ((TextView) a.findViewById(R.id.titlebarNormal_tv_title)).getText().toString();
    }

    static java.util.List<MsgChatDetailItem> messages(MsgChatDetailActivity chat) {
        // Reads the adapter's items directly, so rows not yet drawn and messages still sending are
        // included.
        return ((MsgChatDetailAdapter) ((ListView) chat.findViewById(R.id.chat_lv_content)).getAdapter()).items;
    }

    static MsgChatDetailItem last(MsgChatDetailActivity chat) {
        java.util.List<MsgChatDetailItem> l = messages(chat);
        // The chat must already hold at least one message; an empty list makes get(-1) throw.
        return l.get(l.size() - 1);
    }

    /** Waits until the last message left the sending state, and says whether the server took it. */
    static boolean sent(MsgChatDetailActivity chat) {
        // show_loading stays set while a send is in flight; a server acceptance is then told by
        // the failed flag being off and a positive id.
        AppDriver.waitFor(() -> !last(chat).show_loading);
        return !last(chat).show_loadingFailed && last(chat).id > 0;
    }

    static void type(MsgChatDetailActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_et_content)).setText(text);
        // Fills the input box and then presses the send button, found by its label.
        AppDriver.clickText(chat, "发送");
    }

    /** The screen's first text input. */
    static EditText input(Activity a) {
        // Breadth-first, so the shallowest EditText in the window wins.
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        q.add(a.getWindow().getDecorView());
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no input on " + AppDriver.screen(a));
    }

    static void grant(String... permissions) {
        // Grants the permissions to the application, so the screen's permission checks pass
        // without any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // read returns -1 at end of stream; the loop also stops on 0, which a blocking read
            // with a non-empty buffer does not return.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** True when the bytes start with an MPEG audio frame header (11 sync bits). */
    static boolean isMp3(byte[] b) {
        // 0xff gives eight set bits and the top three bits of the next byte give three more; a
        // header starting ff fb passes, because 0xfb & 0xe0 is 0xe0.
        return b.length > 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xe0) == 0xe0;
    }

    /** 16 kHz mono 16-bit PCM of a 440 Hz tone, as a microphone would give it, in real time. */
    static final ShadowAudioRecord.AudioRecordSource TONE = new ShadowAudioRecord.AudioRecordSource() {
        // t counts samples across calls, so consecutive reads continue the same wave without a
        // jump.
        long t;

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, t++) {
                // The amplitude is 8000 of a 32767 maximum; a 440 Hz period at 16000 Hz lasts
                // about 36.4 samples, so the first peak falls near t = 9.
                data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
            }
            // At 16 kHz there are 16 samples per ms: a read of 1600 samples sleeps 100 ms, pacing
            // reads like a live microphone, and a read of fewer than 16 samples still sleeps 1 ms.
            SystemClock.sleep(Math.max(1, size / 16));
            return size;
        }
    };

    /** Encodes a second of the tone with the recorder's natives, as the recording thread does. */
    static byte[] encodeTone() {
        // One second at 16 kHz.
        short[] pcm = new short[16000];
        TONE.readInShortArray(pcm, 0, pcm.length, true);
        // Sized at 1.25 bytes per sample plus 7200, a worst-case output bound: 16000 samples give
        // a 27200-byte buffer.
        byte[] mp3 = new byte[(int) (7200 + pcm.length * 1.25)];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The encoder is set up once before encode; flush writes out the frames it still holds,
        // and close releases it, so the three calls must keep this order.
        MP3Recorder.initEncoder(16000, 1, 16000, 32);
        int n = MP3Recorder.encode(pcm, pcm, pcm.length, mp3);
        out.write(mp3, 0, n);
        n = MP3Recorder.flush(mp3);
        out.write(mp3, 0, n);
        MP3Recorder.close();
        return out.toByteArray();
    }

    /** Touches the "hold to talk" button: down, optionally dragged up, released after ms. */
    static void holdToTalk(MsgChatDetailActivity chat, long ms, boolean dragUp) {
        View say = chat.findViewById(R.id.chat_ll_say);
        // All three events carry the same down time, so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        say.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sleep(ms / 2);
        // Minus three times the view's height lands well above the button, which cancels the
        // recording; 12 stays almost where the finger went down.
        float y = dragUp ? -say.getHeight() * 3 : 12;
        say.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, y, 0));
        sleep(ms / 2);
        say.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
    }

    static MsgChatDetailActivity voiceMode(String nickname) {
        // Recording needs the microphone, and the file needs storage permission.
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(TONE);
        // Robolectric storage starts empty, and the recorder's output directory must exist before
        // any file is written in it.
        AlbumStorage.directory.mkdirs();
        MsgChatDetailActivity chat = chat(nickname);
        AppDriver.click(chat, R.id.chat_iv_voice);
        // The input bar only shows the hold-to-talk label once voice mode is on.
        assertTrue(AppDriver.screen(chat).contains("按住 说话"));
        return chat;
    }

    // ------------------------------------------------------------------ 18 message tab

    @Test
    public void job18_messageTabShowsSectionsUnreadCountAndBulletins() {
        HomeActivity home = msgTab();
        String screen = AppDriver.screen(home);
        // Checks the four section labels and three seeded bulletin titles.
        for (String s : new String[]{"私信", "评论", "通知", "邀请回答", "夏季医生活动开始报名", "排班功能升级说明", "端午节客服时间调整"}) {
            assertTrue(s + " on " + screen, screen.contains(s));
        }
        // The unread private count from the badge endpoint shows beside 私信 (other tests may have read them all).
        int privateNum = BaseViewModel.remind.getValue().getPrivate_num();
        // screen joins texts with " | ", so a zero count leaves no badge text between the two
        // labels; a count of 5 expects "私信 | 5 | 评论".
        assertTrue(screen, screen.contains(privateNum == 0 ? "私信 | 评论" : "私信 | " + privateNum + " | 评论"));
    }

    @Test
    public void job18_sectionDotsFollowTheCounts() {
        HomeActivity home = msgTab();
        // The Remind values are set on the shared LiveData directly, bypassing the badge endpoint.
        Remind r = new Remind();
        r.setReply_msg_num(3);
        // 150 is above the badge's cap, so it must show as 99+.
        r.private_num = 150;
        BaseViewModel.remind.setValue(r);
        // Runs the observers' updates that were posted to the main looper.
        AppDriver.idle(0);
        assertTrue(dotShown(home, "评论"));
        assertFalse(dotShown(home, "通知"));
        assertFalse(dotShown(home, "邀请回答"));
        assertTrue(AppDriver.screen(home).contains("私信 | 99+ | 评论"));
        // A fresh Remind leaves the private count at zero, so the badge must disappear.
        r = new Remind();
        r.setNotification_num(1);
        r.setInvite_question_num(2);
        BaseViewModel.remind.setValue(r);
        AppDriver.idle(0);
        assertFalse(dotShown(home, "评论"));
        assertTrue(dotShown(home, "通知"));
        assertTrue(dotShown(home, "邀请回答"));
        assertTrue(AppDriver.screen(home).contains("私信 | 评论"));
    }

    /** Whether the red dot beside a section's label shows. */
    static boolean dotShown(HomeActivity home, String section) {
        // Finds the first text view whose text equals the label, breadth-first, then takes the
        // first ImageView among its siblings as the dot.
        View label = null;
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        q.add(home.getWindow().getDecorView());
        while (label == null && !q.isEmpty()) {
            View v = q.poll();
            if (v instanceof TextView && section.equals(((TextView) v).getText().toString())) label = v;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        android.view.ViewGroup panel = (android.view.ViewGroup) label.getParent();
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof android.widget.ImageView) return panel.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        throw new AssertionError("no dot beside " + section);
    }

    @Test
    public void job18_pushWithUserKeyReloadsTheBulletinsOthersDoNot() {
        HomeActivity home = msgTab();
        // Clearing the view model's items lets the test see whether a push fills them again.
        MsgHomeViewModel model = (MsgHomeViewModel) home.msgFragment.viewModel;
        model.items.clear();
        // A push with no user_key must not reload, so the items are still empty 300 ms later.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.gmdoctor.push"));
        sleep(300);
        assertTrue(model.items.isEmpty());
        // With a user_key the bulletins are fetched again, and their title reappears.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.gmdoctor.push").putExtra("user_key", "uk_1001"));
        AppDriver.waitForText(home, "夏季医生活动开始报名");
    }

    // ------------------------------------------------------------------ 19 bulletin

    @Test
    public void job19_bulletinOpensItsContentPage() {
        HomeActivity home = msgTab();
        // Clicking a bulletin's title opens its content page.
        Activity content = section(home, "排班功能升级说明");
        assertEquals("ContentActivity", content.getClass().getSimpleName());
        android.webkit.WebView web = content.findViewById(R.id.webview);
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The port proves the page is loaded from the configured test server.
        assertEquals(AppDriver.backend().getPort(), loaded.getPort());
        assertEquals("/api/client/hybrid/content/b2", loaded.getPath());
    }

    // ------------------------------------------------------------------ 20 conversations

    @Test
    public void job20_conversationListSwitchesToAnotherDoctorsChats() {
        MsgChatHistoryActivity list = chatList();
        // The list screen starts with the current doctor's name.
        assertTrue(AppDriver.screen(list).startsWith("MsgChatHistoryActivity: 王明 |"));
        // Clicking the current name shows the other doctors, and clicking one switches to that
        // doctor's conversations.
        AppDriver.clickText(list, "王明");
        AppDriver.clickText(list, "陈静");
        AppDriver.waitForText(list, "刘女士");
        String screen = AppDriver.screen(list);
        assertTrue(screen, screen.startsWith("MsgChatHistoryActivity: 陈静 |"));
        // The first doctor's patient must be gone after the switch.
        assertFalse(screen, screen.contains("张小姐"));
        MsgChatDetailActivity chat = chat(list, "刘女士");
        AppDriver.waitForText(chat, "陈医生，祛斑需要做几次？");
    }

    @Test
    public void job20_onlyPrivateConversationsOpenAChat() {
        MsgChatHistoryActivity list = chatList();
        AppDriver.clickText(list, "平台客服");
        // A conversation that is not private starts no screen, and the err_chat toast shows
        // instead.
        assertNull(AppDriver.nextIntent());
        assertEquals(list.getString(R.string.err_chat), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ 21 text and emoji

    @Test
    public void job21_replyWithTextAndEmoji() {
        MsgChatDetailActivity chat = chat("李女士");
        // Opens the emoji panel, whose grid is the panel's first child.
        AppDriver.click(chat, R.id.chat_iv_emoji);
        GridView emoji = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.chat_fl_emoji)).getChildAt(0);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_fl_emoji).getVisibility());
        EditText input = chat.findViewById(R.id.chat_et_content);
        input.setText("术后请冷敷");
        // With the cursor at the end, the emoji picked below is appended after the text.
        input.setSelection(input.length());
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        String text = input.getText().toString();
        // The emoji adds one or more characters after the typed text.
        assertTrue(text, text.startsWith("术后请冷敷") && text.length() > "术后请冷敷".length());
        AppDriver.clickText(chat, "发送");
        assertTrue(sent(chat));
        assertEquals(text, last(chat).text);
        // The server has it: the chat opened again shows it.
        MsgChatDetailActivity again = chat("李女士");
        assertEquals(text, last(again).text);
    }

    @Test
    public void job21_replyInAChatThatDidNotLoad() {
        AppDriver.signIn();
        MsgChatDetailActivity chat = (MsgChatDetailActivity) AppDriver.open(
                new Intent(Intent.ACTION_VIEW, Uri.parse("gmdoctor://chat?user_key=uk_2001")));
        AppDriver.waitFor(() -> "会话不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.llLoadFailed).getVisibility());
        type(chat, "您好");
        // Even with the failed load, the typed message is still added to the chat's list.
        assertEquals("您好", last(chat).text);
    }

    @Test
    public void job21_error21005ShowsItsDialogAndMarksTheMessageFailed() {
        MsgChatDetailActivity chat = chat("赵先生");
        type(chat, "您好，复诊时间定了吗？");
        // This conversation's send comes back refused, so sent must report failure.
        assertFalse(sent(chat));
        String screen = AppDriver.screen(chat);
        // The dialog's texts follow the "[dialog]" marker in order: title, message and button.
        assertTrue(screen, screen.contains("[dialog] | 提示 | 对方已关闭私信，暂时无法发送消息 | 我知道了"));
    }

    @Test
    public void job21_pushForThisConversationReloadsIt() {
        MsgChatDetailActivity chat = chat("李女士");
        ListView list = chat.findViewById(R.id.chat_lv_content);
        android.widget.ListAdapter shown = list.getAdapter();
        // A push for another conversation leaves the same adapter instance in place.
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("com.gmdoctor.push").putExtra("user_key", "uk_1001"));
        sleep(500);
        assertTrue(shown == list.getAdapter());
        // A push for this conversation reloads it, which installs a new adapter with the same
        // number of messages.
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("com.gmdoctor.push").putExtra("user_key", "uk_1002"));
        AppDriver.waitFor(() -> shown != list.getAdapter());
        assertEquals(shown.getCount(), list.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ 22 photo

    @Test
    public void job22_sendPhotoFromGallery() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumStorage.storageDir.mkdirs();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // A blank 64×48 PNG is enough for the picker result.
        javax.imageio.ImageIO.write(img, "png", png);

        MsgChatDetailActivity chat = chat("李女士");
        AppDriver.click(chat, R.id.chat_iv_more_btns);
        AppDriver.clickText(chat, "图片");
        Intent pick = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the picker's answer to onActivityResult, as the system would.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // type 2 marks a photo message.
        AppDriver.waitFor(() -> last(chat).type == 2);
        assertTrue(sent(chat));
        // The image URL that the server returned must serve bytes.
        assertTrue(fetch(last(chat).image).length > 0);
        MsgChatDetailActivity again = chat("李女士");
        assertEquals(2, last(again).type);
        assertEquals(last(chat).image, last(again).image);
    }

    @Test
    public void job22_sendPhotoFromCamera() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumStorage.storageDir.mkdirs();
        MsgChatDetailActivity chat = chat("李女士");
        AppDriver.click(chat, R.id.chat_iv_more_btns);
        AppDriver.clickText(chat, "拍照");
        Intent shoot = AppDriver.nextIntent();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // A camera app writes the shot through the EXTRA_OUTPUT uri and answers OK without data.
        Uri out = shoot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writing through the content resolver puts the shot where the app expects to read it.
        try (java.io.OutputStream o = chat.getContentResolver().openOutputStream(out)) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", o);
        }
        // The null data matches a camera answer that carries no intent.
        shadowOf(chat).receiveResult(shoot, Activity.RESULT_OK, null);
        AppDriver.waitFor(() -> last(chat).type == 2);
        assertTrue(sent(chat));
        MsgChatDetailActivity again = chat("李女士");
        assertEquals(last(chat).image, last(again).image);
    }

    // ------------------------------------------------------------------ 23 voice

    @Test
    public void job23_holdToTalkRecordsAnMp3AndSendsIt() throws Exception {
        MsgChatDetailActivity chat = voiceMode("李女士");
        int before = messages(chat).size();
        // 1600 ms passes the one-second minimum.
        holdToTalk(chat, 1600, false);
        AppDriver.waitFor(() -> messages(chat).size() > before);
        // type 1 marks a voice message.
        assertEquals(1, last(chat).type);
        assertTrue(sent(chat));
        assertTrue(isMp3(fetch(last(chat).audio)));
    }

    @Test
    public void job23_recordingShorterThanASecondIsDropped() {
        MsgChatDetailActivity chat = voiceMode("李女士");
        int before = messages(chat).size();
        // 300 ms is under a second; the 1.5 s wait that follows gives a late send time to show.
        holdToTalk(chat, 300, false);
        sleep(1500);
        assertEquals(before, messages(chat).size());
    }

    @Test
    public void job23_draggingUpCancelsTheRecording() {
        MsgChatDetailActivity chat = voiceMode("李女士");
        int before = messages(chat).size();
        // Dragging up before release cancels the recording, so nothing may be added.
        holdToTalk(chat, 1600, true);
        sleep(1500);
        assertEquals(before, messages(chat).size());
    }

    // ------------------------------------------------------------------ 24 play voice

    @Test
    public void job24_playVoiceDownloadsCachesAndPlays() throws Exception {
        AppDriver.signIn();
        AlbumStorage.directory.mkdirs();
        byte[] mp3 = encodeTone();
        // The patient's voice message, put on the server through the app's API client.
        String[] url = new String[1];
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp3");
        Files.write(f.toPath(), mp3);
        // execute is synchronous, so it runs off the main thread while waitFor keeps the looper
        // running.
        new Thread(() -> {
            try {
                url[0] = ApiManager.getApiService().uploadFile(
                        MultipartBody.Part.createFormData("file", f.getName(), RequestBody.create(MediaType.parse("audio/mpeg"), f)),
                        RequestBody.create(MediaType.parse("text/plain"), "audio"), RequestBody.create(MediaType.parse("text/plain"), "msg"))
                        .execute().body().data.file_url;
                // Sends the uploaded audio into this patient's conversation, so the chat shows it
                // as the newest message.
                ApiManager.getApiService().sendMessage(1, url[0], null, "u_1002", "uk_1002", null).execute();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).start();
        AppDriver.waitFor(() -> url[0] != null);
        // Gives the send time to land before the chat is opened.
        sleep(300);
        // A 1000 ms duration lets playback end within the looper time run below.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        MsgChatDetailActivity chat = chat("李女士");
        ListView list = chat.findViewById(R.id.chat_lv_content);
        int pos = messages(chat).size() - 1;
        assertEquals(url[0], messages(chat).get(pos).audio);
        list.setSelection(pos);
        AppDriver.idle(0);
        // Children are indexed from the first visible row: position 20 with row 14 first visible
        // is child 6.
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        list.performItemClick(row, pos, pos);
        // The app's voice cache names each file by this generator's hash of the URL.
        File cached = new File(AlbumStorage.directory, new HashCodeFileNameGenerator().generate(url[0]));
        // Waiting for the full length keeps the byte comparison from reading a partial download.
        AppDriver.waitFor(() -> cached.length() == mp3.length);
        assertArrayEquals(mp3, Files.readAllBytes(cached.toPath()));
        // Playback has started once the row's progress bar is hidden.
        AppDriver.waitFor(() -> VoicePlayHelper.isPlaying && row.findViewById(R.id.chatItem_pb_me_progressBar).getVisibility() == View.GONE);
        // 1500 ms passes the 1000 ms duration, so completion fires and playing stops.
        AppDriver.idle(1500);
        assertFalse(VoicePlayHelper.isPlaying);
    }

    // ------------------------------------------------------------------ 25 share

    /** From the chat's "more" panel, a section's row shared into the chat; the last message of the chat opened again. */
    static MsgChatDetailItem share(String section, String row, int type) {
        MsgChatDetailActivity chat = chat("张小姐");
        AppDriver.click(chat, R.id.chat_iv_more_btns);
        AppDriver.clickText(chat, section);
        Intent pick = AppDriver.nextIntent();
        // The "from" extra tells the picker it was opened from a chat.
        assertEquals("chat", pick.getStringExtra("from"));
        Activity list = AppDriver.open(pick);
        AppDriver.waitForText(list, row);
        AppDriver.clickText(list, row);
        // Confirming makes the picker finish with its result.
        AppDriver.clickText(list, "确定");
        assertTrue(list.isFinishing());
        // Forwards the picker's result code and intent to the chat, as the system would.
        shadowOf(chat).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppDriver.waitFor(() -> last(chat).type == type);
        assertTrue(sent(chat));
        // The last message of the chat opened again reflects what the server stored.
        return last(chat("张小姐"));
    }

    @Test
    public void job25_shareMyServiceOrTopicIntoTheChat() {
        MsgChatDetailItem service = share("我的服务", "水光针补水", 3);
        assertEquals(3, service.type);
        assertEquals("水光针补水", service.content.title);
        // A topic row is found by its text, but its share carries the topic's title.
        MsgChatDetailItem topic = share("我的话题", "术后48小时内冷敷，之后热敷。", 4);
        assertEquals(4, topic.type);
        assertEquals("双眼皮术后护理要点", topic.content.title);
    }

    // ------------------------------------------------------------------ 26 resend

    @Test
    public void job26_resendAFailedMessage() {
        MsgChatDetailActivity chat = chat("李女士");
        // nanoTime makes the text unique, so the final count finds only this send.
        String text = "请带上之前的检查单 " + System.nanoTime();
        // Points the API client away from the backend, so this send fails.
        ApiManager.setBaseUrl("http://127.0.0.1:1/");
        type(chat, text);
        assertFalse(sent(chat));
        // Points the client back at the backend before the resend.
        ApiManager.setBaseUrl("http://127.0.0.1:" + AppDriver.backend().getPort() + "/");
        ListView list = chat.findViewById(R.id.chat_lv_content);
        // The newest message is drawn as the list's last child.
        View failed = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chatItem_iv_text_me_loading_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        // The failed icon opens a dialog that offers to resend.
        failed.performClick();
        AppDriver.idle(0);
        AppDriver.clickText(chat, "重发");
        assertTrue(sent(chat));
        assertEquals(text, last(chat).text);
        MsgChatDetailActivity again = chat("李女士");
        // Exactly one stored copy shows that the failed try left nothing behind and the resend was
        // stored once.
        assertEquals(1, messages(again).stream().filter(m -> text.equals(m.text)).count());
    }

    // ------------------------------------------------------------------ 27 chat extras

    @Test
    public void job27_orderCardsAndTitleMenu() {
        MsgChatDetailActivity chat = chat("张小姐");
        String screen = AppDriver.screen(chat);
        assertTrue(screen, screen.contains("光子嫩肤 | 预付款：¥200"));
        // Appointment details stay hidden until the order card is expanded.
        assertFalse(screen, screen.contains("预约信息"));
        AppDriver.clickText(chat, "订单信息");
        assertTrue(AppDriver.screen(chat).contains("预约信息"));

        AppDriver.click(chat, R.id.titlebarNormal_iv_rightBtn);
        // The title menu is a PopupWindow, which Robolectric records on the application.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.view_chat_detail_menu_rl_service).performClick();
        AppDriver.idle(0);
        // The service entry opens a dialog showing the service number.
        assertTrue(AppDriver.screen(chat).contains("4008001234"));
        AppDriver.clickText(chat, chat.getString(R.string.dialog_contact_service_yes));
        Intent dial = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        AppDriver.click(chat, R.id.titlebarNormal_iv_rightBtn);
        // The same popup instance is shown again on each click, so its content view is reused.
        menu.getContentView().findViewById(R.id.view_chat_detail_menu_rl_schedule).performClick();
        // Strips the package prefix from the short class name.
        assertEquals("ReserveWeekListActivity", AppDriver.nextIntent().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        AppDriver.click(chat, R.id.titlebarNormal_iv_rightBtn);
        menu.getContentView().findViewById(R.id.view_chat_detail_menu_rl_remark).performClick();
        Intent remark = AppDriver.nextIntent();
        // The remark screen receives the patient's user_key.
        assertEquals("uk_1001", remark.getStringExtra("user_key"));
    }

    // ------------------------------------------------------------------ 28 remark

    static Activity remarkOf(String nickname) {
        MsgChatDetailActivity chat = chat(nickname);
        AppDriver.click(chat, R.id.titlebarNormal_iv_rightBtn);
        // Opens the title menu and picks its remark entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.view_chat_detail_menu_rl_remark).performClick();
        Activity edit = AppDriver.next();
        // Waiting for the screen's heading confirms the remark screen has loaded.
        AppDriver.waitForText(edit, "编辑备注");
        return edit;
    }

    @Test
    public void job28_editAPatientsRemark() {
        Activity edit = remarkOf("李女士");
        // The suffix 0–999 makes this save differ from an earlier remark.
        String remark = "偏好周末面诊 " + System.nanoTime() % 1000;
        input(edit).setText(remark);
        AppDriver.clickText(edit, "完成");
        // The screen closes once the save succeeds.
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity again = remarkOf("李女士");
        // Opening the remark again loads the saved value from the server.
        AppDriver.waitForText(again, remark);
    }

    @Test
    public void job28_remarkLongerThan50IsRefused() {
        Activity edit = remarkOf("李女士");
        // 51 characters, one over the limit of 50.
        input(edit).setText(new String(new char[51]).replace('\0', '备'));
        AppDriver.clickText(edit, "完成");
        AppDriver.waitFor(() -> "备注不能超过50个字".equals(ShadowToast.getTextOfLatestToast()));
        // A refused remark keeps the screen open.
        assertFalse(edit.isFinishing());
    }

    // ------------------------------------------------------------------ 29 replies

    @Test
    public void job29_repliesReceivedAndSentOpenTheirLinks() {
        Activity replies = section(msgTab(), "评论");
        AppDriver.waitForText(replies, "谢谢王医生，现在消肿多了！");
        // The received tab shows first.
        assertTrue(AppDriver.screen(replies).contains("陈静 回复了你"));
        // Switching to the sent tab replaces the received replies.
        AppDriver.clickText(replies, "发出的评论");
        AppDriver.waitForText(replies, "三次之后效果会更稳定。");
        assertFalse(AppDriver.screen(replies).contains("谢谢王医生，现在消肿多了！"));
        AppDriver.clickText(replies, "三次之后效果会更稳定。");
        Intent link = AppDriver.nextIntent();
        // A sent reply opens the comment page through its deep link.
        assertEquals("gmdoctor://all_comment?diary_id=dy2&comment_id=9201", link.getDataString());
        Activity comments = AppDriver.open(link);
        assertEquals("AllCommentActivity", comments.getClass().getSimpleName());
    }

    // ------------------------------------------------------------------ 30 notices

    @Test
    public void job30_noticeCategoriesThenNoticesOpenTheirLinks() {
        Activity categories = section(msgTab(), "通知");
        // The categories screen loads first; clicking one opens its notice list.
        AppDriver.waitForText(categories, "日记通知");
        AppDriver.clickText(categories, "预约通知");
        Activity notices = AppDriver.next();
        AppDriver.waitForText(notices, "张小姐预约了光子嫩肤");
        String screen = AppDriver.screen(notices);
        assertTrue(screen, screen.startsWith("NotiListActivity: 预约通知"));
        // The notice row shows its label and value as separate texts.
        assertTrue(screen, screen.contains("预约时间： | 2024-06-13 10:00"));
        AppDriver.clickText(notices, "张小姐预约了光子嫩肤");
        Intent link = AppDriver.nextIntent();
        // A notice's link opens the matching appointment detail.
        assertEquals("gmdoctor://reserve_detail?reserve_id=rv1", link.getDataString());
        assertEquals("ReserveDetailActivity", AppDriver.open(link).getClass().getSimpleName());
    }

    // ------------------------------------------------------------------ 31 invitations

    @Test
    public void job31_invitedQuestionsOpenTheQuestion() {
        Activity invites = section(msgTab(), "邀请回答");
        AppDriver.waitForText(invites, "光子嫩肤后脸发红正常吗？");
        AppDriver.clickText(invites, "光子嫩肤后脸发红正常吗？");
        Intent open = AppDriver.nextIntent();
        // An invitation passes its question_id to the question screen.
        assertEquals("q1", open.getStringExtra("question_id"));
        assertEquals("QuestionDetailActivity", AppDriver.open(open).getClass().getSimpleName());
    }
}
