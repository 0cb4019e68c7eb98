package com.selledex.uikit.view.filter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ItemClickSupport;

public class HorizontalFilterView extends RecyclerView{

    private Context context;
    private RecyclerView.Adapter adapter;
    private HorizontalItemSelectedListener itemSelectedListener;
    private int itemHeight = 0;

    public HorizontalFilterView(Context context, @Nullable AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        this.context = context;
        initView();
    }

    public HorizontalFilterView(Context context){
        this(context,null,0);
    }

    public HorizontalFilterView(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    private void initView(){
        // Truncates rather than rounds: at density 2.625, 45 dp is 118.125, which becomes 118 px.
        itemHeight = (int) (45 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        // The false argument lays items out left to right, not reversed.
        setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // The adapter field is still null at this point, so the list starts empty. An adapter has
        // to be set afterwards through RecyclerView's own setAdapter.
        setAdapter(adapter);

        ItemClickSupport.addTo(this).setOnItemClickListener(new ItemClickSupport.OnItemClickListener(){
            @Override
            public void onItemClick(RecyclerView parent, int position, View v){
                // The position comes straight from the click helper and is passed through
                // unchanged.
                if (itemSelectedListener != null){
                    itemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    public void setItemSelectedListener(HorizontalItemSelectedListener itemSelectedListener){
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface HorizontalItemSelectedListener{
        void onItemSelected(int position);
    }
}
