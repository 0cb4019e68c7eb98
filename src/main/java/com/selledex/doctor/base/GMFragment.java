/*
 * Base fragment that keeps one cached root view, sets up a loading dialog and the share library,
 * and reports page events and custom events to analytics. The a override fills the context, dialog
 * and page name from the hosting activity, so these exist only after it runs. onCreateView returns
 * the cached rootView, which subclasses assign, after detaching it from any earlier parent. The q
 * and r overrides report page start and end, keyed by the simple class name.
 */
package com.selledex.doctor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.ShareSDK;

import com.selledex.doctor.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;
import unnamed.BuildConfig;
import unnamed.LoadingDialog;

/**
 * 项目基础Fragment
 */
public class GMFragment extends Fragment
{
    /**
     * 页面名称，子类可重写具体名字，默认为类名
     */
    protected String pageName        = "";
    protected Context fragmentContext = null;
    protected View    rootView;

    private LoadingDialog loadingDialog = null;

    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
        // getActivity is read here, so the context and dialog belong to the activity the fragment
        // is attached to at this point.
        fragmentContext = getActivity();
        loadingDialog = new LoadingDialog(getActivity());
        ShareSDK.initSDK(fragmentContext);
        pageName = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        /**
         * 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
         */
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        // Returns null when no subclass has set rootView.
        return rootView;
    }

    /**
     * 查找View
     *
     * @param id View的id
     * @return null 没找到
     */
    protected View findView(int id)
    {
        // Returns null both when rootView is unset and when no view has the id.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    @Override
    public void q()
    {
        super.q();
        Analytics.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void r()
    {
        super.r();
        Analytics.onPageEnd(getClass().getSimpleName());
    }

    protected void showLoading()
    {
        try
        {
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

    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        applyEnterTransition();
    }

    /**
     * 应用进入动画，Right to Center
     */
    private void applyEnterTransition()
    {
        // Relies on the fragment being attached; getActivity supplies the activity whose
        // transition is set.
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.none);
    }

    /**
     * @param message
     */
    protected void showToast(String message)
    {
        // Sends the message as an analytics event in non-debug builds only; it shows nothing.
        if (!BuildConfig.debug)
        {
            Analytics.onEvent(getActivity(), message);
        }
    }

    /**
     * 记录事件
     *
     * @param event  事件名称
     * @param values value1，value2，value3
     */
    public void trackEvent(String event, String... values)
    {
        if (!BuildConfig.debug)
        {
            Map<String, String> params = new HashMap<String, String>();
            // Null or empty values still send the event, with an empty parameter map.
            if (values != null && values.length > 0)
            {
                for (int v = 0; v < values.length; v++)
                {
                    // Keys are numbered from one in argument order; for example,
                    // trackEvent("share", "qq", "ok") sends value1=qq and value2=ok.
                    params.put("value" + (v + 1), values[v]);
                }
            }
            Analytics.onEventWithParams(getActivity(), event, params);
        }
    }
}
