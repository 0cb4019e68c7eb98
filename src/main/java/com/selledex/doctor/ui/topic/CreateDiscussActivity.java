/*
 * Screen where a doctor writes a new discussion topic: a title field plus a rich editor that mixes
 * text and picked images. initData wires up the title bar and the bottom buttons. It also adds a
 * layout listener that shows the button row only while the layout is shrunk, as it is while the
 * soft keyboard is open. Tapping publish checks that no image is pending or failed, validates the
 * title and sends a createDiscuss request; on success it opens the doctor's topic screen and
 * closes. Images come back from the album screen through onActivityResult under request code 277
 * and are appended to the editor.
 */
package com.selledex.doctor.ui.topic;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selledex.base.GMActivity;
import com.selledex.doctor.R;
import com.selledex.doctor.bean.CreateDiscussParams;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.home.DoctorTopicActivity;
import com.selledex.doctor.ui.views.RichEditor;
import com.selledex.uikit.view.WMDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import unnamed.ApiCallback;
import unnamed.ApiManager;
import unnamed.DeepLinkUtils;
import unnamed.DeviceInfo;
import unnamed.AlbumLog;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.CacheManager;
import unnamed.AppConfig2;

/**
 * 医生端-话题中心
 * <p/>
 * Description: 创建话题/更新想法界面
 */

public class CreateDiscussActivity extends GMActivity implements View.OnClickListener{
	private static boolean isReady = true;
	@Bind(R.id.createDiscuss_rich_editor)
	public RichEditor richEditor;
	@Bind(R.id.createDiscuss_ll_bottomButtons)
	public LinearLayout       ll_buttons;
	@Bind(R.id.createDiscuss_et_title)
	public EditText             etTitle;

	/**
	 * Holds calls that are in flight: trackAndEnqueue adds each call, and the callback's
	 * onBeforeCall hook removes it again.
	 */
	protected List<Call> pendingCalls = new ArrayList<Call>();

	@Override
	public void initData() {
		//titlebar初始化
		findViewById(R.id.iv_back).setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.create_discuss_title);

		TextView tvRightText = (TextView) findViewById(R.id.tv_rightText);
		tvRightText.setText(R.string.publish);
		tvRightText.setOnClickListener(this);

		etTitle.setHint(buildTitleHint());


		// 隐藏输入框
		findViewById(R.id.createDiscuss_iv_hideInput).setOnClickListener(this);

		findViewById(R.id.createDiscuss_iv_addImage).setOnClickListener(this);

