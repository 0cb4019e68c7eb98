/*
 * Login screen that shows a drop-down list of phone prefixes under the phone field. initData
 * builds a PopupWindow around an inflated RecyclerView and fills that list from
 * viewModel.prefixViewModel. The popup opens or closes whenever showPrefixList changes, and the
 * arrow icon flips to match. A dismiss listener resets the arrow whenever the popup closes,
 * including by an outside tap. onDestroy cancels the view model's countdown.
 */
package com.selledex.doctor.ui.launch;

import android.widget.LinearLayout;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BindingAdapter;
import unnamed.LinearDividerDecoration;
import unnamed.LoginBinding;
import unnamed.LoginViewModel;
import unnamed.PropertyObservable;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity<LoginViewModel, LoginBinding> {

    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private BindingAdapter adapter;

    @Override
    protected LoginViewModel createViewModel() {
        return new LoginViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    public void initData() {
        // The root of the inflated layout must be a RecyclerView, because it is cast directly and
        // used as the popup's whole content.
        recyclerView = (RecyclerView) View.inflate(context, R.layout.layout_overseas_country_code, null);

        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with the focusable and outside-touchable flags, lets
        // an outside tap close the popup, which then runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // These two settings let the popup work alongside the soft keyboard, with the window
        // resizing instead of being covered.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.clearImage.setImageResource(R.drawable.ic_arrow_down);
            }
        });
        // The adapter is attached here, before the prefix data is loaded at the end of initData.
        initRecyclerView();

        // The popup follows showPrefixList: false dismisses it, and true shows it below the phone
        // layout.
        viewModel.showPrefixList.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {

                if (!viewModel.showPrefixList.get()) {
                    dismissPopup();
                } else {
                    showPopup();
                }
            }
        });
        viewModel.prefixViewModel.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.cancelCountdown();
    }

    private void initRecyclerView() {
        adapter = new BindingAdapter(context, viewModel.prefixViewModel, recyclerView);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearDividerDecoration(context, LinearLayout.HORIZONTAL));
        recyclerView.setAdapter(adapter);
    }

    public void showPopup() {
        binding.clearImage.setImageResource(R.drawable.ic_arrow_up);
        popupWindow.update();
        try {
            // showAsDropDown throws BadTokenException when the activity's window token is no
            // longer valid. The exception is caught and logged here instead of ending the
            // activity.
            popupWindow.showAsDropDown(binding.phoneLayout);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    private void dismissPopup() {
        // Guards against the popup not having been created yet.
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

}
