/*
 * Base activity that locks portrait, binds views, styles the status bar, owns a loading dialog and
 * reports page statistics, while subclasses supply the layout and data setup. On creation, init
 * runs these steps in a fixed order, then reads referrer extras from the launching intent and
 * finally calls initData. Every outgoing start call copies this page's name, business id and note
 * tab into the intent as referrer extras. Fragments placed through replaceFragment get the same
 * keys in their arguments, taken from the fragment currently visible. Each instance registers a
 * local broadcast receiver, so other code can finish it by class name or finish every such page.
 */
package com.selledex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.selledex.statistics.StatisticsSDK;
import com.selledex.uikit.view.DialogLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlbumLog;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public abstract class GMActivity extends AppCompatActivity {

    /**
     * 标示当前所在类的类名，方便输出日志
     */
    protected String className;

    /**
     * 用户跳转必要字段
     */
    public String pageName = "";/*当前页面名称*/
    public String referrerPageName = "";/*上级页面名称*/
    public String referrerBusinessId = "";/*上级业务ID*/
    public String businessId = "";/*当前页面业务ID*/
    public String pageSource = "";/*页面来源*/
    public int pageType = 0; /*页面类型*/
    public String noteTab = "";/*当前笔记切换tab类型*/
    public String noteTabFromIntent = "";/*上页面传入笔记切换tab类型*/
    /**
     * Query parameter read from a view URI; a non-empty value is reported as the app's start
     * source.
     */
    private String jumpFromParamName = "_jump_from";

    public DialogLoad loadingDialog = null;

    public Context context = null;

    /**
     * When false, init returns at once, so no layout, binding, receiver, dialog or intent handling
     * is set up.
     */
    private boolean initEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init, so the log calls in init and handleIntent use the concrete subclass
        // name; the broadcast receiver also matches finish requests against it.
        className = this.getClass().getSimpleName();

        // 初始化界面
        init();
        // Logged after init, so a page name assigned during initialisation is shown.
        AlbumLog.log(className, "PAGE_NAME = " + pageName);
    }

    /**
     * 初始化界面
     */
    protected void init() {
        if (!initEnabled) return;

        // 锁定竖屏
        lockPortrait();

        // 设置界面
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, and ButterKnife then binds against whatever
        // content exists.
        if (layoutId != 0) {
            setContentView(layoutId);
        }

        // ButterKnife注入
        ButterKnife.bind(this);

        // Assigned before initStatusBar, which resolves colours through this field.
        context = this;

        // 初始化状态栏
        if (needsStatusBarSetup()) {
            initStatusBar();
        }

        // 注册广播接收器
        registerBroadcastReceiver();

        // 初始化Loading
        loadingDialog = new DialogLoad(this);

        AlbumLog.log("currentClass ===>> " + getClass().getSimpleName());

        // Runs after the dialog exists and before initData, so the referrer fields are filled when
        // subclass setup runs; a view intent with no data calls finish, but initData still runs
        // afterwards.
        handleIntent(getIntent());

        // 初始化界面数据
        initData();
    }

    /**
     * 获取pageName
     *
     * @return
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * 获取businessId
     *
     * @return
     */
    public String getBusinessId() {
        return businessId;
    }

    /**
     * 获取笔记切换tab
     *
     * @return
     */
    public String getNoteTabName() {
        return noteTab;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that later getIntent calls return the new intent rather than
        // the one the activity was created with.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Extras are filled only when missing or empty, so a caller can set its own referrer
        // values first; each of the four start overrides repeats these three checks.
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_page_name"))) {
            intent.putExtra("referrer_page_name", pageName);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_business_id"))) {
            intent.putExtra("referrer_business_id", businessId);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("note_tab_name"))) {
            intent.putExtra("note_tab_name", noteTab);
        }
        super.startActivity(intent);
        // The transition override follows the start call so it applies to this launch.
        animateEnter();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_page_name"))) {
            intent.putExtra("referrer_page_name", pageName);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_business_id"))) {
            intent.putExtra("referrer_business_id", businessId);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("note_tab_name"))) {
            intent.putExtra("note_tab_name", noteTab);
        }
        super.startActivity(intent, options);
        animateEnter();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_page_name"))) {
            intent.putExtra("referrer_page_name", pageName);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_business_id"))) {
            intent.putExtra("referrer_business_id", businessId);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("note_tab_name"))) {
            intent.putExtra("note_tab_name", noteTab);
        }
        super.startActivityForResult(intent, requestCode);
        animateEnter();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_page_name"))) {
            intent.putExtra("referrer_page_name", pageName);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("referrer_business_id"))) {
            intent.putExtra("referrer_business_id", businessId);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("note_tab_name"))) {
            intent.putExtra("note_tab_name", noteTab);
        }
        super.startActivityForResult(intent, requestCode, options);
        animateEnter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatisticsEnabled()) {
            // onPageStart here and onPageEnd in onPause are gated by the same switch, so turning
            // statistics off in a subclass drops both calls together.
            StatisticsSDK.onPageStart(pageName, businessId, referrerPageName,
                    referrerBusinessId, pageSource, noteTabFromIntent, pageType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isStatisticsEnabled()) {
            StatisticsSDK.onPageEnd(pageName, businessId, pageSource);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit transition applies to this closing activity.
        animateExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown during dispatch is printed, and the event is reported
        // as not consumed by returning false.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void handleIntent(Intent intent) {
        // Only non-empty extras replace the fields, so a missing key keeps the previous value,
        // which is "" on first launch; for example, extras with referrer_page_name "home" and no
        // business id set referrerPageName to "home" and leave referrerBusinessId unchanged.
        String referrerName = intent.getStringExtra("referrer_page_name");
        String referrerBusinessId = intent.getStringExtra("referrer_business_id");
        String noteTabName = intent.getStringExtra("note_tab_name");

        if (!TextUtils.isEmpty(referrerName)) {
            this.referrerPageName = referrerName;
        }

        if (!TextUtils.isEmpty(referrerBusinessId)) {
            this.referrerBusinessId = referrerBusinessId;
        }

        if (!TextUtils.isEmpty(noteTabName)) {
            this.noteTabFromIntent = noteTabName;
        }

        AlbumLog.log(className, "REFERRER = " + referrerPageName);
        AlbumLog.log(className, "REFERRER_ID = " + this.referrerBusinessId);

        // Only ACTION_VIEW intents go through handleViewUri; any other action, including a null
        // one, goes to handleOtherIntent.
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data == null) {
                // 无效URI直接关闭页面
                finish();
            } else {
                // 解析路由URL
                handleViewUri(data);
                // Checked after handleViewUri returns; a missing or empty value sends no start_app
                // event.
                if (null != data.getQueryParameter(jumpFromParamName) && !data.getQueryParameter(jumpFromParamName).equals("")) {
                    reportStartApp(data.getQueryParameter(jumpFromParamName));
                }

            }
        } else {
            handleOtherIntent(intent);
        }
    }

    /**
     * Hook for subclasses to route a view URI that is not null; it does nothing by default.
     */
    protected void handleViewUri(Uri data) {

    }

    /**
     * Hook for intents whose action is not ACTION_VIEW; it does nothing by default.
     */
    protected void handleOtherIntent(Intent intent) {

    }

    public void initStatusBar() {
        // Transparent pages get no background colour, and all others get white.
        if (isTransparentStatusBar()) {
            ScreenUtils.setStatusBarTransparent(this);
        } else {
            // 设置背景
            ScreenUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.white));
        }
        // 设置状态栏模式
        ScreenUtils.setStatusBarLightMode(this, true, !isTransparentStatusBar());
        // 判断状态栏模式是否成功改变  没改变则在5.x上设置f_assist背景色
        if (!ScreenUtils.isMiuiLightMode(getWindow(), true) && !ScreenUtils.isFlymeLightMode(getWindow(), true)) {
            // The extra colour is applied only on API 21 and 22, and only when neither the MIUI
            // nor the Flyme light-mode check reports success.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                ScreenUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.f_assist), true);
            }
        }
    }

    protected void lockPortrait() {
        // Called from init before setContentView; a subclass can override it to allow other
        // orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 启动动画
     */
    protected void animateEnter() {
        // Every start override goes through this method, so a subclass can swap in the bottom pair
        // or another transition for all launches.
        overrideEnterAnimation();
    }

    /**
     * 退出动画
     */
    protected void animateExit() {
        // Runs after each finish, so overriding it changes the closing transition of every exit
        // path.
        overrideExitAnimation();
    }

    protected void overrideEnterAnimation() {
        // The new page slides in from the right while the current one plays the standby animation;
        // the exit pair mirrors this.
        overridePendingTransition(R.anim.activity_enter_right, R.anim.activity_standby);
    }

    protected void overrideExitAnimation() {
        overridePendingTransition(R.anim.activity_standby, R.anim.activity_exit_right);
    }

    protected void overrideEnterBottomAnimation() {
        overridePendingTransition(R.anim.activity_enter_bottom, R.anim.activity_standby);
    }

    protected void overrideExitBottomAnimation() {
        overridePendingTransition(R.anim.activity_standby, R.anim.activity_exit_bottom);
    }

    public void finishDelayed() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread; finish runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, String tag) {
        // Referrer arguments are set before the replace, so they describe the fragment visible in
        // the container now, not the new one.
        putReferrerArguments(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment, tag);
        // commitAllowingStateLoss lets the commit go through after state has been saved, at the
        // cost that the change can be lost on restore; executePendingTransactions applies it at
        // once, so the fragment is attached when the method returns.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public void replaceFragmentWithBackStack(@IdRes int containerViewId, Fragment fragment, String tag, String name) {
        putReferrerArguments(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment, tag);
        // Recorded under the given name, so back navigation reverses this replacement.
        fragmentTransaction.addToBackStack(name);
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    protected void putReferrerArguments(Fragment fragment) {
        // Any exception, whether from resolving the referrer or from setArguments, is printed, and
        // the fragment keeps the arguments it had.
        try {
            String pageName = resolveReferrerPageName(getSupportFragmentManager());
            String businessId = resolveReferrerBusinessId(getSupportFragmentManager());
            String noteTabName = resolveNoteTabName(getSupportFragmentManager());

            Bundle bundle = fragment.getArguments();
            // Existing arguments are kept, and only the three referrer keys are overwritten.
            if (bundle == null) {
                bundle = new Bundle();
                bundle.putString("referrer_page_name", pageName);
                bundle.putString("referrer_business_id", businessId);
                bundle.putString("note_tab_name", noteTabName);
                fragment.setArguments(bundle);
            } else {
                bundle.putString("referrer_page_name", pageName);
                bundle.putString("referrer_business_id", businessId);
                bundle.putString("note_tab_name", noteTabName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String resolveReferrerPageName(FragmentManager fragmentManager) {
        // The last visible non-null fragment in the manager's list wins; for example, with A
        // hidden and B and C both visible, C's page name is returned.
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment nestedFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    nestedFragment = fragment;
                }
            }
        }
        // With no visible fragment, the referrer name this activity received is returned; a
        // visible fragment must be a GMFragment for the cast below.
        String pageName = this.referrerPageName;

        if (nestedFragment != null) {
            pageName = ((GMFragment) nestedFragment).getPageName();
        }

        return pageName;
    }

    public String resolveReferrerBusinessId(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment nestedFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    nestedFragment = fragment;
                }
            }
        }
        // Same lookup as resolveReferrerPageName, falling back to the referrer business id this
        // activity received.
        String businessId = this.referrerBusinessId;

        if (nestedFragment != null) {
            businessId = ((GMFragment) nestedFragment).getBusinessId();
        }

        return businessId;
    }

    public String resolveNoteTabName(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment nestedFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    nestedFragment = fragment;
                }
            }
        }
        // Unlike the two methods above, this falls back to the activity's own noteTab, not the
        // value received from the intent.
        String noteTabName = this.noteTab;

        if (nestedFragment != null) {
            noteTabName = ((GMFragment) nestedFragment).getNoteTabName();
        }

        return noteTabName;
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        try {
            // Any exception from show is printed and ignored, including the one raised when the
            // dialog is still null before init.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取loading是否显示
     */
    public boolean isLoadingShowing() {
        // The null check covers calls made before init has created the dialog.
        if (loadingDialog == null) return false;
        return loadingDialog.isShowing();
    }

    /**
     * 返回布局id
     *
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化界面数据
     */
    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in init.
        ToastUtils.cancel();
        unregisterBroadcastReceiver();
    }

    /**
     * Static, but LocalBroadcastManager.getInstance returns one instance per process, so each
     * activity that overwrites it stores the same object.
     */
    protected static LocalBroadcastManager localBroadcastManager;
    protected IntentFilter intentFilter;
    protected BaseLocalBroadcastReceiver broadcastReceiver;

    protected void registerBroadcastReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // Each instance of every subclass registers its own receiver for these four actions.
        intentFilter.addAction("login_success");
        intentFilter.addAction("action_finish_activity");
        intentFilter.addAction("action_finish_activities");
        intentFilter.addAction("action_finish_all_activities");
        broadcastReceiver = new BaseLocalBroadcastReceiver();
        try {
            // A registration failure is printed, and the page keeps running without finish or
            // login broadcasts.
            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unregisterBroadcastReceiver() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public class BaseLocalBroadcastReceiver extends BroadcastReceiver {
        protected BaseLocalBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("login_success", intent.getAction())) {
                onLoginSuccess();
            } else if (TextUtils.equals("action_finish_activity", intent.getAction())) {
                // The target class name is carried in an extra whose key equals the action string.
                String actionName = intent.getStringExtra("action_finish_activity");
                if (!TextUtils.isEmpty(actionName) && TextUtils.equals(actionName, className)) {
                    finish();
                }
            } else if (TextUtils.equals("action_finish_activities", intent.getAction())) {
                // For example, the list ["MainActivity", "DetailActivity"] finishes a
                // DetailActivity; return stops after the first match, so finish is called only
                // once.
                ArrayList<String> actionNames = intent.getStringArrayListExtra("action_finish_activities");
                if (null != actionNames && actionNames.size() > 0) {
                    for (String name : actionNames) {
                        if (!TextUtils.isEmpty(name) && TextUtils.equals(name, className)) {
                            finish();
                            return;
                        }
                    }
                }

            } else if (TextUtils.equals("action_finish_all_activities", intent.getAction())) {
                // Every GMActivity whose receiver is registered finishes.
                finish();
            }
        }
    }

    /**
     * Called for a login_success broadcast; it does nothing by default.
     */
    public void onLoginSuccess() {

    }

    /**
     * 设置是否透明化状态栏
     *
     * @return
     */
    public boolean isTransparentStatusBar() {
        // Read twice in initStatusBar: it chooses transparent or white and sets the last argument
        // of setStatusBarLightMode.
        return false;
    }

    /**
     * 是否需要初始化状态栏
     *
     * @return
     */
    public boolean needsStatusBarSetup() {
        // Returning false skips initStatusBar entirely during init.
        return true;
    }

    /**
     * 是否开启统计
     *
     * @return
     */
    protected boolean isStatisticsEnabled() {
        // Checked in both onResume and onPause.
        return true;
    }

    /**
     * 上报启动来源，对应值的key为：start_source
     *
     * @param startSource
     */
    private void reportStartApp(String startSource) {
        // Sent immediately through onEventNow as a start_app event carrying the _jump_from value.
        Map<String, Object> maps = new HashMap<>();
        maps.put("start_source", startSource);
        StatisticsSDK.onEventNow("start_app", maps);
    }
}
