package com.selledex.uikit.view.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selledex.uikit.R;

import unnamed.ItemClickSupport;

public class OneColumnView extends FrameLayout {

    private Context context;
    /**
     * Public so callers can set the adapter or scroll the list directly.
     */
    public RecyclerView recyclerView;
    private OneColumnItemSelectedListener itemSelectedListener;

    public OneColumnView(Context context){
        this(context, null, 0);
    }

    public OneColumnView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public OneColumnView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView(){
        //防止触摸穿透
        setTouchable(this);
        setBackgroundColor(getResources().getColor(R.color.white));

        //列表布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        //平滑滚动条
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        ViewGroup.LayoutParams lineflatlistViewLayoutParams;

        // The height wraps the rows, so a short list leaves the rest of the white frame empty
        // below it.
        lineflatlistViewLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(lineflatlistViewLayoutParams);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        addView(recyclerView);
        //防止触摸穿透
        setTouchable(recyclerView);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, int position, View v){
                // With no listener set, a tap does nothing.
                if(itemSelectedListener != null){
                    itemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * A clickable view consumes the touch events that reach it. This keeps taps from passing
     * through to whatever lies behind this view.
     */
    private void setTouchable(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }

    public interface OneColumnItemSelectedListener {
        void onItemSelected(int position);
    }
}
