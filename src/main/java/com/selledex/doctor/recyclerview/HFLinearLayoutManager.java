/*
 * Linear layout manager that can wrap its content: it reports a size computed from its items
 * instead of relying on the parent's limits. onMeasure adds one item extent per item along the
 * orientation axis and takes the cross-axis size from the first item, keeping the parent's size
 * for EXACTLY specs. measureItem always measures the view at position 0, margins included, into
 * the shared itemSize buffer, so every item is counted at that first item's size.
 */
package com.selledex.doctor.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HFLinearLayoutManager extends LinearLayoutManager {

    /**
     * Holds [width, height] with margins from the latest measureItem call; the values are reused
     * across calls and never reset.
     */
    private int[] itemSize = new int[2];


    public HFLinearLayoutManager(Context context) {
        super(context);
    }

    public HFLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public HFLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int modeWidth = View.MeasureSpec.getMode(widthSpec);
        int modeHeight = View.MeasureSpec.getMode(heightSpec);
        int wSize = View.MeasureSpec.getSize(widthSpec);
        int hSize = View.MeasureSpec.getSize(heightSpec);
        int measuredWidth = 0;
        int measuredHeight = 0;

        int itemCount = getItemCount();

        for (int i = 0; i < itemCount; ++i) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if(getOrientation()==HORIZONTAL)
            {
                // Every item adds the first item's width: 4 items 50 px wide with 4 px margins on
                // each side give 4 × 58 = 232 px.
                measuredWidth+=itemSize[0];
                if(i==0){
                    measuredHeight=itemSize[1];
                }
            }
            else {
                // Vertical lists sum heights the same way: 5 items 40 px tall plus 10 px margins
                // give 250 px.
                measuredHeight+=itemSize[1];
                if(i==0){
                    measuredWidth=itemSize[0];
                }
            }
        }
        // EXACTLY keeps the parent's size; any other mode takes the computed sum, even when it is
        // larger than an AT_MOST limit.
        setMeasuredDimension(modeWidth == View.MeasureSpec.EXACTLY ? wSize : measuredWidth,
                modeHeight == View.MeasureSpec.EXACTLY ? hSize : measuredHeight);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] itemSize) {
        // Any exception while fetching or measuring the view is swallowed and leaves itemSize as
        // it was, so the previous size is added again.
        try {
            View view = recycler.getViewForPosition(0);//始终测量第一个条目
            if (view != null) {
                RecyclerView.LayoutParams p =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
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
        } catch (Exception e) {
        }

    }

}
