/*
 * Shows the signed-in doctor's profile and offers a modification request and logout. onCreate
 * binds the views, fills the name and avatar from cached preferences, and requests fresh data
 * through TopicApi.getUserInfo; displayUserInfo then fills every field and writes the portrait and
 * phone back to preferences. The submit button sends a modification request, the logout button
 * opens a confirm dialog whose listener receives this activity, and "look more" passes the loaded
 * introduction to ShowInfoActivity. logout sends the server request and then clears local state
 * and returns to the welcome page.
 */
package com.selledex.doctor.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.WMDialog;
import com.selledex.doctor.module.personal.bean.UserBasicInfo;
import com.selledex.doctor.utils.NetStatusUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.TopicApi;
import unnamed.JPushHelper;
import unnamed.DisplayOptions;
import unnamed.ApplyModifyResponseHandler;
import unnamed.ProfileDialogItemListener;
import unnamed.LogoutDialogItemListener;
import unnamed.LogoutResponseHandler;
import unnamed.UserInfoResponseHandler;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

/**
 * 个人资料主控制器.
 */
public class PersonalProfileActivity extends GMActivity implements View.OnClickListener {
    //个人信息
    private ImageView avatarView;
    private TextView nameView;
    private TextView hospitalView, departmentView, cityView;
    private TextView titleView;
    private TextView phoneView;
    private TextView introView;
    /**
     * Last profile passed to displayUserInfo; it stays null until a non-null result arrives, which
     * gates the look-more action.
     */
    private UserBasicInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modyzer_activity_personal_profile);
        initViews();
        loadUserInfo();
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView submit = (TextView) findViewById(R.id.tv_submit);
        submit.setText(R.string.apply_for_modify);
        submit.setOnClickListener(this);

        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        hospitalView = (TextView) findViewById(R.id.hospital);
        departmentView = (TextView) findViewById(R.id.department);
        cityView = (TextView) findViewById(R.id.city);
        phoneView = (TextView) findViewById(R.id.phone);
        titleView = (TextView) findViewById(R.id.title);
        introView = (TextView) findViewById(R.id.intro);

        //设置显示医生昵称和头像
        String nick = PreferenceHelper.getInstance(context).getString("nickname", null);
        // The cached nickname fills the name before the request returns; displayUserInfo later
        // overwrites it with the server's name.
        if (!TextUtils.isEmpty(nick)) {
            nameView.setText(nick);
        }
        // The key is spelled "potrait" here and in displayUserInfo, so both places must change
        // together.
        String potrait = PreferenceHelper.getInstance(context).getString("potrait", null);
        if (!TextUtils.isEmpty(potrait)) {
            ImageLoader.getInstance().displayImage(potrait, avatarView, DisplayOptions.AVATAR);
        }

        // init logout
        findViewById(R.id.logout_btn).setOnClickListener(this);

        // 医生简介查看更多
        findViewById(R.id.look_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.tv_submit:// 申请修改资料
                // The tap is recorded as an event before the request is made.
                trackEvent("Modify_Apply_MePage");
                applyModify();
                break;
            case R.id.logout_btn:
                showLogoutDialog();
                break;
            case R.id.look_more:
                // Does nothing until a profile with a non-empty introduction has loaded.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.introduction)) {
                    Intent intent = new Intent(this, ShowInfoActivity.class);
                    intent.putExtra("introduction", userInfo.introduction);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 申请修改资料
     */
    private void applyModify() {
        // Without a network only a toast is shown and no request is sent.
        if (!NetStatusUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, getString(2131165224));
        } else {
            showLoading();
            // The loading indicator shown just before is not hidden in this method.
            TopicApi.applyModify(context, new ApplyModifyResponseHandler(this, context));
        }

    }


    //提示dialog
    private void showConfirmDialog(String title, String message) {
        // Single-button dialog for a given title and message; its click goes to
        // ProfileDialogItemListener.
        WMDialog wmDialog;
        wmDialog = new WMDialog(this,
                title, message);
        wmDialog.setItemStrings(new int[]{R.string.OK});
        wmDialog.setOnItemClickListener(new ProfileDialogItemListener(this, wmDialog));
        wmDialog.show();
    }

    /**
     * 显示退出登录dialog
     */
    public void showLogoutDialog() {
        WMDialog logoutDialog = new WMDialog(this, R.string.title_dialog_tips, R.string.message_dialog_log_out);
        // OK is the first item and cancel the second; LogoutDialogItemListener receives both this
        // activity and the dialog.
        logoutDialog.setItemStrings(new int[]{R.string.OK, R.string.cancel});
        logoutDialog.setOnItemClickListener(new LogoutDialogItemListener(this, logoutDialog));
        logoutDialog.show();
    }

    /**
     * 退出登录时调用：通知服务器退出登录，并清除本地会话.
     */

    public void logout() {
        // The server logout is requested and the local session cleared in the same call, so
        // leaving the page does not wait for the reply; clearSessionAndExit also dismisses the
        // loading indicator shown here.
        showLoading();
        TopicApi.logout(context, new LogoutResponseHandler(this, context));
        clearSessionAndExit();
    }

    private void clearSessionAndExit() {
        // Local preferences are cleared first, then the push service logout runs.
        PreferenceHelper.getInstance(context).clear();
        // 调用极光推送登出的方法
        JPushHelper.getInstance(this).logout();
        dismissLoading();
        ToastUtils.show(this, R.string.logout_success);
        Intent intent = new Intent(this, WelcomeActivity.class);
        // This activity finishes here, so it does not stay below the welcome page.
        startActivity(intent);
        finish();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        showLoading();
        TopicApi.getUserInfo(context, new UserInfoResponseHandler(this, context));
    }

    /**
     * A null result leaves every view and the stored userInfo untouched.
     */
    private void displayUserInfo(UserBasicInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            // An empty portrait neither overwrites the cached one nor reloads the avatar, so the
            // image set in initViews stays.
            if (!TextUtils.isEmpty(userInfo.portrait)) {
                //将获取的potrait 存到本地 供其他界面 直接从本地读取
                PreferenceHelper.getInstance(context).putString(
                        "potrait", userInfo.portrait);
                ImageLoader.getInstance().displayImage(userInfo.portrait, avatarView, DisplayOptions.AVATAR);
            }
            nameView.setText(userInfo.name);
            hospitalView.setText(userInfo.hospital_name);
            departmentView.setText(userInfo.department);
            cityView.setText(userInfo.city);
            titleView.setText(userInfo.title);
            if (!TextUtils.isEmpty(userInfo.introduction)) {
                // The regex "\r\n" matches only CR-LF pairs: "a\r\nb" shows as "a。b", while a lone
                // "\n" is kept; the text passed to ShowInfoActivity is not changed.
                introView.setText(userInfo.introduction.replaceAll("\\r\\n", "。"));
            }
            // An empty phone leaves both the stored value and the view unchanged.
            if (!TextUtils.isEmpty(userInfo.phone)) {
                //保存到sp中，供其他地方调用
                PreferenceHelper.getInstance(context).putString("userphone", userInfo.phone);
                phoneView.setText(userInfo.phone);
            }
        }
    }
}
