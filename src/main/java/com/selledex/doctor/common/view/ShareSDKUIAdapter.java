/*
 * Restyles the ShareSDK authorization page's title bar when the page is created: pop-up animation
 * off, logo hidden, a full-width 50 dp bar in the app's dark colour, a padded back icon, and a
 * centred white login title at size 18.
 */
package com.selledex.doctor.common.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.sharesdk.framework.TitleLayout;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.selledex.doctor.R;

import unnamed.DensityUtils;

public class ShareSDKUIAdapter extends AuthorizeAdapter {

    @Override
    public void onCreate() {
        
        disablePopUpAnimation();
        
        hideShareSDKLogo();
        
        TitleLayout mTitleLayout = getTitleLayout();
        
        ViewGroup.LayoutParams mLayoutParams = mTitleLayout.getLayoutParams();
        
        mLayoutParams.height = DensityUtils.dpToPx(getActivity(), 50);
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        
        mTitleLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.text_dark));
        
        mTitleLayout.getBtnBack().setImageResource(R.drawable.title_back);
        
        // The second child is hidden by position, so this depends on the child order that
        // TitleLayout builds.
        mTitleLayout.getChildAt(1).setVisibility(View.GONE);
        
        int padding = DensityUtils.dpToPx(getActivity(), 10);
        
        mTitleLayout.getBtnBack().setPadding(padding, padding, padding, padding);
        
        mTitleLayout.getBtnRight().setText("");
        
        // The blank right button becomes a square as tall as the bar and is made INVISIBLE rather
        // than GONE, so it still takes space and balances the back button around the title.
        mTitleLayout.getBtnRight().setLayoutParams(new LinearLayout.LayoutParams(mLayoutParams.height, mLayoutParams.height));
        
        mTitleLayout.getBtnRight().setVisibility(View.INVISIBLE);
        
        mTitleLayout.getTvTitle().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        
        mTitleLayout.getTvTitle().setTextColor(Color.WHITE);
        
        mTitleLayout.getTvTitle().setText(R.string.login);
        
        mTitleLayout.getTvTitle().setTextSize(18);
        
        mTitleLayout.setLayoutParams(mLayoutParams);
    }

}
