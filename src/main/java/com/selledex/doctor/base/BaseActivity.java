/*
 * Base activity that ties a data-bound layout to a view model. init locks portrait, reads the
 * intent, gets the view model from provideViewModel and gives it a navigator that forwards
 * navigation to this activity. It then binds the layout, sets up the status bar and receivers, and
 * turns changes of the model's loading flag into showing or hiding a loading dialog before
 * initData runs. Lifecycle hooks report page start and end to analytics and release the view model
 * on destroy.
 */
package com.selledex.doctor.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.selledex.base.GMActivity;
import com.selledex.uikit.view.DialogLoad;

import unnamed.AlbumLog;
import unnamed.Analytics;
import unnamed.PropertyObservable;
import unnamed.BaseViewModel;

/**
 * @param <VM>  extends BaseViewModel
 * @Class BaseActivity
 */
public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends GMActivity {

    /**
     * Binding
     */
    public VDB binding;

    /**
     * ViewModel
     */
    public VM viewModel;

    @Override
    public void init() {

        AlbumLog.d("currentClass ===>> " + this.getClass().getSimpleName());
        // 2. 限制横屏
        lockPortrait();
        // 3. 初始化上下文对象，
        context = this;
        // 4. 处理携带的数据
        handleIntent(getIntent());
        // 5. 初始化布局 ID
        int layoutId = getLayoutId();
        // 6. 初始化 ViewModel
        viewModel = provideViewModel();
        // Each finishing call checks isFinishing first, so repeated requests from the view model
        // finish the activity only once.
        viewModel.setNavigator(new BaseViewModel.Navigator() {
            @Override
            public void startActivity(Intent intent) {
                BaseActivity.this.startActivity(intent);
            }

            @Override
            public void finish() {
                if (!isFinishing()) {
                    BaseActivity.this.finish();
                }
            }

            @Override
            public void setResultAndFinish(int resultCode) {
                // The result is set before finish so the calling activity receives it.
                BaseActivity.this.setResult(resultCode);
                if (!isFinishing()) {
                    BaseActivity.this.finish();
                }
            }

            @Override
            public void setResultAndFinish(int resultCode, Intent intent) {
                BaseActivity.this.setResult(resultCode, intent);
                if (!isFinishing()) {
                    BaseActivity.this.finish();
                }
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                BaseActivity.this.startActivityForResult(intent,requestCode);
            }
        });
        // 7. 初始化 Binding
        if (layoutId != 0 && viewModel != null) {
            // Binding happens only with a non-zero layout ID; otherwise binding stays null.
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            binding.setVariable(11, viewModel);
        }
        // 8. 初始化状态栏
        if (needsStatusBarSetup()) {
            initStatusBar();
        }
        // 9. 注册广播
        registerBroadcastReceiver();
        loadingDialog = new DialogLoad(this);
        // 10. 监视加载状态
        viewModel.loading.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable propertyObservable, int i) {
                // The flag is read again on each change: true shows the dialog, false hides it.
                if (viewModel.loading.get()) { // 显示loading
                    showLoading();
                } else { // 隐藏loading
                    hideLoading();
                }
            }
        });
        // 11. 初始化数据
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages are named by the runtime simple class name, so each subclass reports under its own
        // name.
        Analytics.pageStart(getClass().getSimpleName());
        Analytics.trackResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getClass().getSimpleName());
        Analytics.trackPause(this);
    }

    protected abstract VM createViewModel();

    /**
     * The ViewModel init uses; screens that build theirs in a helper override this instead.
     */
    protected VM provideViewModel() {
        return createViewModel();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // release runs after super.onDestroy and is skipped when no view model was created.
        if (viewModel != null) {
            viewModel.release();
        }
    }
}