		// 获取键盘高度
		final RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.createDiscuss_rl_root);
		// Runs on every layout pass and compares the root view's height with this layout's height.
		// For example, a 1920 px root with a 1100 px layout gives a difference of 820, which is
		// over 100, so the button row shows. Equal heights give 0 and hide the row.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int rootViewHeight = rootLayout.getRootView().getHeight();
				int viewHeight = rootLayout.getHeight();
				int heightDiff = rootViewHeight -viewHeight;
				if (heightDiff > 100){
					ll_buttons.setVisibility(View.VISIBLE);
				}else {
					ll_buttons.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * Joins the left and right hint strings with one space and styles each half on its own: the
	 * left in c_666666 at 18 dp, the right in c_D5D5D5 at 12 dp. With a 4-character left part, the
	 * left spans cover 0 to 4, index 4 is the unstyled space, and the right spans run from 5 to
	 * the end.
	 */
	private CharSequence buildTitleHint() {
		String lefts = context.getString(R.string.create_discuss_title_hint_left);
		String rights = context.getString(R.string.create_discuss_title_hint_right);
		String hint = lefts +" " +rights;

		SpannableStringBuilder hintSp = new SpannableStringBuilder(hint);
		ForegroundColorSpan lftSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_666666));
		hintSp.setSpan(lftSpan,0,lefts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan RightSpan = new ForegroundColorSpan(getResources()
		                                                                .getColor(R.color.c_D5D5D5));
		hintSp.setSpan(RightSpan,lefts.length()+1,hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AbsoluteSizeSpan lftSize = new AbsoluteSizeSpan(18,true);
		hintSp.setSpan(lftSize , 0, lefts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AbsoluteSizeSpan rightSize = new AbsoluteSizeSpan(12,true);
		hintSp.setSpan(rightSize , lefts.length() +1, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return hintSp;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:

				showCancelDialog();
				break;
			case R.id.tv_rightText:
				DeviceInfo.hideSoftInput(this);
				// A visible loading indicator means a submit is already running, so a second tap
				// is ignored.
				if (isLoadingShowing()) return;
				// Publishing is blocked while the editor reports a pending or a failed image; each
				// case shows its own toast and returns.
				if (richEditor.hasPendingImage()) {
					ToastUtils.show(R.string.topic_loading_tip);
					return;
				}
				if (richEditor.hasFailedImage()) {
					ToastUtils.show(R.string.topic_create_handle_failed_photo_tip);
					return;
				}
				validateAndSubmit();
				break;
			case R.id.createDiscuss_iv_hideInput:
				DeviceInfo.hideSoftInput(this);
				break;
			case R.id.createDiscuss_iv_addImage:
				DeviceInfo.hideSoftInput(this);
				HashMap<String, String> para = new HashMap<>();
				// Asks the album for at most the slots left out of nine. For example, 3 images
				// already in the editor give max_pic_num 6. The result comes back in
				// onActivityResult under code 277.
				para.put("max_pic_num", "" + (9 - richEditor.getImageCount()));
				para.put("crop_only", "false");
				try {
					Uri uri = DeepLinkUtils.buildUri("selledex", "open_album", para);
					startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 277);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	protected void showCancelDialog() {

		final WMDialog dialog = new WMDialog(context, R.string.hint,
		                                     R.string.dialog_cancel_publish_content);
		dialog.setItemStrings(new int[]{R.string.dialog_cancel_publish_no,
				R.string.dialog_cancel_publish_yes});
		dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// Item 0 keeps the user on this screen and item 1 closes it; both items dismiss
				// the dialog.
				switch (position) {
					case 0:

						break;
					case 1:
						finish();
						break;
				}
				dialog.dismiss();
			}
		});

		dialog.show();
	}


	/**
	 * 校验数据
	 */
	private void validateAndSubmit() {
		// The title is trimmed before the checks, so "  Hi  " counts as 2 characters. It must be
		// between 1 and 30 characters long.
		String title = etTitle.getText().toString().trim();
		if (title.length() == 0) {
			ToastUtils.show(R.string.create_discuss_title_empty_warn);
		} else if (title.length() > 30) {
			ToastUtils.show(R.string.create_discuss_title_limit_warn);
		} else {
			String content = richEditor.getFirstEditTextContent();
			if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
				ToastUtils.show(R.string.topic_update_diary_no_content_tip);
			} else {
				submitTopic(title, content);
			}
		}
	}

	/**
	 * 发表话题
	 */
	private void submitTopic(final String title, String content) {
		// Shows the loading indicator that the publish click tests for; onBeforeCall hides it
		// again.
		showLoading();
		// The rich content is serialized, read back as a CreateDiscussParams list and serialized
		// again, so the request body follows that class's shape.
		trackAndEnqueue(0,
		        ApiManager.getApiService().createDiscuss(title, content, JsonUtils.toJson(
				        JsonUtils.parseList(
						        JsonUtils.toJson(richEditor.getContent()), CreateDiscussParams.class))));
	}

	private void trackAndEnqueue(int requestCode, Call call) {
		pendingCalls.add(call);
		enqueueRequest(requestCode, call);
	}

	private void enqueueRequest(int requestCode, Call call) {
		call.enqueue(new ApiCallback(requestCode) {
			@Override
			public void onSuccess(int requestCode, Object results, GMResponse gmResponse) {
				AlbumLog.debug("responseString = "+ results );
				ToastUtils.show(R.string.topic_create_consult_success);
				// The doctor id comes from the user cache and falls back to "my" when absent. The
				// topic screen is opened with the literal name 我, and then this screen finishes.
				String doctorId = CacheManager.getCache(AppConfig2.CACHE_USER).getString("doctor_id", "my");

				Intent intent = new Intent(CreateDiscussActivity.this, DoctorTopicActivity.class);
				intent.putExtra("doctor_id", doctorId);
				intent.putExtra("doctor_name", "我");
				startActivity(intent);
				if (!isFinishing()) {
					finish();
				}
			}

			@Override
			public void onError(int requestCode, int errorCode, String errorMsg) {
				ToastUtils.show(errorMsg);
			}

			@Override
			public void onBeforeCall(int requestCode, Call call) {
				super.onBeforeCall(requestCode, call);
				pendingCalls.remove(call);
				hideLoading();
			}
		});
	}

	/**
	 * 返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK returns at once, before the super call.
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			case 277:
				if (data == null) {
					ToastUtils.show(R.string.choose_picture_err);
				} else {
					// Each path in the pic_path list is appended to the editor in order. A null
					// intent or an empty list shows the same error toast.
					List<String> picpaths = data.getStringArrayListExtra("pic_path");
					if (picpaths == null || picpaths.size() == 0) {
						ToastUtils.show(R.string.choose_picture_err);
					} else {
						for (String picPath : picpaths) {
							richEditor.addImage(picPath);
						}
					}

				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_create_rich_topic;
	}
}
