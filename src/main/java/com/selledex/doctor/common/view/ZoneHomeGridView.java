/*
 * A four-column grid of ZoneType entries: setData builds a ZoneTypeAdapter over the given list and
 * keeps that list, so a tap's position maps back to its ZoneType, which goes to the custom
 * listener instead of raw adapter arguments.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selledex.doctor.module.topic.bean.ZoneType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZoneTypeAdapter;

/**
 * desc: 日记首页GridView
 */
public class ZoneHomeGridView extends GridView {

    /**
     * The very list given to setData is stored here, so the position from a click indexes the same
     * item the adapter was built from.
     */
    List<ZoneType> mItems = new ArrayList<>();
    private ZoneTypeAdapter mAdapter;
    private Context mContext;
    OnCustomItemClickListener mListener;

    public ZoneHomeGridView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ZoneHomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ZoneHomeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Each call makes a new adapter and replaces the previous one.
     */
    public void setData(List<ZoneType> items) {
        this.mItems = items;
        mAdapter = new ZoneTypeAdapter(mContext, items);
        setAdapter(mAdapter);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnCustomItemClickListener {

        void onClick(ZoneType zoneType);
    }

    private void init() {

        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        setNumColumns(4);
        // A fully transparent selector removes the default pressed-item highlight.
        setSelector(new ColorDrawable(0x00000000));
        // The spacing value is in raw pixels, so its visual size depends on screen density.
        setVerticalSpacing(45);
        //设置点击监听
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so it can be set before or after setData.
                if (mListener != null) {
                    mListener.onClick(mItems.get(position));
                }
            }
        });
    }

}
