/*
 * Turns a GridView into one that is as tall as all of its rows, so inside a scrolling parent every
 * cell shows and the grid never scrolls itself. onMeasure swaps the height spec for a large
 * AT_MOST limit.
 */
package com.selledex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部内容的高度测量，放在 ScrollView 或对话框里时所有格子都显示出来。
 */
public class HeightFixedGridView extends GridView {

    public HeightFixedGridView(Context context) {
        super(context);
    }

    public HeightFixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightFixedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits. AT_MOST makes GridView add up every row's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
