/*
 * A paged view of ZoneType entries with a row of dot indicators below it. setData builds a
 * ZoneViewPagerAdapter with the current click listener, reads its page count and rebuilds one dot
 * per page; onPageSelected then marks the dot for the shown page. The listener is handed to the
 * adapter inside setData, so setOnGridItemClickListener must be called before setData for clicks
 * to reach it.
 */
package com.selledex.doctor.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.module.topic.bean.ZoneType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZoneViewPagerAdapter;

/**
 * desc:日记首页ViewPager
 */
public class ZoneHomeViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;

    private ViewPager mViewPager;

    private ZoneViewPagerAdapter mViewPagerAdapter;

    private LinearLayout mPointsLayout;

    /**
     * Read from the adapter in setData; both dot loops count up to it, so it must match the size
     * of mViewPagerPoints.
     */
    private int mViewPagerCount = 0;

    /**
     * One ImageView per page, in page order, so index i is the dot for page i.
     */
    private List<ImageView> mViewPagerPoints = new ArrayList<>();

    private OnViewItemClickListener mListener;


    public ZoneHomeViewPager(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ZoneHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {

        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_viewpager_content, null);

        mViewPager = (ViewPager) root.findViewById(R.id.viewpager_content);
        // This view listens for page changes so page selection can move the selected dot.
        mViewPager.setOnPageChangeListener(this);

        mPointsLayout = (LinearLayout) root.findViewById(R.id.viewPointsLayout);

        addView(root);
    }

    public void setOnGridItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnViewItemClickListener {

        void onGridViewItemClick(ZoneType zoneType);
    }

    /**
     * 设置屏幕GridView数据
     *
     * @param types
     */
    public void setData(List<ZoneType> types) {

        // A null list keeps the previous adapter and dots as they were.
        if (types != null) {

            mViewPagerAdapter = new ZoneViewPagerAdapter(types, mContext, mListener);
            mViewPager.setAdapter(mViewPagerAdapter);
            mViewPagerCount = mViewPagerAdapter.getPageCount();
            initViewPagerPoints();
        }
    }

    /**
     * 初始化屏幕提示点
     */
    private void initViewPagerPoints() {

        // Clearing both the list and the container keeps repeated setData calls from piling up old
        // dots.
        mViewPagerPoints.clear();
        mPointsLayout.removeAllViews();
        for (int i = 0; i < mViewPagerCount; i++) {
            ImageView pointView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels: 5 on each side leaves 10px between neighbouring dots.
            params.setMargins(5, 0, 5, 0);
            pointView.setLayoutParams(params);
            mPointsLayout.addView(pointView);
            mViewPagerPoints.add(pointView);
        }
        // 设置View Pager点是否可见
        if (mViewPagerCount <= 1) {
            mPointsLayout.setVisibility(View.GONE);
        } else {
            mPointsLayout.setVisibility(View.VISIBLE);
        }
        // After a rebuild the first dot is marked as selected.
        updateViewPagerPoints(0);
    }

    /**
     * 刷新屏幕提示点
     *
     * @param id
     */
    private void updateViewPagerPoints(int id) {

        // Only the dot at id gets the selected drawable; an id outside 0 to count - 1 leaves every
        // dot in the default drawable.
        for (int i = 0; i < mViewPagerCount; i++) {
            if (i == id) {
                mViewPagerPoints.get(i).setBackgroundResource(R.drawable.common_notice_selected_dot);
            } else {
                mViewPagerPoints.get(i).setBackgroundResource(R.drawable.common_notice_default_dot);
            }
        }
    }


    //下面是OnPageChangeListener方法
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the newly selected page index and doubles as the dot index.
        updateViewPagerPoints(arg0);
    }
}
