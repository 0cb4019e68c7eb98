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

public class ThreeColumnView extends LinearLayout {

    private Context context;
    public RecyclerView firstColumn;
    public RecyclerView secondColumn;
    public RecyclerView thirdColumn;
    private RecyclerView.Adapter adapter;
    /**
     * Calls adjustColumnHeights for each kind of adapter change, so inserts, removals, moves and
     * updates all lead to a height check.
     */
    private RecyclerView.AdapterDataObserver dataObserver;
    private ThreeColumnSelectedListener columnSelectedListener;
    /**
     * Shared between adjustColumnHeights and the Runnable it posts. The Runnable reads this field
     * when it runs, not when it was posted, so a later call can change the value first.
     */
    int columnHeight = 0;

    public ThreeColumnView(Context context) {
        this(context, null, 0);
    }

    public ThreeColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Integer division drops the remainder: on a 1081 px screen each column is 360 px, which
        // leaves 1 px unused.
        ViewGroup.LayoutParams columnParams = new ViewGroup.LayoutParams(
                (wm / 3),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //一级列表
        firstColumn = new RecyclerView(context);
        firstColumn.setLayoutParams(columnParams);
        firstColumn.setLayoutManager(new LinearLayoutManager(context));
        firstColumn.setBackgroundColor(getResources().getColor(R.color.white));
        addView(firstColumn);

        // Reports the tapped row's position within the first column only.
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

        //三级列表
        thirdColumn = new RecyclerView(context);
        thirdColumn.setLayoutParams(columnParams);
        thirdColumn.setLayoutManager(new LinearLayoutManager(context));
        thirdColumn.setBackgroundColor(getResources().getColor(R.color.white));
        addView(thirdColumn);

        ItemClickSupport.addTo(thirdColumn).setOnItemClickListener(new ItemClickSupport.OnItemClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, int position, View v){
                if (columnSelectedListener != null) {
                    columnSelectedListener.onThirdColumnSelected(position);
                }
            }
        });
        //防止触摸穿透
        setTouchable(thirdColumn);
    }

    @Override
    protected void onAttachedToWindow(){
        // The observer is registered only if setAdapter was called before attach. An adapter set
        // later is not watched until the view is detached and attached again.
        super.onAttachedToWindow();
        //adapter注册数据监听
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        // Balances the registration done at attach, using the adapter field as it is now.
        super.onDetachedFromWindow();
        //adapter注销数据监听
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        // Runs after every layout. The early return in adjustColumnHeights stops the chain that
        // the posted requestLayout would otherwise restart.
        super.onLayout(changed, l, t, r, b);
        adjustColumnHeights();
    }

    /**
     * 比较3个RecyclerView的高度，设置为相同的高度
     */
    public void adjustColumnHeights(){
        //获取三个RechyclerView的高度
        final int firstHeight = TwoColumnView.contentHeight(firstColumn);
        final int secondHeight = TwoColumnView.contentHeight(secondColumn);
        final int thirdHeight = TwoColumnView.contentHeight(thirdColumn);

        //获取最长的高度并赋值
        columnHeight = (firstHeight > secondHeight ? firstHeight : secondHeight);
        columnHeight = (columnHeight > thirdHeight ? columnHeight : thirdHeight);

        //如果三个高度一致直接返回，无需处理
        if (firstColumn.getHeight() == columnHeight && secondColumn.getHeight() == columnHeight && thirdColumn.getHeight() == columnHeight){
            return;
        }

        //延迟50ms执行
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                //等高处理，最高的一列按内容包裹
                if (columnHeight == firstHeight){
                    firstColumn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    secondColumn.getLayoutParams().height = columnHeight;
                    thirdColumn.getLayoutParams().height = columnHeight;
                }else if (columnHeight == secondHeight){
                    secondColumn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    firstColumn.getLayoutParams().height = columnHeight;
                    thirdColumn.getLayoutParams().height = columnHeight;
                }else{
                    thirdColumn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    firstColumn.getLayoutParams().height = columnHeight;
                    secondColumn.getLayoutParams().height = columnHeight;
                }

                //重新布局
                requestLayout();
            }
        },50);
    }

    private void setTouchable(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }

    /**
     * Only stores the adapter; it is not given to any column. It must be set before attach for its
     * changes to trigger height checks.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setColumnSelectedListener(ThreeColumnSelectedListener columnSelectedListener) {
        this.columnSelectedListener = columnSelectedListener;
    }

    /**
     * Each method receives the row position tapped in that column.
     */
    public interface ThreeColumnSelectedListener {
        void onFirstColumnSelected(int position);
        void onSecondColumnSelected(int position);
        void onThirdColumnSelected(int position);
    }

}
