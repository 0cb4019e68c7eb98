/*
 * Base fragment that inflates its layout once, reuses that view afterwards, binds it with
 * ButterKnife, and reports page start and end from onResume and onPause. Referrer data comes in
 * through the arguments bundle, which parseArguments reads each time the view is requested. It
 * goes out through startActivity, which writes this page's name, business id and note tab, or else
 * the nearest non-empty value among ancestor fragments and the host GMActivity.
 * replaceChildFragment hands child fragments the same keys, taken from the child currently
 * visible.
 */
package com.selledex.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selledex.statistics.StatisticsSDK;
import com.selledex.uikit.view.DialogLoad;

import java.util.List;

import unnamed.AlbumLog;

public abstract class GMFragment extends Fragment {

    /**
     * 标示当前所在类的类名，方便输出日志
     */
    protected String className = GMFragment.class.getSimpleName();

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
    public String noteTabFromArgs = "";/*上页面传入笔记切换tab类型*/

    /**
     * Cached across view recreation; once set, onCreateView returns it again without inflating.
     */
    public View rootView = null;

    public Context context = null;

    public DialogLoad loadingDialog = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        className = this.getClass().getSimpleName();
        //初始化参数
        context = getActivity();
        // context is set before initParams and the dialog; the dialog is built from the host
        // activity.
        initParams();
        loadingDialog = new DialogLoad(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Runs on every onCreateView, before the cache check, so new arguments update the referrer
        // fields even when the view is reused.
        parseArguments();
        if (rootView == null) {
            // Inflating with a null root returns the layout unattached; initData runs only on this
            // first inflation.
            rootView = inflater.inflate(getLayoutId(), null);
            // ButterKnife注入
            ButterKnife.bind(this, rootView);
            initData();
            AlbumLog.log(className, "PAGE_NAME = " + pageName);
        }

        //解决fragment重复添加导致：The specified child already has a parent. You must call removeView() on the child's parent first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    protected void parseArguments() {
        Bundle bundle = getArguments();
        // Only non-empty values replace the fields; a null bundle leaves all referrer fields as
        // they are and logs nothing.
        if (bundle != null) {
            String referrerName = bundle.getString("referrer_page_name");
            String businessId = bundle.getString("referrer_business_id");
            String noteTabName = bundle.getString("note_tab_name");

            if (!TextUtils.isEmpty(referrerName)) {
                this.referrerPageName = referrerName;
            }

            if (!TextUtils.isEmpty(businessId)) {
                this.referrerBusinessId = businessId;
            }

            if (!TextUtils.isEmpty(noteTabName)) {
                this.noteTabFromArgs = noteTabName;
            }

            AlbumLog.log(className, "REFERRER = " + referrerPageName);
            AlbumLog.log(className, "REFERRER_ID = " + referrerBusinessId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatisticsEnabled()) {
            // Reports noteTabFromArgs, the tab received from arguments, while getNoteTabName
            // returns noteTab.
            StatisticsSDK.onPageStart(pageName, businessId, referrerPageName, referrerBusinessId, pageSource,
                    noteTabFromArgs, pageType);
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
    public void startActivity(Intent intent) {
        // Unlike GMActivity, these extras are always overwritten, so any value the caller put
        // under these keys is replaced.
        intent.putExtra("referrer_page_name", resolveParentPageName());
        intent.putExtra("referrer_business_id", resolveParentBusinessId());
        intent.putExtra("note_tab_name", resolveParentNoteTabName());
        super.startActivity(intent);
        playEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("referrer_page_name", resolveParentPageName());
        intent.putExtra("referrer_business_id", resolveParentBusinessId());
        intent.putExtra("note_tab_name", resolveParentNoteTabName());
        super.startActivityForResult(intent, requestCode);
        playEnterAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy, matching the cached rootView, which lives as long as
        // the fragment.
        ButterKnife.unbind(this);
    }

    protected void playEnterAnimation() {
        overrideEnterAnimation();
    }

    protected void overrideEnterAnimation() {
        // Needs an attached activity; it follows the start call so the transition applies to this
        // launch.
        getActivity().overridePendingTransition(R.anim.activity_enter_right, R.anim.activity_standby);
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

    public void replaceChildFragment(@IdRes int containerViewId, Fragment fragment, String tag, String name) {
        // Arguments are filled from the child currently visible, before it is replaced.
        putReferrerArguments(fragment);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(name);
        fragmentTransaction.commitAllowingStateLoss();
        // Applied at once, so the child is attached when the method returns;
        // commitAllowingStateLoss allows the commit even after state was saved.
        fragmentManager.executePendingTransactions();
    }

    protected void putReferrerArguments(Fragment fragment) {
        // Any exception is printed, and the child keeps its previous arguments.
        try {
            String pageName = resolveReferrerPageName(getChildFragmentManager());
            String businessId = resolveReferrerBusinessId(getChildFragmentManager());
            String noteTabName = resolveNoteTabName(getChildFragmentManager());

            Bundle bundle = fragment.getArguments();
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

    protected String resolveReferrerPageName(FragmentManager fragmentManager) {
        // The last visible non-null child wins and is cast to GMFragment; with none visible, the
        // referrer name this fragment received is used.
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment nestedFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    nestedFragment = fragment;
                }
            }
        }
        String pageName = this.referrerPageName;

        if (nestedFragment != null) {
            pageName = ((GMFragment) nestedFragment).getPageName();
        }

        return pageName;
    }

    protected String resolveReferrerBusinessId(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment nestedFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    nestedFragment = fragment;
                }
            }
        }
        // Falls back to the referrer business id received in the arguments.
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
        // Falls back to this fragment's own noteTab rather than the received value.
        String noteTabName = this.noteTab;

        if (nestedFragment != null) {
            noteTabName = ((GMFragment) nestedFragment).getNoteTabName();
        }

        return noteTabName;
    }

