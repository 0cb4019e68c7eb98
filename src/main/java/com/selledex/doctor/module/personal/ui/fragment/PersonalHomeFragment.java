/*
 * Personal home screen: the layout is inflated once per fragment, click handling is wired, and
 * avatar, nickname and hospital name are refreshed from stored preferences on every resume. User
 * info is fetched through TopicApi only when no portrait is stored. Clicks open the profile, topic
 * and web view screens, show confirmation dialogs, or start a cache-clearing request while the
 * loading dialog is up. The public static access methods let separate listener, callback and task
 * classes reach private members such as calculateCacheSize, showCacheSize and showDebugInfo. Debug
 * builds attach DebugInfoClickListener to the version divider, and showDebugInfo shows server,
 * user, cookie and push details in a plain alert dialog.
 */
package com.selledex.doctor.module.personal.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMFragment;
import com.selledex.doctor.common.view.WMDialog;
import com.selledex.doctor.module.personal.ui.PersonalMyTopicActivity;
import com.selledex.doctor.module.personal.ui.PersonalProfileActivity;
import com.selledex.doctor.module.personal.ui.PersonalWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import unnamed.CookieHelper;
import unnamed.TopicApi;
import unnamed.ServerConfig;
import unnamed.JPushHelper;
import unnamed.BuildConfig;
import unnamed.DisplayOptions;
import unnamed.DebugInfoClickListener;
import unnamed.ClearCacheCallback;
import unnamed.PhotoDialogItemListener;
import unnamed.LogoutDialogItemListener2;
import unnamed.UserInfoCallback;
import unnamed.LoadDataTask;
import unnamed.RequestBuilder;
import unnamed.LoadingDialog;
import unnamed.LogoutHelper;
import unnamed.PreferenceHelper;

public class PersonalHomeFragment extends GMFragment implements View.OnClickListener {

    /**
     * Created only in onCreateView, together with the root view, so showLoading and hideLoading
     * need that call to have happened first.
     */
    private LoadingDialog   loadingDialog;
    private ImageView       avatarView;
    private TextView        nicknameView;
    private TextView        hospitalNameView;
    /**
     * Stays null until loadJpushAppKey succeeds in reading the manifest meta-data; only
     * showDebugInfo reads it.
     */
    private String          jpushAppKey;

    // 供监听器、回调和任务类访问
    public static View accessFindViewById(PersonalHomeFragment fragment, int id) {
        return fragment.findViewById(id);
    }

    public static void accessShowDebugInfo(PersonalHomeFragment fragment) {
        fragment.showDebugInfo();
    }

    public static void accessShowCacheSize(PersonalHomeFragment fragment, float cacheSize) {
        fragment.showCacheSize(cacheSize);
    }

    public static void accessShowToast(PersonalHomeFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static Context accessContext(PersonalHomeFragment fragment) {
        return fragment.context;
    }

    public static ImageView accessAvatarView(PersonalHomeFragment fragment) {
        return fragment.avatarView;
    }

    public static float accessCalculateCacheSize(PersonalHomeFragment fragment) {
        return fragment.calculateCacheSize();
    }

    /**
     * Returns the same context field as accessContext.
     */
    public static Context accessBaseContext(PersonalHomeFragment fragment) {
        return fragment.context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When rootView is already set, the views inflated earlier are reused and initViews does
        // not run again, so listeners are never attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_personal_home, null);
            loadingDialog = new LoadingDialog(getActivity());
            initViews();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        hospitalNameView = (TextView) findViewById(R.id.tv_hospital_name);
        // Every row registered here goes to onClick, which dispatches on the view id.
        findViewById(R.id.ll_profile_root).setOnClickListener(this);
        findViewById(R.id.tv_my_topic).setOnClickListener(this);
        findViewById(R.id.tv_logout2).setOnClickListener(this);
        findViewById(R.id.tv_clear_cache).setOnClickListener(this);
        findViewById(R.id.tv_iknow).setOnClickListener(this);
        findViewById(R.id.tv_doctor_register).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);

        TextView versioinName = (TextView) findViewById(R.id.tv_version_name);
        // Debug builds show the debug version name, with "debug" replaced by "dev" in dev builds,
        // and get a click handler on the divider; release builds show VERSION_NAME. Both get a V
        // prefix.
        if (BuildConfig.DEBUG) {
            String realVersion = BuildConfig.DEV ? BuildConfig.DEBUG_VERSION_NAME.replace("debug", "dev")
                    : BuildConfig.DEBUG_VERSION_NAME;
            versioinName.setText("V" + realVersion);
            findViewById(R.id.tv_version_name_divider)
                    .setOnClickListener(new DebugInfoClickListener(this));
        } else {
            versioinName.setText("V" + BuildConfig.VERSION_NAME);
        }

        // Only the m360 channel makes the doctor registration row visible here; other channels
        // keep the visibility the layout gives it.
        if ("m360".equals(BuildConfig.CHANNEL)) {
            findViewById(R.id.ll_doctor_register).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_doctor_register).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so preference values changed while another screen was in front
        // appear when this fragment comes back.
        loadUserInfo();
    }

