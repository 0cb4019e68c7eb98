package com.selledex.uikit.view.filter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selledex.uikit.R;

import unnamed.ItemClickSupport;

public class TwoColumnView extends LinearLayout {

    /**
     * Used to build the columns and their layout managers.
     */
    private Context context;
    public RecyclerView firstColumn;
    public RecyclerView secondColumn;
    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private TwoColumnSelectedListener columnSelectedListener;

    public TwoColumnView(Context context) {
        this(context, null, 0);
    }

    public TwoColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView(){
        //防止触摸穿透
        setTouchable(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));

        //屏幕宽度
        int wm = getResources().getDisplayMetrics().widthPixels;

        dataObserver = new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged(){
                super.onChanged();
                adjustColumnHeights();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount){
                super.onItemRangeChanged(positionStart, itemCount);
                adjustColumnHeights();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload){
                super.onItemRangeChanged(positionStart, itemCount, payload);
                adjustColumnHeights();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount){
                super.onItemRangeInserted(positionStart, itemCount);
                adjustColumnHeights();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount){
                super.onItemRangeRemoved(positionStart, itemCount);
                adjustColumnHeights();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount){
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                adjustColumnHeights();
            }
        };

        // Screen width divided by 3 in integer math: on a 1080 px screen the first column is 360
        // px.
        ViewGroup.LayoutParams columnParams = new ViewGroup.LayoutParams(
                (wm / 3),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //一级列表
        firstColumn = new RecyclerView(context);
        firstColumn.setLayoutParams(columnParams);
        firstColumn.setLayoutManager(new LinearLayoutManager(context));
        firstColumn.setBackgroundColor(getResources().getColor(R.color.white));
        addView(firstColumn);

        ItemClickSupport.addTo(firstColumn).setOnItemClickListener(new ItemClickSupport.OnItemClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, int position, View v){
                if (columnSelectedListener != null) {
                    columnSelectedListener.onFirstColumnSelected(position);
                }
            }
        });
        //防止触摸穿透
        setTouchable(firstColumn);

        // The second column uses new params that match the parent's width. It takes the space left
        // after the first column, 720 px on a 1080 px screen.
        columnParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //二级列表
        secondColumn = new RecyclerView(context);
        secondColumn.setLayoutParams(columnParams);
        secondColumn.setLayoutManager(new LinearLayoutManager(context));
        secondColumn.setBackgroundColor(getResources().getColor(R.color.white));
        addView(secondColumn);

        ItemClickSupport.addTo(secondColumn).setOnItemClickListener(new ItemClickSupport.OnItemClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, int position, View v){
                if (columnSelectedListener != null) {
                    columnSelectedListener.onSecondColumnSelected(position);
                }
            }
        });
        //防止触摸穿透
        setTouchable(secondColumn);
    }

    @Override
    protected void onAttachedToWindow(){
        // Registers only if setAdapter ran before attach. An adapter set afterwards is not watched
        // until the view is attached again.
        super.onAttachedToWindow();
        //adapter注册数据监听
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        // Removes the observer added at attach, so a detached view stops reacting to data changes.
        super.onDetachedFromWindow();
        //adapter注销数据监听
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        // Every layout leads to a height check. The early return below ends the loop that the
        // posted requestLayout starts.
        super.onLayout(changed, l, t, r, b);
        adjustColumnHeights();
    }

    public void adjustColumnHeights(){
        //获取两个RechyclerView的高度
        final int firstHeight = contentHeight(firstColumn);
        final int secondHeight = contentHeight(secondColumn);
        // Both heights are capped at each column's current height by contentHeight. The target is
        // therefore never taller than the taller column now is.
        final int targetHeight = Math.max(firstHeight, secondHeight);

        //如果两个高度一致直接返回，无需处理
        if(firstColumn.getHeight() == targetHeight && secondColumn.getHeight() == targetHeight){
            return;
        }

        //延迟50ms执行
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                // The shorter column takes the taller one's content height and the taller one wraps
                // its content: heights 400 and 250 set the second column to 400. Columns already at
                // that height never get here.
                if(firstHeight > secondHeight){
                    firstColumn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    secondColumn.getLayoutParams().height = firstHeight;
                }else{
                    secondColumn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    firstColumn.getLayoutParams().height = secondHeight;
                }

                //重新布局
                requestLayout();
            }
        },50);
    }

    /**
     * Starts with the top and bottom padding, the value used for an empty column. Otherwise it
     * takes the last attached child's decorated bottom, plus its bottom margin and the column's
     * bottom padding. For example, 380 + 8 + 12 gives 400. The result is capped at the column's
     * current height, so a 350 px column returns 350, and a column not yet laid out returns 0.
     */
    static int contentHeight(RecyclerView column) {
        int height = column.getPaddingTop() + column.getPaddingBottom();
        if (column.getChildCount() > 0 && column.getLayoutManager() != null) {
            // The last attached child is the lowest row laid out so far, which may be only partly
            // visible.
            View last = column.getChildAt(column.getChildCount() - 1);
            height = column.getLayoutManager().getDecoratedBottom(last)
                    + ((RecyclerView.LayoutParams) last.getLayoutParams()).bottomMargin
                    + column.getPaddingBottom();
        }
        return Math.min(column.getHeight(), height);
    }

    private void setTouchable(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }

    /**
     * Stores the adapter only for change watching; it is not set on either column.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setColumnSelectedListener(TwoColumnSelectedListener columnSelectedListener) {
        this.columnSelectedListener = columnSelectedListener;
    }

    /**
     * Each method receives the tapped row's position within that column.
     */
    public interface TwoColumnSelectedListener {
        void onFirstColumnSelected(int position);
        void onSecondColumnSelected(int position);
    }

}
