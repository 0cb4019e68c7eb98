/*
 * Base activity that locks the screen to portrait, parses each incoming intent, reports page start
 * and end to analytics, and applies shared transition animations. During onCreate, and again
 * whenever a new intent arrives, dispatchIntent sends view intents with data to onUriReceived and
 * all other intents to onIntentReceived. A view intent with no data closes the page. Every
 * start-activity overload and finish set the pending animation, and two extra methods replace that
 * animation with a bottom-sheet style. A loading dialog created in onCreate backs the show, hide
 * and query helpers.
 */
package com.selledex.doctor.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;

import com.selledex.doctor.R;

import unnamed.Analytics;
import unnamed.BuildConfig;
import unnamed.LoadingDialog;

/**
 * 项目基础Activity
 */
public abstract class GMActivity extends FragmentActivity
{
    /**
     * Set to the simple class name in initActivity; empty until onCreate runs.
     */
    protected String pageName = "";
    protected Context context = null;

    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initActivity();
    }

    /**
     * 初始化
     */
    private void initActivity()
    {
        // Created here, so showLoading, hideLoading and isLoading only work after onCreate;
        // isLoading has no try block and reads the dialog directly.
        loadingDialog = new LoadingDialog(this);

        pageName = getClass().getSimpleName();
        context = this;

        // 解析Intent
        dispatchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one, then dispatches it
        // the same way as at creation.
        setIntent(intent);
        dispatchIntent(intent);
    }

    /**
     * 解析Intent, 如果是VIEW则回调Uri, 否则回调Intent
     *
     * @param intent
     */
    private void dispatchIntent(Intent intent)
    {
        // For example, a view intent carrying a gmdoctor scheme address, as started by the push
        // receiver, reaches onUriReceived; a plain launch intent reaches onIntentReceived.
        if (Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            Uri uri = intent.getData();
            if (uri == null)
            {
                // 如果解析不了直接退出
                finish();
            } else
            {
                onUriReceived(uri);
            }
        } else
        {
            onIntentReceived(intent);
        }
    }

    /**
     * 接受到Uri
     *
     * @param uri
     */
    public void onUriReceived(Uri uri)
    {
    }

    /**
     * 接受到Intent
     *
     * @param intent
     */
    public void onIntentReceived(Intent intent)
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Start and end events are paired on resume and pause and keyed by the same simple class
        // name.
        Analytics.onPageStart(getClass().getSimpleName());
        Analytics.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Analytics.onPageEnd(getClass().getSimpleName());
        Analytics.onPause(this);
    }

    /**
     * 重载startActivity方法，加入统一的切换动画
     */
    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        applyEnterTransition();
    }

    /**
     * 重载startActivity方法，加入统一的切换动画
     */
    @TargetApi(16)
    @Override
    public void startActivity(Intent intent, Bundle options)
    {
        // On devices below API 16 the options bundle is dropped and the plain overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            super.startActivity(intent, options);
        } else
        {
            super.startActivity(intent);
        }
        applyEnterTransition();
    }

    /**
     * 重载startActivityForResult方法，加入统一的切换动画
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        super.startActivityForResult(intent, requestCode);
        applyEnterTransition();
    }

    /**
     * 重载startActivityForResult方法，加入统一的切换动画
     */
    @TargetApi(16)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            super.startActivityForResult(intent, requestCode, options);
        } else
        {
            super.startActivityForResult(intent, requestCode);
        }
        applyEnterTransition();
    }

    /**
     * 应用进入动画，Right to Center
     */
    private void applyEnterTransition()
    {
        // Called after the activity has been started, so that it sets the transition for that
        // launch.
        overridePendingTransition(R.anim.right_in, R.anim.none);
    }

    /**
     * finish() 的动画为 Center to Right
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.center_out);
    }

    /**
     * 带动画启动Activity
     */
    public void startActivityForResultAnimated(Intent intent, int requestCode)
    {
        this.startActivityForResult(intent, requestCode);
        // Runs after startActivityForResult has already applied the right-in animation, so this
        // later call sets the bottom-in animation for the launch instead.
        overridePendingTransition(R.anim.bottom_in, R.anim.none);
    }

    /**
     * 结束有动画
     */
    public void finishWithTransition()
    {
        finish();
        // finish has already set the center-out exit; this later call replaces it with bottom-out.
        overridePendingTransition(R.anim.none, R.anim.bottom_out);
    }

    protected void showLoading()
    {
        try
        {
            // Exceptions are swallowed, so a failed show leaves the page without a dialog and
            // without an error.
            loadingDialog.show();
        } catch (Exception e)
        {
            // Ignore
        }
    }

    protected void hideLoading()
    {
        try
        {
            if (loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }
        } catch (Exception e)
        {
            // Ignore
        }
    }

    protected boolean isLoading()
    {
        return loadingDialog.isShowing();
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard()
    {
        InputMethodManager editer = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing unless a focused view with a window token exists.
        if (editer != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
        {
            editer.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @param message
     */
    public void showToast(String message)
    {
        // Records the message as an analytics event in non-debug builds only; nothing is displayed
        // on screen here.
        if (!BuildConfig.debug)
        {
            Analytics.onEvent(this, message);
        }
    }
}