    @Override
    public void loadData() {
        super.loadData();
        new LoadDataTask(this, null).execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids without a case fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_profile_root:
                intent = new Intent(getActivity(), PersonalProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_topic:
                intent = new Intent(getActivity(), PersonalMyTopicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_clear_cache:
                try {
                    // The loading dialog is shown before the request starts; hideLoading is the
                    // matching call that dismisses it.
                    showLoading();
                    new RequestBuilder(context)
                            .setCallback(new ClearCacheCallback(this))
                            .start();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_iknow:
                // The web view screen receives the registration path under the extra key "info".
                intent = new Intent(getActivity(), PersonalWebViewActivity.class).putExtra("info", "/api/doctor/register");
                startActivity(intent);
                break;
            case R.id.tv_doctor_register:
                showPhotoDialog();
                break;
            // tv_logout asks for confirmation through a dialog first, while tv_logout2 logs out at
            // once.
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_logout2:
                LogoutHelper.logout(context);
                break;
        }
    }

    private void showPhotoDialog() {
        WMDialog popupDialog = new WMDialog(context, R.string.doctor_register_contact_us,
                R.string.doctor_register_qr_code_desc);
        popupDialog.setItemStrings(new int[]{R.string.save_to_local,    // 保存到手机
                R.string.cancel});
        // The listener receives both this fragment and the dialog it serves.
        popupDialog.setOnItemClickListener(new PhotoDialogItemListener(this, popupDialog));
        popupDialog.show();
    }

    /**
     * 显示退出登录对话框
     */
    private void showLogoutDialog() {
        WMDialog popupDialog = new WMDialog(context, R.string.dialog_logout_title,
                R.string.dialog_logout_message);
        popupDialog.setItemStrings(new int[]{R.string.dialog_logout_okay,   // 确认
                R.string.cancel});
        popupDialog.setOnItemClickListener(new LogoutDialogItemListener2(this, popupDialog));
        popupDialog.show();
    }

    /**
     * 计算缓存文件的大小，单位MB
     */
    private float calculateCacheSize() {
        // Only the direct children of the cache directory are summed, and the total is divided by
        // 1024*1024. For example, files of 1048576, 524288 and 524288 bytes total 2097152 bytes,
        // which gives 2.0. A null directory or a null listFiles result gives 0.
        float cacheSize = 0;
        // 获取ImageLoader缓存的文件夹
        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        // 计算文件夹大小
        if (cacheDir != null) {
            File[] listFiles = cacheDir.listFiles();
            if (listFiles != null) {
                // A long total keeps large caches from overflowing before the conversion to
                // megabytes.
                long totalSize = 0;
                for (File file : listFiles) {
                    totalSize += file.length();
                }
                // The cast to float comes before the division, so 524288 bytes gives 0.5 rather
                // than 0.
                cacheSize = (float) totalSize / (1024 * 1024);
            }
        }
        return cacheSize;
    }

    /**
     * The size is the single argument to the format_cache_size string resource.
     */
    private void showCacheSize(float cacheSize) {
        ((TextView) findViewById(R.id.tv_cache_size))
                .setText(getString(R.string.format_cache_size, cacheSize));
    }

    private void loadUserInfo() {
        // Missing keys default to empty strings, and the checks below treat those as unset.
        String potrait = PreferenceHelper.getInstance(context).getString("potrait", "");
        String nickname = PreferenceHelper.getInstance(context).getString("nickname", "");
        String hospitalName = PreferenceHelper.getInstance(context).getString("hospital_name", "");
        // A stored portrait is shown directly. With none stored, user info is requested through
        // TopicApi with a UserInfoCallback.
        if (!TextUtils.isEmpty(potrait)) {
            ImageLoader.getInstance().displayImage(potrait, avatarView,
                    DisplayOptions.DEFAULT);
        } else {
            TopicApi.getUserInfo(context, new UserInfoCallback(this, context));
        }
        // An empty nickname or hospital name leaves the text the view already shows.
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            hospitalNameView.setText(hospitalName);
        }
    }

    @Override
    public void showLoading() {
        // Throws if onCreateView has not yet created loadingDialog.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    private void loadJpushAppKey() {
        try {
            // Needs an attached activity for the package manager and package name. Any exception
            // here, including a missing meta-data bundle, is only logged and leaves jpushAppKey
            // unchanged.
            ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
            jpushAppKey = appInfo.metaData.getString("JPUSH_APPKEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDebugInfo() {
        // The key is read again on each call, before the message is built.
        loadJpushAppKey();
        String msg = "服务器地址：" + ServerConfig.getServerUrl() + "\n\n用户Uid："
                + PreferenceHelper.getInstance(getActivity()).getString("user_uid", "") + "\n\nCookie值：" + CookieHelper.getInstance(getActivity()).getCookie()
                + "\n极光推送的key：" + jpushAppKey + "极光RegistrationId：" + JPushHelper.getInstance(getActivity()).getRegistrationId();
        // A null listener on the positive button makes it simply close the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("调试信息")
                .setMessage(msg)
                .setPositiveButton(getString(R.string.okay), null)
                .show();
    }
}