    protected String resolveParentPageName() {
        // Lookup order is own value, then each ancestor GMFragment from the nearest outward, then
        // the host GMActivity, else ""; for example, own "" with parent "" and grandparent "feed"
        // returns "feed".
        if (!TextUtils.isEmpty(pageName)) {
            return pageName;
        }
        Fragment parent = this.getParentFragment();
        while (parent != null) {
            if (parent instanceof GMFragment) {
                String ret = ((GMFragment) parent).getPageName();
                if (!TextUtils.isEmpty(ret)) {
                    return ret;
                }
            }
            parent = parent.getParentFragment();
        }
        // Ancestors that are not GMFragment are skipped, but the walk continues past them; the
        // activity's value is returned even when empty.
        if (getActivity() instanceof GMActivity) {
            return ((GMActivity) getActivity()).getPageName();
        }
        return "";
    }

    protected String resolveParentBusinessId() {
        // Same search as resolveParentPageName, applied to business ids.
        if (!TextUtils.isEmpty(businessId)) {
            return businessId;
        }
        Fragment parent = this.getParentFragment();
        while (parent != null) {
            if (parent instanceof GMFragment) {
                String ret = ((GMFragment) parent).getBusinessId();
                if (!TextUtils.isEmpty(ret)) {
                    return ret;
                }
            }
            parent = parent.getParentFragment();
        }
        if (getActivity() instanceof GMActivity) {
            return ((GMActivity) getActivity()).getBusinessId();
        }
        return "";
    }

    protected String resolveParentNoteTabName() {
        // Same search as resolveParentPageName, applied to noteTab values.
        if (!TextUtils.isEmpty(noteTab)) {
            return noteTab;
        }
        Fragment parent = this.getParentFragment();
        while (parent != null) {
            if (parent instanceof GMFragment) {
                String ret = ((GMFragment) parent).getNoteTabName();
                if (!TextUtils.isEmpty(ret)) {
                    return ret;
                }
            }
            parent = parent.getParentFragment();
        }
        if (getActivity() instanceof GMActivity) {
            return ((GMActivity) getActivity()).getNoteTabName();
        }
        return "";
    }


    /**
     * 显示loading
     */
    public void showLoading() {
        try {
            // Any exception is printed and ignored, including the one raised when the dialog is
            // still null before onCreate.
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

    /**
     * Hook called in onCreate after context is set and before the loading dialog is created.
     */
    protected void initParams() {

    }

    /**
     * 是否开启统计
     *
     * @return
     */
    protected boolean isStatisticsEnabled() {
        // Gates both onPageStart and onPageEnd, so the two calls stay paired.
        return true;
    }

}
