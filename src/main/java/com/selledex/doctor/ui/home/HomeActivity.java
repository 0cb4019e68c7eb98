/*
 * Hosts the main screen and its four tabs, zixun, dingdan, msg and personal, each backed by a
 * fragment created on first use and shown in one container. The selectedTab value of
 * MainTabViewModel is the single switch. syncPageSelection writes it from pageName, falling back
 * to zixun, and its change callback runs switchTab. switchTab updates the menu highlights, the top
 * strip color, pageName and the shown fragment. The activity also reloads contents and reminders
 * on resume, shows an agreement dialog when agreementUrl changes, reloads reminders on a local
 * push broadcast, restarts the message service after the user opts in, and needs two back presses
 * within one second to exit.
 */
package com.selledex.doctor.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.push.MsgService;
import com.selledex.doctor.ui.home.fragment.HomeFragment;
import com.selledex.doctor.ui.launch.WelcomeActivity;
import com.selledex.doctor.ui.message.fragment.MsgHomeFragment;
import com.selledex.doctor.ui.order.fragment.OrderHomeFragment;
import com.selledex.doctor.ui.personal.fragment.PersonalHomeFragment;
import com.selledex.doctor.ui.views.DialogForceAgreement;
import com.selledex.uikit.view.WMDialog;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AppConfig2;
import unnamed.AppConfigHelper;
import unnamed.AppInitializer;
import unnamed.AppManager;
import unnamed.BaseHomeMenuBinding;
import unnamed.BaseViewModel;
import unnamed.CacheManager;
import unnamed.MainTabViewModel;
import unnamed.MsgHomeViewModel;
import unnamed.NotificationUtils;
import unnamed.PropertyObservable;
import unnamed.PushManager;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements MsgHomeViewModel.RedDotListener {
    /**
     * Each tab fragment is created on its first selection and then reused, so each tab keeps a
     * single instance.
     */
    public HomeFragment homeFragment;
    public OrderHomeFragment orderFragment;
    public MsgHomeFragment msgFragment;
    public PersonalHomeFragment personalFragment;
    /**
     * This is the tab to show. A view URI's page parameter sets it, and switchTab overwrites it on
     * every tab switch.
     */
    private String pageName = null;
    /**
     * It becomes true only when the user picks the first item of the notification warning dialog;
     * onResume then restarts MsgService.
     */
    private boolean pushServiceEnabled = false;
    /**
     * These three objects are created in initData, and onCreate and onDestroy use them to register
     * and unregister refreshReceiver.
     */
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter receiverFilter;
    private RefreshReceiver refreshReceiver;
    /**
     * This holds the time, in milliseconds, of the last back press that showed the exit toast; 0
     * means there has been none yet.
     */
    private long lastBackPressTime = 0;
    public static int launchCount = 0;


    @Override
    public BaseViewModel createViewModel() {
        return createMainTabViewModel();
    }

    protected MainTabViewModel createMainTabViewModel() {
        return new MainTabViewModel();
    }


    @Override
    public boolean needsStatusBarSetup() {
        return true;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a cached user uid is present, crash reports are tagged with it.
        String uid = CacheManager.getCache(AppConfig2.cacheType).getString("user_uid", null);
        if (!TextUtils.isEmpty(uid)) {
            CrashReport.setUserId(uid);
        }
        // Any exception from registration is caught and printed, so config fetching,
        // initialization and the notification check still run.
        try {
            localBroadcastManager.registerReceiver(refreshReceiver, receiverFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchAppConfig();
        AppInitializer.getInstance(getApplication()).init();
        showNotificationWarning();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This re-applies pageName to selectedTab, which runs switchTab again.
        syncPageSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        PushManager.getInstance(this).sendRegistrationIdToServer();
        // contents is reloaded when it is null or empty, or when pageIndex has reached its size.
        // For example, with 2 items, pageIndex 2 reloads and pageIndex 1 does not.
        if (((MainTabViewModel) viewModel).contents != null && ((MainTabViewModel) viewModel).contents.size() > 0) {
            if (((MainTabViewModel) viewModel).pageIndex == ((MainTabViewModel) viewModel).contents.size()) {
                ((MainTabViewModel) viewModel).loadContents();
            }
        } else {
            ((MainTabViewModel) viewModel).loadContents();
        }

        ((MainTabViewModel) viewModel).loadRemind();
        //app切换至前台
        syncPageSelection();
        // The service is stopped and started again only when the user opted in from the warning
        // dialog and notifications are now enabled.
        if (pushServiceEnabled && NotificationUtils.areNotificationsEnabled(this)) {
            stopService(new Intent(HomeActivity.this, MsgService.class));
            startService(new Intent(HomeActivity.this, MsgService.class));
        }
    }

    /**
     * Sizes the top strip to the status bar height, attaches the tab and agreement callbacks
     * before the first syncPageSelection, and then creates the broadcast manager, filter and
     * receiver.
     */
    @Override
    public void initData() {
        ((BaseHomeMenuBinding) binding).topView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(context);
        ((MainTabViewModel) viewModel).selectedTab.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            // Every selectedTab change runs switchTab, including the value set at the end of this
            // setup.
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fieldId) {
                switchTab();
            }
        });
        ((MainTabViewModel) viewModel).agreementUrl.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fieldId) {
                // Each agreementUrl change shows the agreement dialog; dismissing it advances
                // pageIndex, which onResume compares with the contents size.
                DialogForceAgreement dialog = DialogForceAgreement.newInstance(((MainTabViewModel) viewModel).agreementUrl.getValue());
                dialog.setListener(new DialogForceAgreement.DismissListener() {
                    @Override
                    public void onDismiss() {
                        ((MainTabViewModel) viewModel).pageIndex++;
                    }
                });
                dialog.show(getSupportFragmentManager(), "DialogForeceAgreement");
            }
        });
        syncPageSelection();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Only broadcasts carrying this action reach refreshReceiver, which reloads reminders.
        receiverFilter = new IntentFilter("com.gmdoctor.push");
        refreshReceiver = new RefreshReceiver();
        PushManager.getInstance(this).resumePush();
        // A new_register flag in the cache turns on the new-message indicator; this code only
        // reads the flag and never clears it.
        if (CacheManager.getCache(AppConfig2.cacheType).getBoolean("new_register", false)) {
            ((MainTabViewModel) viewModel).hasNewMessage.set(true);
        }
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        // A missing parameter sets pageName to null, which syncPageSelection treats as zixun.
        pageName = uri.getQueryParameter("page");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Any tab value other than create first clears all four menu highlights. The value create
     * skips that step and matches no branch, so the current highlight and fragment stay as they
     * are.
     */
    private void switchTab() {
        if (!((MainTabViewModel) viewModel).selectedTab.getValue().equals("create")) {
            ((BaseHomeMenuBinding) binding).titleBar.zixunMenu.setSelected(false);
            ((BaseHomeMenuBinding) binding).titleBar.dingdanMenu.setSelected(false);
            ((BaseHomeMenuBinding) binding).titleBar.msgMenu.setSelected(false);
            ((BaseHomeMenuBinding) binding).titleBar.personalMenu.setSelected(false);
        }

        // Only zixun paints the top strip with c_61EAEF; the other three tabs paint it white.
        if (((MainTabViewModel) viewModel).selectedTab.getValue().equals("zixun")) {
            ((BaseHomeMenuBinding) binding).topView.setBackgroundColor(getResources().getColor(R.color.c_61EAEF));
            ((BaseHomeMenuBinding) binding).titleBar.zixunMenu.setSelected(true);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            pageName = "zixun";
            replaceFragmentWithBackStack(getTabContainerId(), homeFragment, "zixun", null);

        } else if (((MainTabViewModel) viewModel).selectedTab.getValue().equals("dingdan")) {
            ((BaseHomeMenuBinding) binding).topView.setBackgroundColor(getResources().getColor(R.color.white));
            ((BaseHomeMenuBinding) binding).titleBar.dingdanMenu.setSelected(true);
            if (orderFragment == null) {
                orderFragment = new OrderHomeFragment();
            }
            pageName = "dingdan";
            replaceFragmentWithBackStack(getTabContainerId(), orderFragment, "dingdan", null);

        } else if (((MainTabViewModel) viewModel).selectedTab.getValue().equals("msg")) {
            ((BaseHomeMenuBinding) binding).topView.setBackgroundColor(getResources().getColor(R.color.white));
            ((BaseHomeMenuBinding) binding).titleBar.msgMenu.setSelected(true);
            if (msgFragment == null) {
                msgFragment = new MsgHomeFragment();
                // Only the message fragment reports back, through onRedDotChanged, so the listener
                // is set once, when the fragment is created.
                msgFragment.setListener(this);
            }
            pageName = "msg";
            replaceFragmentWithBackStack(getTabContainerId(), msgFragment, "msg", null);

        } else if (((MainTabViewModel) viewModel).selectedTab.getValue().equals("personal")) {
            ((BaseHomeMenuBinding) binding).topView.setBackgroundColor(getResources().getColor(R.color.white));
            ((BaseHomeMenuBinding) binding).titleBar.personalMenu.setSelected(true);
            if (personalFragment == null) {
                personalFragment = new PersonalHomeFragment();
            }
            pageName = "personal";
            replaceFragmentWithBackStack(getTabContainerId(), personalFragment, "personal", null);

        }
    }

    /**
     * Copies the message fragment's red dot state into hasNewMessage and reloads reminders.
     */
    @Override
    public void onRedDotChanged(boolean visible) {
        ((MainTabViewModel) viewModel).hasNewMessage.set(visible);
        ((MainTabViewModel) viewModel).loadRemind();
    }

    /**
     * It is an inner class so it can reach the activity's viewModel, and every matching broadcast
     * reloads reminders.
     */
    class RefreshReceiver extends BroadcastReceiver {
        private RefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ((MainTabViewModel) viewModel).loadRemind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press shows a toast and records the time; a second press within 1000 ms exits.
        // For example, presses at t=0 and t=800 exit, while presses at t=0 and t=1500 only show
        // the toast again and restart the window at 1500.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
                ToastUtils.showShort(R.string.click_again_toexit);
                lastBackPressTime = currentTime;
            } else {
                WelcomeActivity.finishOnResume = true;
                ToastUtils.cancel();
                AppManager.getInstance().exitApp();
                finish();
            }
            // Back is consumed in both cases; every other key goes to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 同步首页当前选择哪个底部tab
     */
    private void syncPageSelection() {
        // The value written here is what switchTab dispatches on.
        if (!TextUtils.isEmpty(pageName)) {
            ((MainTabViewModel) viewModel).selectedTab.setValue(pageName);
        } else {
            ((MainTabViewModel) viewModel).selectedTab.setValue("zixun");
        }
    }

    private void fetchAppConfig() {
        AppConfigHelper.fetchConfig(context, true);
    }


    private void showNotificationWarning() {
        // The warning appears only for two manufacturers, matched by exact string, and only while
        // notifications are disabled; the content text is chosen per manufacturer.
        if ((Build.MANUFACTURER.equals("vivo") || Build.MANUFACTURER.equals("OPPO")) && !NotificationUtils.areNotificationsEnabled(this)) {
            final WMDialog dialog = new WMDialog(this, R.string.dialog_notification_warn,
                    Build.MANUFACTURER.equals("vivo") ? R.string.dialog_notification_warn_content_vivo : R.string.dialog_notification_warn_content_oppo);
            dialog.setItemStrings(new int[]{R.string.dialog_notification_yes, R.string.dialog_notification_no});
            dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 is the yes item, and only it opts into the MsgService restart and
                    // opens the notification settings. Either choice dismisses the dialog.
                    if (position == 0) {
                        pushServiceEnabled = true;
                        NotificationUtils.openNotificationSettings(HomeActivity.this);
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * All four tabs share this one container.
     */
    @IdRes
    private int getTabContainerId() {
        return R.id.main_ll_content;
    }

}
