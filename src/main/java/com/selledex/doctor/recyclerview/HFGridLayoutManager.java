/*
 * Grid layout manager that can wrap its content: it reports a size computed from its items instead
 * of relying on the parent's limits. onMeasure walks every item position and has measureItem write
 * the size of the view at position 0, margins included, into the shared itemSize buffer. It adds
 * one item extent per row along the orientation axis and takes the cross-axis size from the first
 * item. Any spec in EXACTLY mode keeps the parent's size.
 */
package com.selledex.doctor.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HFGridLayoutManager extends GridLayoutManager {
    /**
     * Holds [width, height] with margins from the latest measureItem call; the values persist
     * between calls and between measure passes.
     */
    private int[] itemSize = new int[2];


    public HFGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HFGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public HFGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int modeWidth = View.MeasureSpec.getMode(widthSpec);
        int modeHeight = View.MeasureSpec.getMode(heightSpec);
        int wSize = View.MeasureSpec.getSize(widthSpec);
        int hSize = View.MeasureSpec.getSize(heightSpec);

        int itemCount = getItemCount();
        int spanCount=getSpanCount();
        int measuredWidth = 0;
        int measuredHeight = 0;

        for (int i = 0; i < itemCount; ++i) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if(getOrientation()==HORIZONTAL)
            {
                // The same row counting applies here along the width: one item width is added per
                // group of spanCount positions.
                if(i%spanCount==0)
                {
                    measuredWidth+=itemSize[0];
                }
                if(i==0){
                    measuredHeight=itemSize[1];
                }
            }
            else {
                // One height is added per row: 7 items with spanCount 3 add at i = 0, 3 and 6, so
                // measuredHeight is three item heights.
                if(i%spanCount==0)
                {
                    measuredHeight+=itemSize[1];
                }
                if(i==0){
                    measuredWidth=itemSize[0];
                }
            }
        }
        // EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED both take the computed size,
        // even when it is larger than an AT_MOST limit.
        setMeasuredDimension(modeWidth == View.MeasureSpec.EXACTLY ? wSize : measuredWidth,
                modeHeight == View.MeasureSpec.EXACTLY ? hSize : measuredHeight);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] itemSize) {
        // An IndexOutOfBoundsException from the recycler leaves view null and itemSize unchanged,
        // so the previous size is counted again.
        if (position < getItemCount()) {
            View view = null;
            try {
                view = recycler.getViewForPosition(0);//始终测量第一个条目
            } catch (IndexOutOfBoundsException e) {
            }
            if (view != null) {
                RecyclerView.LayoutParams p =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // Padding is subtracted as in ViewGroup's own child measuring, and the child's
                // layout params decide the resulting mode and size.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(),
                        p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(),
                        p.height);
                view.measure(childWidthSpec, childHeightSpec);
                itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                itemSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler so the layout pass that follows can reuse it.
                recycler.recycleView(view);
            }
        }

    }

}
