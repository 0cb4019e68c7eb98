/*
 * Runs one chat conversation screen: it loads the chat for userKey with getChatDetail, shows the
 * messages in a ListView, and shows order cards (service, reservation, refund) above the list,
 * moving the list's top padding to match. Each outgoing text, image, voice or share message first
 * appears locally with a negative random id and a loading flag. A server call then carries that id
 * as its request id, and the callbacks use it to find the row and mark it sent or failed. Voice
 * messages come from a press-and-hold touch handler driving MP3Recorder, whose state messages
 * arrive in RecorderHandler. A local push broadcast for the same user_key reloads the chat.
 * initData needs userKey, which handleViewUri or handleOtherIntent must set before it runs.
 */
package com.selledex.doctor.ui.message;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.library.fragment.EmotiomComplateFragment;
import com.selledex.base.GMActivity;
import com.selledex.doctor.R;
import com.selledex.doctor.bean.FileBean;
import com.selledex.doctor.bean.MsgChatDetail;
import com.selledex.doctor.bean.MsgChatDetailContentBean;
import com.selledex.doctor.bean.MsgChatDetailItem;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.adapters.MsgChatDetailAdapter;
import com.selledex.doctor.ui.home.DoctorServiceActivity;
import com.selledex.doctor.ui.home.DoctorTopicActivity;
import com.selledex.doctor.ui.home.ReserveWeekListActivity;
import com.selledex.doctor.ui.topic.ShowImageActivity;
import com.selledex.uikit.view.LoadingStatusView;
import com.selledex.uikit.view.WMDialog;
import com.selledex.utils.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

import unnamed.ApiCallback;
import unnamed.Mp3EncodeThread;
import unnamed.HttpClientHolder;
import unnamed.ApiManager;
import unnamed.VoiceRecordDialog;
import unnamed.VoicePlayHelper;
import unnamed.PermissionHelper;
import unnamed.CommonUtils;
import unnamed.DeviceInfo;
import unnamed.BitmapSaver;
import unnamed.AlbumLog;
import unnamed.MediaCleaner;
import unnamed.AudioSessionHelper;
import unnamed.DensityUtil;
import unnamed.AlbumStorage;
import unnamed.FileUtil;
import unnamed.DateUtil;
import unnamed.ToastUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.EmotionKeyboard;
import unnamed.EmotionFragmentFactory;
import unnamed.EmojiClickHelper;
import unnamed.HashFileNameGenerator;
import unnamed.CacheManager;
import unnamed.AppConfig2;

public class MsgChatDetailActivity extends GMActivity implements View.OnClickListener, MsgChatDetailAdapter.ResendListener {
    /**
     * Holds only the user_key of this chat; PushReceiver and loadDetail compare against it, so it
     * is created in initData before loadDetail runs.
     */
    private MsgChatDetailItem chatItem;
    protected String userKey;
    private String doctorId;
    private String doctorName;
    private ListView listView;
    protected LoadingStatusView loadingView;
    private TextView rightText;
    private ImageView moreIcon,textIcon,emojiIcon,rightButton;
    private LinearLayout moreButtonsLayout,sayLayout;
    private RelativeLayout serviceLayout,applyLayout,refundTimeLayout,menuServiceLayout;
    private RelativeLayout remarkLayout,scheduleLayout;
    private Button pullPushButton;
    private ImageView icon;
    /**
     * True while the reservation and refund cards are collapsed; the pull/push button reads it to
     * decide whether to expand or collapse them.
     */
    private boolean bottomHidden;
    protected ImageView voiceIcon;
    private TextView sendText;
    private TextView titleText,prepaymentText,selledexPaymentText,hospitalPaymentText,serviceUserDoText,hospitalText,timeYearText,applyUserDoText,refundTimeText,refundUserDoText;
    protected TextView titleTextView;
    private View topView;
    protected EditText inputEdit;
    protected MsgChatDetail detail;
    private List<MsgChatDetailItem> messages = new ArrayList<MsgChatDetailItem>();
    private MsgChatDetailAdapter adapter;
    /**
     * imageFile is created empty by pickImage and then overwritten with the compressed image;
     * audioFile is created at each recording start. uploadFile reads whichever matches its flag.
     */
    private File imageFile, audioFile;
    /**
     * The last id made by generateTempId; sendToServer parses it as its request id, so it must be
     * set by the add call made just before.
     */
    private String tempId;
    /**
     * recording stops a second press from restarting the recorder; paused marks a recording that
     * must not be uploaded when it stops; pressed says whether the finger is still down.
     */
    private boolean recording = false;
    private boolean paused = false;
    private boolean pressed = false;
    private FrameLayout emojiLayout;
    private EmotionKeyboard emotionKeyboard;
    /**
     * Raw Y of the finger when recording began; upward drag distance is measured from here.
     */
    private float startY = 0;
    /**
     * The ids and portraits stamped on outgoing messages; shareId is the id of the last topic or
     * service picked for sharing, and it is sent as the message text.
     */
    private String myUid,myPortrait,doctorUserId,doctorPortrait,shareId;
    /**
     * Time the recorder reported its start, used for the minimum-length check when it stops.
     */
    private long lastVoiceTime;
    private MP3Recorder recorder;
    private PushReceiver pushReceiver;
    /**
     * Request codes for the topic, service and menu screens; the image pickers use the literal
     * codes 293, 296 and 312 instead.
     */
    private final int topicRequestCode = 1;
    private final int serviceRequestCode = 2;
    private final int menuRequestCode = 3;
    private PopupWindow menuPopup;
    private View menuView;


