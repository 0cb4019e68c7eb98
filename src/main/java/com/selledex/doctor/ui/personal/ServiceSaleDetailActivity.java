/*
 * Shows a month's service sales in a recycler fragment and lets a vertical swipe on the content
 * view step between months. A downward drag of more than 50 pixels selects the previous month and
 * an upward one selects the next, but only when the view model reports a non-empty label for that
 * month. After a month change the content plays a slide animation, and the list reloads only once
 * the slide ends. Any change of hasData plays an appear animation on the content.
 */
package com.selledex.doctor.ui.personal;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.PropertyObservable;
import unnamed.ProgressBaseBinding;
import unnamed.SaleDetailViewModel;

/**
 * 服务销售详情
 */
public class ServiceSaleDetailActivity extends BaseActivity<SaleDetailViewModel, ViewDataBinding> {

    /**
     * Y position of the last ACTION_DOWN on the content view, kept so the matching ACTION_UP can
     * measure how far and which way the finger moved.
     */
    private float touchStartY;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_detail;
    }

    @Override
    protected SaleDetailViewModel createViewModel() {
        return new SaleDetailViewModel();
    }

    @Override
    public void initData() {
        // Fires on every change of hasData, whatever the new value is, so the appear animation
        // also plays when data goes away.
        viewModel.hasData.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                ((ProgressBaseBinding) binding).contentView.startAnimation(AnimationUtils.loadAnimation(ServiceSaleDetailActivity.this,
                        R.anim.action_appear_service_sale_detail));
            }
        });
        // The same view model instance feeds the list fragment, so selecting a month and calling
        // refresh act on the list that is shown.
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment().setViewModel((ListDataSource) viewModel), "service_sale_list");
        ((ProgressBaseBinding) binding).contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = event.getY();
                    // Consuming ACTION_DOWN is needed for this listener to receive the later
                    // ACTION_UP of the same gesture.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float endY = event.getY();
                    // Y grows downward, so a positive difference means the finger moved down; for
                    // example a start of 200 and an end of 280 gives 80, which is over 50 and
                    // selects the previous month. Moves of 50 or less either way change nothing.
                    if ((endY - touchStartY) > 50) {
                        if (!TextUtils.isEmpty(viewModel.getPreMonth())) {
                            viewModel.selectPreMonth();
                            animateSlide(false);
                        }
                    } else if ((touchStartY - endY) > 50) {
                        if (!TextUtils.isEmpty(viewModel.getPostMonth())) {
                            viewModel.selectPostMonth();
                            animateSlide(true);
                        }
                    }
                    return true;
                }
                // ACTION_MOVE and any other action are left unconsumed.
                return false;
            }
        });
    }

    /**
     * Picks the up or down slide and starts the list reload only from onAnimationEnd, so new data
     * never replaces the content while it is still sliding.
     */
    private void animateSlide(final boolean up) {
        Animation animation;
        if (up) {
            animation = AnimationUtils.loadAnimation(this, R.anim.action_up_service_sale_detail);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.action_down_service_sale_detail);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewModel.refresh();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ((ProgressBaseBinding) binding).contentView.startAnimation(animation);
    }

}
