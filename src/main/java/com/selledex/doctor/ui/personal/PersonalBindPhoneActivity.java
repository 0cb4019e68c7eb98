/*
 * Runs a phone-binding screen with a country-code picker. initData builds a popup holding a
 * RecyclerView of area codes fed by the view model's areaSelector. It then watches areaListShown
 * to show or hide that popup. The arrow beside the phone label flips up when the popup shows and
 * back down on any dismissal. onDestroy cancels the view model's timer.
 */
package com.selledex.doctor.ui.personal;

import android.widget.LinearLayout;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BindPhoneBaseBinding;
import unnamed.BindPhoneViewModel;
import unnamed.BindingAdapter;
import unnamed.DensityUtil;
import unnamed.LinearDividerDecoration;
import unnamed.PropertyObservable;
import unnamed.BaseViewModel;

public class PersonalBindPhoneActivity extends BaseActivity {
    /**
     * Inflated once in initData as the popup's whole content; initCountryList then gives it its
     * adapter and layout.
     */
    private RecyclerView countryCodeList;
    private PopupWindow popupWindow;
    private BindingAdapter countryCodeAdapter;


    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected BindPhoneViewModel newViewModel() {
        return new BindPhoneViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_bind_login_phone;
    }

    @Override
    public void initData() {
        countryCodeList = (RecyclerView) View.inflate(this, R.layout.layout_overseas_country_code, null);
        // Full width and content height, so the popup spans the screen and grows with the list.
        popupWindow = new PopupWindow(countryCodeList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background, here transparent, together with focusable and outsideTouchable below, is
        // what lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // These input settings let the popup coexist with the soft keyboard, resizing when it
        // opens.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Resets the arrow on every dismissal path, including outside taps that never go through
        // hideCountryPopup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((BindPhoneBaseBinding) binding).phoneLabelImage.setImageResource(R.drawable.ic_arrow_down);
            }
        });
        // Must run after countryCodeList is inflated, since it configures that view.
        initCountryList();
        ((BindPhoneViewModel) viewModel).areaListShown.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propId) {
                if (!((BindPhoneViewModel) viewModel).areaListShown.get()) {
                    hideCountryPopup();
                } else {
                    showCountryPopup();
                }
            }
        });
        ((BindPhoneViewModel) viewModel).areaSelector.loadData();
    }

    private void initCountryList() {
        countryCodeAdapter = new BindingAdapter(this, ((BindPhoneViewModel) viewModel).areaSelector, countryCodeList);
        // No item animator, so list changes appear at once without animation.
        countryCodeList.setItemAnimator(null);
        countryCodeList.setLayoutManager(new LinearLayoutManager(this));
        countryCodeList.addItemDecoration(new LinearDividerDecoration(this, LinearLayout.HORIZONTAL));
        countryCodeList.setAdapter(countryCodeAdapter);
    }

    /**
     * Sets the up arrow first, then anchors the popup; a BadTokenException, raised when the window
     * token is no longer valid, is caught and printed so the screen keeps running.
     */
    public void showCountryPopup() {
        ((BindPhoneBaseBinding) binding).phoneLabelImage.setImageResource(R.drawable.ic_arrow_up);
        popupWindow.update();
        try {
            // Drops 1dp below areaLayout.
            popupWindow.showAsDropDown(((BindPhoneBaseBinding) binding).areaLayout, 0, DensityUtil.dpToPxInt(1.0F));
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against a call before initData has created the popup.
     */
    private void hideCountryPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Cancels the view model's timer so it does not keep running after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BindPhoneViewModel) viewModel).cancelTimer();
    }
}