    /**
     * Receives the local "com.gmdoctor.push" broadcast and reloads the messages only when the
     * broadcast's user_key is non-empty and equals this chat's key; pushes for other chats are
     * ignored.
     */
    class PushReceiver extends BroadcastReceiver {

        private PushReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String userKey = intent.getStringExtra("user_key");
            if (!TextUtils.isEmpty(userKey) && !TextUtils.isEmpty(chatItem.user_key) && userKey.equals(chatItem.user_key)) {
                loadMessages(userKey);
            }
        }

    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach it;
     * onDestroy unregisters the same instance.
     */
    private void registerPushReceiver() {
        pushReceiver = new PushReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(pushReceiver, new IntentFilter("com.gmdoctor.push"));
    }


    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        userKey = uri.getQueryParameter("user_key");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        userKey = intent.getStringExtra("user_key");
        doctorUserId = intent.getStringExtra("doctor_user_id");
        doctorPortrait = intent.getStringExtra("doctor_user_portrait");
        doctorId = intent.getStringExtra("doctor_id");
        doctorName = intent.getStringExtra("doctor_name");
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(userKey)) {
            finish();
            return;
        }
        // The current user's uid and portrait come from the user cache and default to empty
        // strings.
        myUid = CacheManager.getCache(AppConfig2.userCache).getString("user_uid", "");
        myPortrait = CacheManager.getCache(AppConfig2.userCache).getString("potrait", "");
        // The title-bar menu is inflated on its own and shown in a PopupWindow, so its rows are
        // found through menuView rather than findViewById.
        menuView = View.inflate(context, R.layout.view_chat_detail_titlebar_menu, null);
        remarkLayout = ((RelativeLayout) menuView.findViewById(R.id.view_chat_detail_menu_rl_remark));
        scheduleLayout = ((RelativeLayout) menuView.findViewById(R.id.view_chat_detail_menu_rl_schedule));
        menuServiceLayout = ((RelativeLayout) menuView.findViewById(R.id.view_chat_detail_menu_rl_service));

        rightText = (TextView) findViewById(R.id.titlebarNormal_tv_rightText);
        icon=(ImageView)findViewById(R.id.chat_iv_icon);
        titleText=(TextView)findViewById(R.id.chat_tv_title);
        prepaymentText=(TextView)findViewById(R.id.chat_tv_prepayment);
        selledexPaymentText=(TextView)findViewById(R.id.chat_tv_gengmeipayment);
        hospitalPaymentText=(TextView)findViewById(R.id.chat_tv_hospitalpayment);
        serviceUserDoText=(TextView)findViewById(R.id.chat_tv_service_userdo);
        hospitalText=(TextView)findViewById(R.id.chat_tv_hospital);
        timeYearText=(TextView)findViewById(R.id.chat_tv_time_year);
        applyUserDoText=(TextView)findViewById(R.id.chat_tv_apply_userdo);
        refundTimeText=(TextView)findViewById(R.id.chat_tv_refundtime);
        refundUserDoText=(TextView)findViewById(R.id.chat_tv_refund_userdo);
        listView = (ListView) this.findViewById(R.id.chat_lv_content);
        inputEdit = (EditText) findViewById(R.id.chat_et_content);
        moreIcon=(ImageView)findViewById(R.id.chat_iv_more_btns);
        sayLayout=(LinearLayout) findViewById(R.id.chat_ll_say);
        serviceLayout=(RelativeLayout)findViewById(R.id.chat_rl_service);
        applyLayout=(RelativeLayout)findViewById(R.id.chat_rl_apply);
        refundTimeLayout=(RelativeLayout)findViewById(R.id.chat_rl_refundtime);
        pullPushButton=(Button)findViewById(R.id.chat_btn_pull_push);
        voiceIcon=(ImageView)findViewById(R.id.chat_iv_voice);
        sendText=(TextView)findViewById(R.id.chat_tv_send);
        textIcon=(ImageView)findViewById(R.id.chat_iv_text);
        titleTextView=(TextView)findViewById(R.id.titlebarNormal_tv_title);
        loadingView=(LoadingStatusView)findViewById(R.id.chat_loadingView);
        topView=findViewById(R.id.chat_view_top);
        rightButton = (ImageView) findViewById(R.id.titlebarNormal_iv_rightBtn);


        emojiLayout = ((FrameLayout) findViewById(R.id.chat_fl_emoji));
        emojiIcon = ((ImageView) findViewById(R.id.chat_iv_emoji));
        moreButtonsLayout = (LinearLayout) findViewById(R.id.chat_btn_more_ll_btns);
        moreButtonsLayout.setVisibility(View.GONE);

        // A transparent background plus focusable and outside-touchable lets a tap outside the
        // popup close it.
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The emotion keyboard must exist before bindClickListeners, whose listeners call into it;
        // loadDetail comes last because it creates the recorder and starts the network load.
        initEmotionKeyboard();
        bindClickListeners();
        registerPushReceiver();
        chatItem = new MsgChatDetailItem();
        chatItem.user_key = userKey;
        loadDetail();
    }

    /**
     * update() refreshes the popup's state before checking isShowing. The -50/-50 offsets pull the
     * drop-down up and left of the right title button. BadTokenException, thrown when the window
     * can't be shown, is caught and only logged.
     */
    public void toggleMenu() {
        menuPopup.update();
        if (menuPopup.isShowing()) {
            dismissMenu();
        } else {
            try {
                menuPopup.showAsDropDown(rightButton, -50, -50);
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissMenu() {
        if(menuPopup != null){
            menuPopup.dismiss();
        }
    }

    /**
     * Builds the emoji panel controller over emojiLayout, the list, the input box and the emoji
     * button, whose icon switches between the two given drawables. It then puts an emoji grid
     * fragment into chat_fl_emoji. EmojiClickHelper routes emoji taps into inputEdit.
     */
    private void initEmotionKeyboard() {

        emotionKeyboard = EmotionKeyboard.create(this).setEmotionLayout(emojiLayout)
                .setContentView(listView)
                .bindEditText(inputEdit)
                .bindEmotionButton(emojiIcon, R.drawable.sel_chat_emoji, R.drawable.sel_chat_text)
                .resetInputMode();

        EmojiClickHelper.getInstance(MsgChatDetailActivity.this).setEditText(inputEdit);

        EmotiomComplateFragment panelLayoutFragment = (EmotiomComplateFragment) EmotionFragmentFactory.getInstance().createFragment(1);
        panelLayoutFragment.setOnItemClickListener(EmojiClickHelper.getInstance(this).createItemClickListener(1));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.chat_fl_emoji, panelLayoutFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Points every button, menu row and more-panel entry at onClick, and installs the touch, text
     * and keyboard listeners that manage which bottom panel is showing.
     */
    protected void bindClickListeners() {
        moreIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        sendText.setOnClickListener(this);
        textIcon.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        refundTimeLayout.setOnClickListener(this);
        pullPushButton.setOnClickListener(this);
        rightText.setOnClickListener(this);

        // menu to click
        remarkLayout.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        menuServiceLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        findViewById(R.id.titlebarNormal_iv_leftBtn).setOnClickListener(this);
        findViewById(R.id.chat_btn_more_tv_picture).setOnClickListener(this);
        findViewById(R.id.chat_btn_more_tv_photo).setOnClickListener(this);
        findViewById(R.id.chat_btn_more_tv_myservice).setOnClickListener(this);
        findViewById(R.id.chat_btn_more_tv_mytopic).setOnClickListener(this);

        loadingView.setCallback(new LoadingStatusView.LoadingCallback() {
            @Override
            public void clickReLoading() {
                // Retry from the loading view reloads only the messages, not the recorder setup
                // done in loadDetail.
                loadMessages(userKey);
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so the send button shows only when there
                // is real text; otherwise the more button takes its place.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    sendText.setVisibility(View.GONE);
                    moreIcon.setVisibility(View.VISIBLE);
                } else {
                    sendText.setVisibility(View.VISIBLE);
                    moreIcon.setVisibility(View.GONE);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row id given by the list is used directly as an index into messages.
                handleItemClick(view, messages.get((int) id));
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list closes the more panel. If the soft keyboard or the emoji
                // panel is open, it is closed and the touch is consumed, so the first tap only
                // closes panels; otherwise the touch passes on for scrolling.
                moreButtonsLayout.setVisibility(View.GONE);
                if(emotionKeyboard.emotionShown){
                    emotionKeyboard.hideKeyboard();
                    return true;
                }else if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emotionKeyboard.setEmotionVisible(false);
                    emojiIcon.setImageResource(R.drawable.sel_chat_emoji);
                    return true;
                }
                return false;
            }
        });

        sayLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press-and-hold recording. Returning false leaves the events to the view, and
                // performClick on release keeps accessibility click handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Recording starts only inside onGranted, after storage and microphone
                        // permission. The recording flag stops a repeated down event from starting
                        // a second recording.
                        PermissionHelper.requestPermissions(MsgChatDetailActivity.this,
                                new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        pressed = true;
                                        if (!recording) {
                                            startY = event.getRawY();
                                            recording = true;
                                            startVoiceRecord();
                                        }
                                    }

                                    @Override
                                    public void onRationale() {
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedList) {
                                        PermissionHelper.showPermissionDialog(MsgChatDetailActivity.this, deniedList);
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressed = true;
                        // Example: a 120 px tall button with the press starting at raw Y 1800 and
                        // the finger now at 1650 gives an offset of 150 > 120, so recording
                        // pauses; moving back down below 1680 resumes it.
                        float offset = startY - event.getRawY();
                        // Dragging upward beyond the button's height pauses the recording
                        if (offset > (v.getBottom() - v.getTop())) {
                            pauseVoiceRecord();
                        } else {
                            resumeVoiceRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Release always stops the recorder. Whether the file is uploaded is
                        // decided later in RecorderHandler from paused and the elapsed time.
                        pressed = false;
                        recording = false;
                        startY = 0;
                        stopVoiceRecord();
                        v.performClick();
                        break;
                }
                return false;
            }
        });

        emotionKeyboard.setOnEditTouchListener(new EmotionKeyboard.OnEditTouchListener() {
            @Override
            public void onEditTouch() {
                // Tapping the input box closes the more panel, collapses the order cards and
                // resets the padding, then scrolls to the end so the newest message stays visible
                // above the keyboard.
                moreButtonsLayout.setVisibility(View.GONE);
                hideOrderCards();
                resetListPadding(detail);
                listView.requestFocusFromTouch();
                listView.setSelection(messages.size());
                if(emotionKeyboard.emotionShown){
                    emojiIcon.setImageResource(R.drawable.sel_chat_emoji);
                }
            }
        });

        emotionKeyboard.setOnEmotionOpenListener(new EmotionKeyboard.OnEmotionOpenListener() {
            @Override
            public void onEmotionOpen() {
                // Opening emoji forces text mode: the hold-to-talk bar is hidden and the input box
                // is shown.
                textIcon.setVisibility(View.GONE);
                voiceIcon.setVisibility(View.VISIBLE);
                sayLayout.setVisibility(View.GONE);
                inputEdit.setVisibility(View.VISIBLE);
                moreButtonsLayout.setVisibility(View.GONE);
                listView.requestFocusFromTouch();
                listView.setSelection(messages.size());
            }
        });

    }

    /**
     * Recording needs both usable album storage and a new audio file; if either is missing only a
     * toast is shown, while the dialog and pressed background set here stay in place. recorder
     * comes from loadDetail, so this must not run before it.
     */
    private void startVoiceRecord() {
        if (AlbumStorage.isAvailable) {
            VoiceRecordDialog.show(this, inputEdit);
            sayLayout.setBackgroundResource(R.drawable.bg_chat_btn_voice_press);
            audioFile = VoicePlayHelper.createAudioFile();
            if (audioFile != null && audioFile.exists()) {
                recorder.setFilePath(audioFile.getAbsolutePath());
                try {
                    recorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show(R.string.sd_card_cannot_use);
            }
        } else {
            ToastUtils.show(R.string.sd_card_cannot_use);
        }
    }

    /**
     * paused is set before the recorder call so that a stop arriving while paused skips the
     * upload.
     */
    private void pauseVoiceRecord() {
        paused = true;
        recorder.pause();
    }

    private void resumeVoiceRecord() {
        paused = false;
        recorder.restore();
    }

    /**
     * Stopping resets the button background. The recorder then reports MSG_REC_STOPPED to
     * RecorderHandler, which makes the upload decision.
     */
    private void stopVoiceRecord() {
        sayLayout.setBackgroundResource(R.drawable.bg_chat_btn_voice);
        recorder.stop();
    }

    /**
     * An image row opens the preview and an audio row plays through VoicePlayHelper; other rows do
     * nothing. Playback errors are logged, not shown.
     */
    private void handleItemClick(View view, MsgChatDetailItem item) {
        if (!TextUtils.isEmpty(item.image_thumb)) {
            String previewFilePath = item.image;
            // Example: an image URL ending in "pic-half" loses its last four characters and gets
            // "w", giving "pic-w" as the preview address.
            if (item.image.contains("-half")) {
                previewFilePath = item.image.substring(0, item.image.length() - 4) + "w";
            }
            Intent intent = new Intent(this, ShowImageActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("images", previewFilePath);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(item.audio)) {
            try {
                VoicePlayHelper.play(this, item, view);
            }catch (Exception e){
                AlbumLog.log("handleInfoByItemClick : "+e.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One dispatcher for every click target, chosen by view id.
        if (id == R.id.chat_tv_send) {
            sendTextMessage();

        } else if (id == R.id.chat_iv_more_btns) {
            // The more panel replaces the emoji panel, the keyboard and the expanded order cards,
            // so those are closed before it is toggled.
            emojiLayout.setVisibility(View.GONE);
            hideOrderCards();
            resetListPadding(detail);
            DeviceInfo.hideKeyboard(this);
            if (moreButtonsLayout.getVisibility() == View.GONE) {
                moreButtonsLayout.setVisibility(View.VISIBLE);
                listView.setSelection(messages.size());
            } else {
                moreButtonsLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.chat_btn_more_tv_photo) {
            // The camera path needs both camera and storage permission; the gallery path below
            // needs only storage.
            PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    pickImage(true);
                }

                @Override
                public void onRationale() {
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    PermissionHelper.showPermissionDialog(MsgChatDetailActivity.this, deniedList);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            moreButtonsLayout.setVisibility(View.GONE);

        } else if (id == R.id.chat_btn_more_tv_picture) {
            moreButtonsLayout.setVisibility(View.GONE);
            PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    pickImage(false);
                }

                @Override
                public void onRationale() {
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    PermissionHelper.showPermissionDialog(MsgChatDetailActivity.this, deniedList);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (id == R.id.chat_btn_pull_push) {
            moreButtonsLayout.setVisibility(View.GONE);
            // If the cards are collapsed, they are expanded from detail and the flag is cleared.
            // Otherwise they are collapsed and the list goes back to the 150 dp top padding used
            // when only the service card shows.
            if (bottomHidden) {
                showReservationInfo(detail);
                showRefundInfo(detail);
                emotionKeyboard.hideKeyboard();
                bottomHidden = false;
            } else {
                moreButtonsLayout.setVisibility(View.GONE);
                hideOrderCards();
                listView.setPadding(0, DensityUtil.dp2px(150), 0, DensityUtil.dp2px(15));
            }

        } else if (id == R.id.chat_btn_more_tv_myservice) {
            // The service and topic pickers return a share through onActivityResult under their
            // request codes.
            Intent it = new Intent(this, DoctorServiceActivity.class);
            it.putExtra("from", "chat");
            it.putExtra("doctor_id", doctorId);
            it.putExtra("doctor_name", doctorName);
            startActivityForResult(it, serviceRequestCode);

        } else if (id == R.id.chat_btn_more_tv_mytopic) {
            Intent it = new Intent(this, DoctorTopicActivity.class);
            // With no doctorId on the intent, the current user's cached doctor_id is used,
            // defaulting to "my".
            if (TextUtils.isEmpty(doctorId)) {
                it.putExtra("doctor_id", CacheManager.getCache(AppConfig2.userCache).getString("doctor_id", "my"));
                it.putExtra("doctor_name", "我");
            } else {
                it.putExtra("doctor_id", doctorId);
                it.putExtra("doctor_name", doctorName);
            }
            it.putExtra("from", "chat");
            startActivityForResult(it, topicRequestCode);

        } else if (id == R.id.chat_iv_voice) {
            // Switches to voice mode: every keyboard and panel is closed and the hold-to-talk bar
            // replaces the input box.
            moreButtonsLayout.setVisibility(View.GONE);
            emotionKeyboard.hideKeyboard();
            emotionKeyboard.setEmotionVisible(false);
            emojiIcon.setImageResource(R.drawable.sel_chat_emoji);
            inputEdit.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            textIcon.setVisibility(View.VISIBLE);
            sayLayout.setVisibility(View.VISIBLE);

        } else if (id == R.id.chat_iv_text) {
            // Switches back to text mode and opens the soft keyboard on the input box.
            moreButtonsLayout.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
            voiceIcon.setVisibility(View.VISIBLE);
            textIcon.setVisibility(View.GONE);
            sayLayout.setVisibility(View.GONE);
            listView.requestFocusFromTouch();
            listView.setSelection(messages.size());
            inputEdit.requestFocus();
            emotionKeyboard.showKeyboard();

        } else if (id == R.id.titlebarNormal_iv_leftBtn) {
            exitPage();

        } else if (id == R.id.titlebarNormal_iv_rightBtn) {
            toggleMenu();

        } else if (id == R.id.view_chat_detail_menu_rl_remark) {
            dismissMenu();
            Intent it = new Intent(context, EditRemarkActivity.class);
            it.putExtra("user_key", chatItem.user_key);
            it.putExtra("doctor_user_id", doctorUserId);
            startActivity(it);
        } else if (id == R.id.view_chat_detail_menu_rl_schedule) {
            dismissMenu();
            startActivity(new Intent(context, ReserveWeekListActivity.class));
        } else if (id == R.id.view_chat_detail_menu_rl_service) {
            dismissMenu();
            showContactDialog(this);
        } else if (id == R.id.chat_rl_service) {
            moreButtonsLayout.setVisibility(View.GONE);
            showReservationInfo(detail);
            showRefundInfo(detail);
            emotionKeyboard.hideKeyboard();
        } else if (id == R.id.chat_rl_apply) {
            moreButtonsLayout.setVisibility(View.GONE);
            hideOrderCards();
            listView.setPadding(0, DensityUtil.dp2px(150), 0, DensityUtil.dp2px(15));
        } else if (id == R.id.chat_rl_refundtime) {
            moreButtonsLayout.setVisibility(View.GONE);
            hideOrderCards();
            listView.setPadding(0, DensityUtil.dp2px(150), 0, DensityUtil.dp2px(15));
        }
    }

    /**
     * Collapses only the reservation and refund cards; the service card stays. The padding is left
     * for the caller to set.
     */
    private void hideOrderCards() {
        refundTimeLayout.setVisibility(View.GONE);
        applyLayout.setVisibility(View.GONE);
        bottomHidden = true;
    }


    /**
     * Line breaks are stripped from the text, so a message is always sent as a single line.
     */
    private void sendTextMessage() {
        String text = inputEdit.getText().toString().trim();
        if (text.contains("\n")) {
            text = text.replaceAll("\n", "");
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(R.string.palease_input_content);
        }
        // The local row must be added before sendToServer, because the add call sets tempId and
        // sendToServer takes its request id from it.
        addLocalMessage(text, "", "", 0);
        sendToServer(0, text, null, null);
    }

    /**
     * Builds an outgoing row and appends it through the adapter. An image URL fills both the
     * thumbnail and the full image, so the row can be previewed before the server replies.
     */
    private void addLocalMessage(String text, String audio, String imageUrl, int type) {
        MsgChatDetailItem item = new MsgChatDetailItem();
        fillMessageFields(item, type);
        if (!TextUtils.isEmpty(text)) {
            item.text = text;
        }
        if (!TextUtils.isEmpty(audio)) {
            item.audio = audio;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            item.image_thumb = imageUrl;
            item.image = imageUrl;
        }
        ensureAdapter();
        adapter.add(item);
        refreshMessageList();
    }

    /**
     * Creates the adapter on first use and binds it to the list. The owner id it gets is the same
     * one fillMessageFields stamps as each outgoing message's uid.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new MsgChatDetailAdapter(this, messages, TextUtils.isEmpty(doctorUserId) ? myUid : doctorUserId);
            adapter.setResendListener(this);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Stamps a new outgoing row: the sender is the doctor when doctorUserId is set, otherwise the
     * current user. The row gets the current time, the type, a new temporary id, and the loading
     * flag that updateItemStatus later clears.
     */
    private void fillMessageFields(MsgChatDetailItem item, int msgType) {
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(doctorUserId)) {
            item.uid = myUid;
        } else {
            item.uid = doctorUserId;
        }
        if (TextUtils.isEmpty(doctorPortrait)) {
            item.portrait = myPortrait;
        } else {
            item.portrait = doctorPortrait;
        }
        item.send_time = DateUtil.format(time, "yyyy-MM-dd HH:mm:ss");
        item.type = msgType;
        // Replaces the shared tempId, so the next sendToServer matches its reply to this row.
        item.id = Integer.parseInt(generateTempId());
        item.show_loading = true;
    }

    /**
     * Share rows (types 3 and 4) keep their title, text and image in a content bean instead of the
     * plain text, audio and image fields.
     */
    private void addShareMessage(String title, String text, String imageUrl, int msgType) {
        MsgChatDetailItem item = new MsgChatDetailItem();
        MsgChatDetailContentBean content = new MsgChatDetailContentBean();
        fillMessageFields(item, msgType);
        content.title = title;
        content.text = text;
        content.image = imageUrl;
        item.content = content;
        ensureAdapter();
        adapter.add(item);
        refreshMessageList();
    }

    // Negative random id marks a local message until the server returns the real id
    private String generateTempId() {
        // Example: "-" followed by nine random digits such as "-042318765" parses to -42318765.
        // Nine digits always fit in an int, and the minus sign keeps it apart from server ids.
        tempId = "-";
        for (int i = 0; i < 9; i++) {
            tempId += String.valueOf((int) (Math.random() * 10));
        }
        return tempId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 293 is the camera capture from pickImage; the photo was already written into
            // imageFile through EXTRA_OUTPUT, so it only needs compressing and uploading.
            case 293:
                if (imageFile == null) {
                    onFileError();
                    break;
                }
                compressAndUploadImage();
                break;
            // 296 and 312 are gallery picks from pickImage, before and from KitKat on; each
            // resolves the returned Uri to a file path in its own way.
            case 296:
                if (data == null) {
                    ToastUtils.show(R.string.choose_picture_err);
                    break;
                }
                reportStartApp(FileUtil.getImagePath(data.getData()));
                break;
            case 312:
                if (data == null) {
                    ToastUtils.show(R.string.choose_picture_err);
                    break;
                }
                reportStartApp(FileUtil.getImagePathKitKat(data.getData()));
                break;
            case topicRequestCode:
                if (data == null) {
                    ToastUtils.show(R.string.case_choose_error);
                    break;
                }
                // A picked topic is type 4 and a picked service is type 3. The share id is stored
                // for sending and for resending.
                shareId = data.getStringExtra("chat_share_id");
                addShareMessage(data.getStringExtra("send_title"), data.getStringExtra("send_text"), data.getStringExtra("send_image"), 4);
                sendToServer(4, shareId, null, null);
                break;
            case serviceRequestCode:
                if (data == null) {
                    ToastUtils.show(R.string.service_choose_error);
                    break;
                }
                shareId = data.getStringExtra("chat_share_id");
                addShareMessage(data.getStringExtra("send_title"), data.getStringExtra("send_text"), data.getStringExtra("send_image"), 3);
                sendToServer(3, shareId, null, null);

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the recorder and its handler here, so voice recording works only after this has run.
     * A chat with no user_key shows as loaded with nothing fetched.
     */
    protected void loadDetail() {
        recorder = new MP3Recorder(16000);
        recorder.setHandle(new RecorderHandler());
        loadingView.loading();
        if (!TextUtils.isEmpty(chatItem.user_key)) {
            loadMessages(userKey);
        } else {
            loadingView.loadSuccess();
        }
    }

    private void loadMessages(String userKey) {
        // Fetches the chat for this user and doctor. The service card is drawn before the null
        // check, and showServiceInfo handles a null detail itself.
        ApiManager.getApiService().getChatDetail(userKey, doctorUserId).enqueue(new ApiCallback<MsgChatDetail>(0) {
            @Override
            public void onSuccess(int requestId, MsgChatDetail data, GMResponse rawResponse) {
                detail = data;
                loadingView.loadSuccess();

                showServiceInfo(detail);

                if (detail == null || detail.results == null) {
                    loadingView.loadEmptyData();
                } else {
                    if (!TextUtils.isEmpty(detail.nickname)) {
                        titleTextView.setText(detail.nickname);
                    } else {
                        titleTextView.setText(R.string.counseling);
                    }
                    // The loaded list replaces messages. Clearing adapter makes ensureAdapter
                    // build a new one over that list, and later sends append to it.
                    messages = detail.results;
                    // A loaded chat gets a new adapter over its messages.
                    adapter = null;
                    ensureAdapter();
                    // The list jumps to the end only when there are more than two messages.
                    if (messages != null && messages.size() > 2) {
                        listView.setSelection(messages.size());
                    }
                }
            }


            @Override
            public void onError(int requestId, int errCode, String errMsg) {
                loadingView.loadFailed();
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * Uploads imageFile or audioFile as the multipart part "file", with "image" or "audio" as the
     * type field and "msg" as the description. On success it adds the local row and sends the
     * message. Images send data.file while the row shows data.file_url; audio uses file_url for
     * both.
     */
    private void uploadFile(boolean isImage) {
        RequestBody tips = isImage ? RequestBody.create(MediaType.parse("multipart/form-data"), "image")
                : RequestBody.create(MediaType.parse("multipart/form-data"), "audio");
        File uploadFile = null;
        try {
            uploadFile = isImage ? imageFile : audioFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", uploadFile.getName(), requestFile);
        RequestBody desc = RequestBody.create(MediaType.parse("multipart/form-data"), "msg");
        ApiManager.getApiService().uploadFile(filePart, tips, desc).enqueue(new ApiCallback<FileBean>(0) {
            @Override
            public void onSuccess(int requestId, FileBean data, GMResponse rawResponse) {
                if (isImage) {
                    addLocalMessage("", "", data.file_url, 2);
                    sendToServer(2, null, null, data.file);
                } else {
                    addLocalMessage("", data.file_url, "", 1);
                    sendToServer(1, null, data.file_url, null);
                }
            }

            @Override
            public void onError(int requestId, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    protected void sendToServer(int msgType, String text, String audio, String image) {
        String userKey = null;
        String doctorId = null;
        // With no target uid in the loaded detail, the message is addressed by chatItem.doctor_id;
        // otherwise it goes to detail.target_uid and the doctor id stays null.
        if (detail == null || TextUtils.isEmpty(detail.target_uid)) {
            doctorId = chatItem.doctor_id;
        } else {
            userKey = detail.target_uid;
        }
        // Non-empty text clears the input box; empty text is sent as null instead.
        if (!TextUtils.isEmpty(text)) {
            inputEdit.setText("");
        } else {
            text = null;
        }

        // Audio and image values replace the text field, so each message carries a single text
        // value; an image also clears the input box.
        if (!TextUtils.isEmpty(audio)) {
            text = audio;
        }

        if (!TextUtils.isEmpty(image)) {
            inputEdit.setText("");
            text = image;
        }
        // The request id is the temporary id of the row just added. The callbacks get it back to
        // find that row in updateItemStatus.
        ApiManager.getApiService().sendMessage(msgType, text, doctorId, userKey, this.userKey, doctorUserId).enqueue(new ApiCallback<MsgChatDetailItem>(Integer.parseInt(tempId)) {
            @Override
            public void onSuccess(int requestId, MsgChatDetailItem data, GMResponse rawResponse) {
                updateItemStatus(requestId, true, data);
            }

            @Override
            public void onError(int requestId, int errCode, String errMsg) {
                onSendError(requestId, errCode, errMsg);
            }


            @Override
            public void onBeforeCall(int requestId, Call call) {
                super.onBeforeCall(requestId, call);
            }
        });
    }

    protected void onSendError(int requestId, int errCode, String errMsg) {

        // Error code 21005 is shown in a blocking dialog with one dismiss button; other errors get
        // a toast. In both cases the row is marked failed.
        if (errCode == 21005) {
            final WMDialog dialog = new WMDialog(context, getString(R.string.hint), errMsg);
            dialog.setItemStrings(new int[]{R.string.know});
            dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            ToastUtils.showMessage(errMsg);
        }
        updateItemStatus(requestId, false, null);
    }

    /**
     * Looks up rows by temporary id. Success clears the failure flag and puts the server's id on
     * the row, so later updates no longer match the temporary id. Failure sets show_loadingFailed.
     * Either way the loading flag is cleared.
     */
    private void updateItemStatus(int requestId, boolean isSuccess, MsgChatDetailItem responseData) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).id == requestId) {
                messages.get(i).show_loading = false;
                if (isSuccess) {
                    messages.get(i).show_loadingFailed = false;
                    messages.get(i).id = responseData.id;
                } else {
                    messages.get(i).show_loadingFailed = true;
                }
                adapter.set(i, messages.get(i));
            }
        }
        refreshMessageList();
    }

    @Override
    public void onResend(String text, String image, String audio, int type, int tempId) {
        if (messages == null || messages.size() == 0) return;
        this.tempId = String.valueOf(tempId);
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).id == tempId) {
                messages.remove(i);
            }
        }
        refreshMessageList();
        if (type == 3 || type == 4) {
            // Shares are resent with the current shareId field, not a value taken from the row.
            addShareMessage(audio, text, image, type);
            sendToServer(type, shareId, null, null);
        } else {
            addLocalMessage(text, audio, image, type);
            if (!TextUtils.isEmpty(text)) {
                sendToServer(0, text, null, null);
            } else if (!TextUtils.isEmpty(image)) {
                sendToServer(2, null, null, image);
            } else if (!TextUtils.isEmpty(audio)) {
                sendToServer(1, null, audio, null);
            }
        }
    }

    @Override
    public void onPause() {
        MediaCleaner.clean();
        VoicePlayHelper.isPlaying = false;
        AudioSessionHelper.release();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in registerPushReceiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji panel and resets its icon; only a second back leaves the
        // page. The key is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emotionKeyboard.hideEmotionIfShown()) {
                emojiIcon.setImageResource(R.drawable.sel_chat_emoji);
                return true;
            }
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Compression runs on a worker thread at 480x800, writing back into imageFile's own path. The
     * loading indicator and the upload, which touch views, run back on the UI thread.
     */
    private void compressAndUploadImage() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapSaver.compress(imageFile.getAbsolutePath(), imageFile.getAbsolutePath(), 480, 800);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        uploadFile(true);
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the service card only when the chat has an order with a service. It sets the 150 dp
     * top padding and marks the cards collapsed, so the first pull/push tap expands them. The
     * pull/push button is hidden when hide_more_btn is set.
     */
    protected void showServiceInfo(MsgChatDetail detail) {
        if (detail != null && detail.order_info != null && detail.order_info.service != null) {
            listView.setPadding(0, DensityUtil.dp2px(150), 0, DensityUtil.dp2px(15));
            serviceLayout.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            if (!detail.order_info.hide_more_btn) {
                pullPushButton.setVisibility(View.VISIBLE);
            }
            bottomHidden = true;

            if (!TextUtils.isEmpty(detail.order_info.service.image)) {
                HttpClientHolder.getClient(context).load(detail.order_info.service.image).into(icon);
            }
            titleText.setText(detail.order_info.service.title);
            prepaymentText.setText(getString(R.string.message_top_serviceinfo_prepayment, detail.order_info.service.pre_payment_price));
            selledexPaymentText.setText(getString(R.string.message_top_serviceinfo_gengmeipayment, detail.order_info.service.selledex_price));
            hospitalPaymentText.setText(getString(R.string.message_top_serviceinfo_hospitalpayment, detail.order_info.service.hospital_price));
            serviceUserDoText.setText(
                    detail.order_info.service.message
            );
        }
    }

    /**
     * The reservation card raises the top padding to 242 dp. Callers run this before
     * showRefundInfo, which checks whether this card is visible.
     */
    protected void showReservationInfo(MsgChatDetail detail) {
        if (detail != null && detail.order_info != null && detail.order_info.reservation != null) {
            applyLayout.setVisibility(View.VISIBLE);
            hospitalText.setText(
                    detail.order_info.reservation.address
            );
            timeYearText.setText(
                    detail.order_info.reservation.time
            );
            applyUserDoText.setText(
                    detail.order_info.reservation.message
            );
            listView.setPadding(0, DensityUtil.dp2px(242), 0, DensityUtil.dp2px(15));
        }
    }

    /**
     * With the refund card the top padding is 310 dp if the reservation card is also visible, else
     * 218 dp.
     */
    protected void showRefundInfo(MsgChatDetail detail) {

        if (detail != null && detail.order_info != null && detail.order_info.refund != null) {
            refundTimeLayout.setVisibility(View.VISIBLE);
            refundTimeText.setText(
                    detail.order_info.refund.time
            );
            refundUserDoText.setText(
                    detail.order_info.refund.message
            );
            if (applyLayout.getVisibility() == View.VISIBLE) {
                listView.setPadding(0, DensityUtil.dp2px(310), 0, DensityUtil.dp2px(15));
            } else {
                listView.setPadding(0, DensityUtil.dp2px(218), 0, DensityUtil.dp2px(15));
            }
        }
    }

    /**
     * Goes back to the 150 dp padding only when the order has a refund.
     */
    protected void resetListPadding(MsgChatDetail detail) {
        if (detail != null && detail.order_info != null && detail.order_info.refund != null) {
            listView.setPadding(0, DensityUtil.dp2px(150), 0, DensityUtil.dp2px(15));
        }
    }

    /**
     * Creates the empty target file first, named by hashing a random 0–999 number, a label and the
     * current time. A failure to create it goes to onFileError, which closes the screen. The
     * camera writes straight into that file; the gallery result is copied into it later.
     */
    public void pickImage(boolean fromCamera) {
        try {
            imageFile = new File(AlbumStorage.storageDir, new HashFileNameGenerator().generate(new Random().nextInt(1000) + "patient_image_file" + System.currentTimeMillis()));
            imageFile.createNewFile();
        } catch (IOException e) {
            onFileError();
            return;
        }
        if (fromCamera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri file = CommonUtils.getFileUri(this, imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
            startActivityForResult(intent, 293);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                startActivityForResult(intent, 312);
            } else {
                startActivityForResult(intent, 296);
            }
        }
    }

    /**
     * Rejects empty paths and non-images. A valid picture is compressed into imageFile, then
     * compressed again and uploaded by compressAndUploadImage; an exception from compressing ends
     * in onFileError.
     */
    public void reportStartApp(String picturePath) {

        if (TextUtils.isEmpty(picturePath)) {
            onFileError();
            return;
        }

        if (!FileUtil.isValidImage(picturePath)) {
            ToastUtils.show(R.string.file_type_error);
            return;
        }

        try {
            BitmapSaver.compress(picturePath, imageFile.getAbsolutePath());
            compressAndUploadImage();
        } catch (Exception e) {
            onFileError();
        }
    }

    /**
     * Every file error shows the storage toast and also closes the screen.
     */
    protected void onFileError() {
        ToastUtils.show(R.string.sd_card_cannot_use);
        finish();
    }

    public void refreshMessageList() {
        // This requires adapter and messages, which exist after loadMessages has succeeded with
        // results or after a local message was added. Each local send path calls this.
        adapter.notifyDataSetChanged();
        // Scrolls to the last row, index size - 1.
        listView.setSelection(messages.size() - 1);
    }

    /**
     * Reads the support number from the config cache, with a default. The first dialog item opens
     * the dialer with the number already filled in; both items close the dialog.
     */
    private void showContactDialog(Context context) {

        final String phone = CacheManager.getCache(AppConfig2.configCache).getString("kefu_phone", "4000000000,,0000#");

        if (TextUtils.isEmpty(phone)) return;

        final WMDialog dialog = new WMDialog(context);
        dialog.setTitle(R.string.dialog_contact_service_title);
        dialog.setSubtitle(context.getResources().getString(R.string.dialog_contact_service_sub_title) + phone);
        dialog.setItemStrings(new int[]{R.string.dialog_contact_service_yes, R.string.dialog_clear_cache_no});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Created in loadDetail and handed to the recorder, which posts its status here. Every error
     * code gives the dialog the same state.
     */
    class RecorderHandler extends Handler {

        public RecorderHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Mp3EncodeThread.MSG_VOLUME:
                    VoiceRecordDialog.setVolumeLevel((Integer) msg.obj);
                    break;
                case Mp3EncodeThread.MSG_ERROR_CLOSE_FILE:
                case Mp3EncodeThread.MSG_ERROR_WRITE_FILE:
                case Mp3EncodeThread.MSG_ERROR_AUDIO_ENCODE:
                case Mp3EncodeThread.MSG_ERROR_AUDIO_RECORD:
                case Mp3EncodeThread.MSG_ERROR_REC_START:
                case Mp3EncodeThread.MSG_ERROR_CREATE_FILE:
                case Mp3EncodeThread.MSG_ERROR_GET_MIN_BUFFERSIZE:
                    VoiceRecordDialog.updateState(2);
                    break;
                // A start that arrives after the finger was lifted is marked paused and stopped,
                // so that stop never uploads.
                case Mp3EncodeThread.MSG_REC_STARTED:
                    // lastVoiceTime is the start point for the length check when the recording stops.
                    if (pressed) {
                        lastVoiceTime = System.currentTimeMillis();
                        VoiceRecordDialog.updateState(1);
                    } else {
                        paused = true;
                        stopVoiceRecord();
                    }
                    break;
                case Mp3EncodeThread.MSG_REC_STOPPED:
                    // Recordings shorter than one second are not uploaded
                    if ((System.currentTimeMillis() - lastVoiceTime) / 1000 < 1) {
                        VoiceRecordDialog.updateState(5);
                    } else {
                        VoiceRecordDialog.updateState(2);
                        if (!paused) {
                            uploadFile(false);
                        }
                    }
                    break;
                case Mp3EncodeThread.MSG_REC_PAUSED:
                    VoiceRecordDialog.updateState(3);
                    break;
                case Mp3EncodeThread.MSG_REC_RESTORED:
                    VoiceRecordDialog.updateState(4);
                    break;
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_chat_detail;
    }


}
