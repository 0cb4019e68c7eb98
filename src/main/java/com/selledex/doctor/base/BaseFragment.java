/*
 * Base fragment that builds its data-bound view once and returns the same root view on later
 * onCreateView calls. On the first build it creates the view model, inflates and binds the layout,
 * and installs a navigator that forwards to this fragment or its host activity. It also mirrors
 * the model's loading flag into show or hide calls and runs initData. An optional
 * LifecycleListener is told before preparation on every call, and after it only on a fresh build.
 */
package com.selledex.doctor.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selledex.base.GMFragment;

import unnamed.Analytics;
import unnamed.PropertyObservable;
import unnamed.BaseViewModel;

/**
 * @Class BaseFragment
 * @Description Fragment基类
 */
public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends GMFragment {

    /**
     * Binding
     */
    public VDB binding;

    /**
     * ViewModel
     */
    public VM viewModel;

    /**
     * Optional; when null, onCreateView skips both callbacks.
     */
    public LifecycleListener listener;

    /**
     * Returns this so it can be chained, e.g. right after constructing the fragment.
     */
    public BaseFragment setListener(LifecycleListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs on every onCreateView, including when the cached view is reused.
        parseArguments();

        if (listener != null) {
            listener.onViewPreparing();
        }

        // When rootView is already set, the existing view, view model and binding are reused as
        // they are.
        if (rootView == null) {

            // 1. 初始化布局 ID
            int layoutId = getLayoutId();
            // 2. 初始化 ViewModel
            viewModel = createViewModel();
            // 3. 初始化 Binding
            if (layoutId != 0 && viewModel != null) {
                // attachToParent is false because the fragment framework adds the returned view to
                // the container itself.
                binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
                binding.setVariable(11, viewModel);
            }
            // 4. 初始化根布局
            rootView = binding.getRoot();
            viewModel.setNavigator(new BaseViewModel.Navigator() {
                @Override
                public void startActivity(Intent intent) {
                    BaseFragment.this.startActivity(intent);
                }

                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    BaseFragment.this.startActivityForResult(intent,requestCode);
                }

                @Override
                public void finish() {
                    // Finishing acts on the host activity, with no isFinishing check here.
                    BaseFragment.this.getActivity().finish();
                }

                @Override
                public void setResultAndFinish(int resultCode) {
                    BaseFragment.this.getActivity().setResult(resultCode);
                    BaseFragment.this.getActivity().finish();
                }

                @Override
                public void setResultAndFinish(int resultCode, Intent intent) {
                    BaseFragment.this.getActivity().setResult(resultCode, intent);
                    BaseFragment.this.getActivity().finish();
                }
            });
            viewModel.loading.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(PropertyObservable propertyObservable, int i) {
                    if (viewModel.loading.get()) { // 显示loading
                        showLoading();
                    } else { // 隐藏loading
                        hideLoading();
                    }
                }
            });

            // 5. 初始化数据
            initData();

            if (listener != null) {
                listener.onViewPrepared();
            }
        }
        // 6. 管理自己的容器
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // 7. 返回布局
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and end are reported here, keyed by the subclass's simple name.
        Analytics.pageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getClass().getSimpleName());
    }

    protected abstract VM createViewModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
        }
    }

    /**
     * onViewPreparing fires before any build work; onViewPrepared fires after initData, on fresh
     * builds only.
     */
    public interface LifecycleListener {
        void onViewPreparing();
        void onViewPrepared();
    }
}
