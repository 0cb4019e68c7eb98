/*
 * Hosts the main screen's bottom tab bar and shows one fragment per tab in R.id.content. handleUri
 * or handleIntent first runs initViews, which binds the tabs and creates the push broadcast
 * objects, then calls switchTab. Each tab click switches tabs and refetches reminder counts, and
 * those counts drive the message badge and the message fragment. Fragments are created lazily and
 * kept in fields, so switching back reuses the same instance. Two back presses within one second
 * close the whole app.
 */
package com.selledex.doctor.module;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.module.msg.bean.Remind;
import com.selledex.doctor.module.msg.ui.fragment.MsgHomeFragment;
import com.selledex.doctor.module.order.ui.fragment.OrderHomeFragment;
import com.selledex.doctor.module.personal.ui.WelcomeActivity;
import com.selledex.doctor.module.personal.ui.fragment.PersonalHomeFragment;
import com.selledex.doctor.module.topic.ui.TopicCreateDiscussActivity;
import com.selledex.doctor.module.topic.ui.fragment.TopicHomeFragment;
import com.loopj.android.http.AsyncHttpClient;

import unnamed.FragmentTransactionHelper;
import unnamed.BroadcastHelper;
import unnamed.TopicApi;
import unnamed.AppManager;
import unnamed.JPushHelper;
import unnamed.FragmentManagerHelper;
import unnamed.RemindResponseHandler;
import unnamed.HomeTab;
import unnamed.PushReceiver;
import unnamed.UnreadCallback;
import unnamed.LogoutHelper;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

/** 首页入口类 */
public class HomeActivity extends GMActivity implements OnClickListener, UnreadCallback {

	/** 首页Fragment */
	public TopicHomeFragment topicFragment;
	/**
	 * Each tab's fragment is built on first use in switchTab and then kept, so later switches
	 * reuse it; showRemind may also create msgFragment before the message tab is ever opened.
	 */
	public OrderHomeFragment orderFragment;
	public MsgHomeFragment msgFragment;
	public PersonalHomeFragment personalFragment;

	private RelativeLayout zixunTab, dingdanTab, createTab, msgTab, personalTab;
	private TextView titleText;
	public ImageView dingdanIcon;

	/**
	 * Sub-tab for the message fragment, taken from a link's tab parameter; it is used and cleared
	 * the next time the message tab is shown.
	 */
	private String pendingTab;
	/**
	 * msgBadge is shown for a new registration, for positive reply or private counts, or when the
	 * message fragment reports unread items.
	 */
	public ImageView personalIcon, msgBadge;

	/**
	 * Set to 1 once initViews has run; it is public and static, so it outlives this instance.
	 */
	public static int sInitialized = 0;
	/**
	 * Time of the last back press that showed the exit hint; because it starts at 0, the first
	 * press always shows the hint.
	 */
	private long lastBackPressTime = 0; 

	/**
	 * Created in initViews, registered in onCreate and unregistered in onDestroy.
	 */
	private PushReceiver pushReceiver;
	private IntentFilter pushFilter;
	private BroadcastHelper pushManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs, so its views already exist.
		// Registration uses pushManager, pushFilter and pushReceiver, which only initViews
		// creates; any exception here is printed, and the screen carries on without the receiver.
		setContentView(R.layout.act_home);
		super.onCreate(savedInstanceState);
		try {
			pushManager.register(pushReceiver, pushFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Push is resumed and reminder counts are refetched on every return to the screen, so the
		// badge reflects messages that arrived meanwhile.
		JPushHelper.getInstance(this).resumePush();
		requestRemind();
	}

	/** 根据链接中的page和tab参数切换页面 */
	@Override
	public void handleUri(Uri uri) {
		// Views must be bound before switchTab, which dereferences the tab fields. With no page
		// parameter no fragment is shown, but pendingTab is still kept for a later switch to the
		// message tab.
		initViews();
		String tab = uri.getQueryParameter("page");
		pendingTab = uri.getQueryParameter("tab");
		if (!TextUtils.isEmpty(tab)) {
			switchTab(HomeTab.fromString(tab));
		}
	}

	@Override
	protected void handleIntent(Intent intent) {
		// A plain intent always opens the first tab.
		initViews();
		switchTab(HomeTab.ZIXUN);
	}

	private void initViews() {
		sInitialized = 1;
		zixunTab = (RelativeLayout) findViewById(R.id.zixun_tab);
		dingdanTab = (RelativeLayout) findViewById(R.id.order_tab);
		createTab = (RelativeLayout) findViewById(R.id.create_tab);
		msgTab = (RelativeLayout) findViewById(R.id.msg_tab);
		personalTab = (RelativeLayout) findViewById(R.id.user_tab);

		zixunTab.setOnClickListener(this);
		dingdanTab.setOnClickListener(this);
		createTab.setOnClickListener(this);
		msgTab.setOnClickListener(this);
		personalTab.setOnClickListener(this);

		dingdanIcon = (ImageView) findViewById(R.id.order_icon);
		personalIcon = (ImageView) findViewById(R.id.me_icon);
		msgBadge = (ImageView) findViewById(R.id.new_msg_icon);

		// A newly registered account gets the message badge straight away.
		PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
		boolean newRegister = preferenceHelper.getBoolean("new_register", false);
		if (newRegister) {
			msgBadge.setVisibility(View.VISIBLE);
		}

		// The home title bar has no back button.
		findViewById(R.id.title_left).setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_text);
		pushManager = BroadcastHelper.getInstance(this);
		// The receiver only hears broadcasts with this action.
		pushFilter = new IntentFilter("com.gmdoctor.push");
		pushReceiver = new PushReceiver(this, null);

		// init push
		JPushHelper.getInstance(this).initPush();
	}

