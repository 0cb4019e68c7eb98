/*
 * Runs a one-to-one chat screen that loads a conversation and sends text, image and voice
 * messages. The chat target comes from a link's user_key or from a ConversationDetailItem in the
 * info extra. initChat then builds the recorder and, when a user_key is set, requests the
 * conversation through a handler object. Images from the camera or a picker go into files made by
 * createImageFiles and are processed by a posted runnable. uploadFile sends an image or audio
 * file, and postMessage sends a message carrying either text or a file path; network results
 * arrive through handler objects given this activity.
 */
package com.selledex.doctor.module.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.LoadingStatusView;
import com.selledex.doctor.common.view.SpringbackListView;
import com.selledex.doctor.module.msg.bean.ConversationDetail;
import com.selledex.doctor.module.msg.bean.ConversationDetailItem;
import com.selledex.doctor.utils.MP3Recorder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.TopicApi;
import unnamed.FileNameGenerator;
import unnamed.LoadingRetryCallback;
import unnamed.InputTouchListener;
import unnamed.InputTextWatcher;
import unnamed.MessageItemClickListener;
import unnamed.VoiceTouchListener;
import unnamed.AttachActionListener;
import unnamed.ConversationResponseHandler;
import unnamed.UploadResponseHandler;
import unnamed.SendMessageResponseHandler;
import unnamed.RecorderHandler;
import unnamed.ImageProcessRunnable;
import unnamed.ChatMessageAdapter;
import unnamed.RecordingPopup;
import unnamed.ChatMediaHelper;
import unnamed.ActionSheetBuilder;
import unnamed.PlaybackUtils;
import unnamed.RecordUtils;
import unnamed.AppPaths;
import unnamed.UriUtils;
import unnamed.ToastUtils;

public class MsgChatActivity extends GMActivity implements OnClickListener {

	private ImageView voiceModeButton, attachButton, voiceButton,
			keyboardModeButton;
	private TextView sendText;
	private EditText inputEdit;
	private LoadingStatusView loadingView;
	private SpringbackListView listView;
	private List<ConversationDetailItem> messages;
	private ChatMessageAdapter messageAdapter;
	private RelativeLayout inputBar;
	private boolean panelShown = false;
	private boolean recording = false;
	private boolean recordPaused = false;
	private boolean loadingHistory = false;
	private MP3Recorder recorder;
	private File audioFile;
	private float voiceLevel = 0f;
	/**
	 * Copied from chatTarget.user_key by initChat, and only when that key is non-empty.
	 */
	private String userKey;
	/**
	 * Set by handleUri or handleIntent before initChat; postMessage falls back to its doctor_id as
	 * the recipient.
	 */
	private ConversationDetailItem chatTarget;
	/**
	 * When it carries a target_uid, postMessage addresses messages by that uid instead of
	 * chatTarget.doctor_id.
	 */
	private ConversationDetail conversation;
	/**
	 * cameraImageFile receives the camera's output; patientImageFile is the destination handed to
	 * ImageProcessRunnable and later uploaded. Their paths survive recreation through
	 * onSaveInstanceState.
	 */
	private File patientImageFile, cameraImageFile;
	/**
	 * Path of the chosen or captured image, resolved in onActivityResult.
	 */
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are inflated and listeners bound before the base onCreate runs, so anything it
		// triggers finds them ready.
		setContentView(View.inflate(this, R.layout.act_msg_chat, null));
		initViews();
		bindListeners();
		super.onCreate(savedInstanceState);
		// Restores the image files, so a camera result delivered after the activity was recreated
		// still finds its output file.
		if (savedInstanceState != null) {
			String cameraPath = savedInstanceState.getString("camera_image_file");
			if (cameraPath != null) {
				cameraImageFile = new File(cameraPath);
			}
			String patientPath = savedInstanceState.getString("patient_image_file");
			if (patientPath != null) {
				patientImageFile = new File(patientPath);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		if (cameraImageFile != null) {
			outState.putString("camera_image_file", cameraImageFile.getAbsolutePath());
		}
		if (patientImageFile != null) {
			outState.putString("patient_image_file", patientImageFile.getAbsolutePath());
		}
	}

	@Override
	public void handleUri(Uri uri) {
		super.handleUri(uri);
		String userKey = uri.getQueryParameter("user_key");
		// A link without user_key has nobody to chat with, so the screen closes; otherwise the
		// target carries only the key, and the conversation is fetched by it.
		if (TextUtils.isEmpty(userKey)) {
			finish();
		} else {
			chatTarget = new ConversationDetailItem();
			chatTarget.user_key = userKey;
			initChat();
		}
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// The target must be serialized under the info key; if it is missing, the screen closes.
		chatTarget = (ConversationDetailItem) getIntent().getSerializableExtra(
				"info");
		if (chatTarget == null) {
			finish();
		} else {
			initChat();
		}
	}

	/** 初始化界面控件 */
	protected void initViews() {
		listView = (SpringbackListView) findViewById(R.id.msg_talk_list);
		inputBar = (RelativeLayout) findViewById(R.id.msg_talk_inputbar);
		inputEdit = (EditText) findViewById(R.id.msg_talk_input);
		attachButton = (ImageView) findViewById(R.id.msg_talk_attach);
		voiceButton = (ImageView) findViewById(R.id.msg_talk_voice);
		voiceModeButton = (ImageView) findViewById(R.id.msg_talk_voice_mode);
		sendText = (TextView) findViewById(R.id.msg_talk_send_text);
		keyboardModeButton = (ImageView) findViewById(R.id.msg_talk_keyboard_mode);
		loadingView = (LoadingStatusView) findViewById(R.id.msg_talk_loading);

		// Pull-to-refresh is turned off on the message list.
		listView.setMode(Mode.DISABLED);
		((TextView) findViewById(R.id.title_text)).setText(R.string.msg_talk);
	}

	protected void bindListeners() {
		attachButton.setOnClickListener(this);
		voiceModeButton.setOnClickListener(this);
		sendText.setOnClickListener(this);
		keyboardModeButton.setOnClickListener(this);
		findViewById(R.id.title_left).setOnClickListener(this);
		loadingView.setCallback(new LoadingRetryCallback(this));
		// 输入框触摸监听
		inputEdit.setOnTouchListener(new InputTouchListener(this));

		inputEdit.addTextChangedListener(new InputTextWatcher(this));

		listView.getRefreshableView().setOnItemClickListener(
				new MessageItemClickListener(this));

		// 语音
		voiceButton.setOnTouchListener(new VoiceTouchListener(this));
	}

	// 录音相关

	private void startVoiceRecording() {
		// Recording needs available storage and a created audio file; either failure shows the
		// same toast. The recorder is created in initChat, so this must not run before it.
		if (AppPaths.storageAvailable) {
			RecordingPopup.show(this, inputBar);
			voiceButton.setBackgroundResource(R.drawable.talking_voice);
			audioFile = ChatMediaHelper.createAudioFile();
			if (audioFile != null && audioFile.exists()) {
				recorder.setOutputPath(audioFile.getAbsolutePath());
				recorder.start2();
			} else {
				ToastUtils.show(this, R.string.talk_takevoice_filecreation_failed);
			}
		} else {
			ToastUtils.show(this, R.string.talk_takevoice_filecreation_failed);
		}
	}

	private void pauseVoiceRecording() {
		// recordPaused mirrors the recorder's pause state for the other recording steps.
		recordPaused = true;
		recorder.pause();
	}

	private void resumeVoiceRecording() {
		recordPaused = false;
		recorder.resume();
	}

	private void stopVoiceRecording() {
		voiceButton.setBackgroundResource(R.drawable.msg_send_voice);
		recorder.stop();
	}

	private void playMedia(View v, ConversationDetailItem data) {
		// An item with a thumbnail is treated as an image and opens the full image, even if it
		// also has audio.
		if (!TextUtils.isEmpty(data.image_thumb)) {
			ChatMediaHelper.showImage(data.image, this, inputBar);
		} else if (!TextUtils.isEmpty(data.audio)) {
			ChatMediaHelper.playAudio(data, v);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			closeChat();
			break;
		case R.id.msg_talk_voice_mode:
			// Voice mode hides the text-entry controls and shows the hold-to-talk button; keyboard
			// mode reverses exactly these six visibilities.
			closeAttachPanel();
			attachButton.setVisibility(View.GONE);
			inputEdit.setVisibility(View.GONE);
			voiceModeButton.setVisibility(View.GONE);
			sendText.setVisibility(View.GONE);
			keyboardModeButton.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.VISIBLE);
			break;
		case R.id.msg_talk_keyboard_mode:
			attachButton.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.VISIBLE);
			voiceModeButton.setVisibility(View.VISIBLE);
			sendText.setVisibility(View.VISIBLE);
			keyboardModeButton.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			break;
		case R.id.msg_talk_attach:
			hideKeyboard();
			showAttachDialog();
			break;
		case R.id.msg_talk_send_text:
			sendTextMessage();
			break;
		default:
			break;
		}
	}

	// 发送文字消息
	private void sendTextMessage() {
		// Newlines are removed rather than turned into spaces: "hi", a newline, then "there" is
		// sent as "hithere". The second trim covers spaces left at the ends after removal.
		String message = inputEdit.getText().toString().trim();
		if (message.contains("\n")) {
			message = message.replaceAll("\n", "");
		}
		message = message.trim();
		postMessage(message, null, false);
	}

	// 附件对话框
	private void showAttachDialog() {
		List<String> actions = new ArrayList<String>();
		actions.add(getString(R.string.talk_takephoto));
		actions.add(getString(R.string.talk_takealbum));
		new ActionSheetBuilder(this).setItems(actions).setDefaultIndex(0)
				.setCancelText(R.string.cancel).setOnItemSelectedListener(new AttachActionListener(this)).show();
	}

	/** 创建拍照和待上传的图片文件 */
	public void createImageFiles() throws IOException {
		// Each name is generated from a random number from 0 to 999, a fixed word and the current
		// time in milliseconds, and the file is created empty in AppPaths.fileDir.
		cameraImageFile = new File(AppPaths.fileDir,
				new FileNameGenerator().generate(new Random().nextInt(1000)
						+ "patient_image_file"
						+ System.currentTimeMillis()));
		cameraImageFile.createNewFile();

		patientImageFile = new File(AppPaths.fileDir,
				new FileNameGenerator().generate(new Random().nextInt(1000)
						+ "patient_image_file"
						+ System.currentTimeMillis()));
		patientImageFile.createNewFile();
	}

	public void openImageChooser(boolean useCamera) {
		// Both files must exist before any chooser opens; if creating them fails, nothing is
		// opened.
		try {
			createImageFiles();
		} catch (IOException ex) {
			return;
		}
		// The camera writes straight into cameraImageFile. The request code selects the path
		// resolver in onActivityResult: 293 for the camera, 312 for the picker on API 19 and up,
		// and 296 below that.
		if (useCamera) {
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(cameraImageFile));
			startActivityForResult(takePictureIntent,
					293);
		} else {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			if (Build.VERSION.SDK_INT >= 19) {
				startActivityForResult(i, 312);
			} else {
				startActivityForResult(i, 296);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results other than OK are ignored, and the base class only hears of OK results. Each
		// branch resolves a path and posts ImageProcessRunnable on the attach button, so
		// processing into patientImageFile runs on the UI thread after this callback returns.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 296: {
				Uri selectedImageUri = data.getData();
				imagePath = UriUtils.getPath(this, selectedImageUri);
				attachButton.post(new ImageProcessRunnable(this, imagePath, patientImageFile));
				break;
			}
			case 293: {
				imagePath = cameraImageFile.getAbsolutePath();
				attachButton.post(new ImageProcessRunnable(this, imagePath, patientImageFile));
				break;
			}
			case 312: {
				Uri selectedImageUri = data.getData();
				imagePath = UriUtils.getPathKitKat(this, selectedImageUri);
				attachButton.post(new ImageProcessRunnable(this, imagePath, patientImageFile));
				break;
			}
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void initChat() {
		// The recorder is rebuilt on every initChat.
		recorder = new MP3Recorder(16000);
		recorder.setHandler(new RecorderHandler(this));
		loadingView.loading();
		// With a user_key the input bar stays hidden while the conversation loads. Without one the
		// screen is ready at once, and postMessage addresses chatTarget.doctor_id unless a
		// conversation with a target_uid has been set.
		if (!TextUtils.isEmpty(chatTarget.user_key)) {
			userKey = chatTarget.user_key;
			requestConversation(userKey);
			inputBar.setVisibility(View.GONE);
		} else {
			loadingView.loadSuccess();
			inputBar.setVisibility(View.VISIBLE);
		}
	}

	private void showMessages(List<ConversationDetailItem> itemList) {
		loadingView.loadSuccess();
		// A null list shows the empty state. Otherwise the list and a new adapter replace the old
		// ones, and lists with more than one item scroll to the last item.
		if (itemList == null) {
			listView.onRefreshComplete();
			loadingView.loadEmptyData();
		} else {
			messages = itemList;
			messageAdapter = new ChatMessageAdapter(messages, this);
			listView.getRefreshableView().setAdapter(messageAdapter);

			if (messages != null && messages.size() > 1) {
				listView.getRefreshableView().setSelection(messages.size() - 1);
			}
			listView.onRefreshComplete();
		}
	}

	private void requestConversation(String userKey) {
		RequestParams params = new RequestParams();
		// The params are left empty; only userKey names the conversation in this call.
		TopicApi.getConversation(context, userKey, params, new ConversationResponseHandler(
				this, context));
	}

	private void closeAttachPanel() {
		// The keyboard is only hidden when panelShown is set.
		if (panelShown) {
			hideKeyboard();
			panelShown = false;
		}
	}

	@Override
	public void onPause() {
		// Leaving the screen stops audio playback and recording and clears the shared playing
		// flag.
		PlaybackUtils.stop();
		ChatMediaHelper.isPlaying = false;// 停止播放标识
		RecordUtils.stop();
		super.onPause();
	}

	/** 上传图片或录音 */
	private void uploadFile(boolean isImageMessage) {
		RequestParams params = new RequestParams();
		// The type field states which kind of file is sent; the handler also gets isImageMessage.
		if (isImageMessage) {
			params.put("type", "image");
		} else {
			params.put("type", "audio");
		}
		try {
			if (isImageMessage) {
				params.put("file", patientImageFile);
			} else {
				params.put("file", audioFile);
			}
		} catch (FileNotFoundException e) {
			// A missing file is only printed, and the request still goes out carrying just the
			// type field.
			e.printStackTrace();
		}
		showLoading();
		TopicApi.uploadFile(context, params,
				new UploadResponseHandler(this, context, isImageMessage));
	}

	// 发送消息
	private void postMessage(String message, String filePath,
			boolean isImageMessage) {
		RequestParams params = new RequestParams();
		// A file path means a media message whose content is a localized placeholder text;
		// otherwise the typed text is the content.
		if (filePath != null) {
			if (isImageMessage) {
				params.put("image", filePath);
				params.put("content", getString(R.string.talk_image_content));
			} else {
				params.put("content", getString(R.string.talk_audio_content));
				params.put("audio", filePath);
			}
		} else {
			params.put("content", message);
		}
		// The recipient is the conversation's target_uid when known, otherwise
		// chatTarget.doctor_id sent as target_did.
		if (conversation != null && !TextUtils.isEmpty(conversation.target_uid)) {
			params.put("target_uid", conversation.target_uid);
		} else {
			params.put("target_did", chatTarget.doctor_id);
		}
		// The input is cleared before the request is sent, not after a reply.
		inputEdit.setText("");
		TopicApi.sendMessage(context, params,
				new SendMessageResponseHandler(this, context));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the chat and is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeChat();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void closeChat() {
		// The isFinishing check stops the back key and the title button from finishing twice.
		if (!this.isFinishing()) {
			finish();
		}
	}

}