	public void switchTab(HomeTab tab) {
		// The create tab launches a separate activity instead of a fragment, so the current tab
		// stays highlighted.
		if (tab != HomeTab.CREATE) {
			zixunTab.setSelected(false);
			dingdanTab.setSelected(false);
			createTab.setSelected(false);
			msgTab.setSelected(false);
			personalTab.setSelected(false);
		}
		switch (tab) {
		case ZIXUN:
			zixunTab.setSelected(true);
			titleText.setText(getString(R.string.zixun));
			if (topicFragment == null) {
				topicFragment = new TopicHomeFragment();
			}
			showFragment(topicFragment, "zixun");
			break;
		case DINGDAN:
			dingdanTab.setSelected(true);
			titleText.setText(getString(R.string.dingdan));
			if (orderFragment == null) {
				orderFragment = new OrderHomeFragment();
			}
			showFragment(orderFragment, "dingdan");
			break;
		case CREATE:
			Intent i = new Intent(this, TopicCreateDiscussActivity.class);
			startActivity(i);
			break;
		case MSG:
			msgTab.setSelected(true);
			titleText.setText(getString(R.string.msg));
			if (msgFragment == null) {
				msgFragment = new MsgHomeFragment();
				msgFragment.setUnreadCallback(this);
			}
			// A sub-tab from a link wins once; otherwise the fragment is told to reopen whichever
			// sub-tab it was last on.
			if (pendingTab != null) {
				msgFragment.setDefaultTab(pendingTab);
				pendingTab = null;
			} else {
				msgFragment.setDefaultTab(msgFragment.getCurrentTab());
			}
			showFragment(msgFragment, "msg");
			break;
		case PERSONAL:
			personalTab.setSelected(true);
			titleText.setText(getString(R.string.upgarde_yes));
			if (personalFragment == null) {
				personalFragment = new PersonalHomeFragment();
			}
			showFragment(personalFragment, "personal");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every tab click, including create, is followed by a fresh reminder request.
		switch (v.getId()) {
		case R.id.zixun_tab:
			switchTab(HomeTab.ZIXUN);
			requestRemind();
			break;
		case R.id.order_tab:
			switchTab(HomeTab.DINGDAN);
			requestRemind();
			break;
		case R.id.create_tab:
			switchTab(HomeTab.CREATE);
			requestRemind();
			break;
		case R.id.msg_tab:
			switchTab(HomeTab.MSG);
			requestRemind();
			break;
		case R.id.user_tab:
			switchTab(HomeTab.PERSONAL);
			requestRemind();
			break;
		}
	}

	private void requestRemind() {
		TopicApi.getRemind(this, new RemindResponseHandler( this,this));
	}

	/**
	 * Both counts feed one badge: reply_msg_num 0 with private_num 2 shows it, and both at 0 hide
	 * it. The msgBadge check skips the whole update before initViews has run. The message fragment
	 * is created here if needed so it receives the counts, along with whether its tab is currently
	 * selected.
	 */
	private void showRemind(Remind remind) {
		if (remind != null && msgBadge != null) {
			if (remind.alert_rating) {
				LogoutHelper.showAlert(this);
			}
			if (remind.reply_msg_num > 0 || remind.private_num > 0) {
				msgBadge.setVisibility(View.VISIBLE);
			} else {
				msgBadge.setVisibility(View.GONE);
			}
			if (msgFragment == null) {
				msgFragment = new MsgHomeFragment();
				msgFragment.setUnreadCallback(this);
			}
			msgFragment.setRemind(remind, msgTab.isSelected());
		}
	}

	@Override
	public void onUnreadChanged(boolean hasUnread) {
		if (msgBadge != null) {
			msgBadge.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
			requestRemind();
		}
	}

	public void showFragment(Fragment fragment, String tag) {
		FragmentManagerHelper fm = getFragmentManagerHelper();
		FragmentTransactionHelper ft = fm.beginTransaction();
		// replace removes the previous tab's fragment from the container, and each switch is also
		// pushed onto the back stack.
		ft.replace(R.id.content, fragment, tag);
		ft.addToBackStack((String) null);
		ft.commit();
		// Runs the commit immediately, so the fragment is attached by the time showFragment
		// returns.
		fm.executePendingTransactions();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Presses more than 1000 ms apart only show a hint. For example, presses at 5000 and 5600
		// ms differ by 600, so the second one cancels toasts and pending HTTP requests, flags
		// WelcomeActivity to exit, closes the app's activities and finishes this one. Back is
		// consumed either way, so it does not pop the fragment back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long curTime = System.currentTimeMillis();
			if (System.currentTimeMillis() - lastBackPressTime > 1000) {
				ToastUtils.show(this, R.string.main_back_hint);
				lastBackPressTime = curTime;
			} else {
			    WelcomeActivity.isExit = true;
			    ToastUtils.cancel();
			    new AsyncHttpClient().cancelRequests(this, true);
			    AppManager.getInstance().exit();
			    finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		pushManager.unregister(pushReceiver);
	}

}
