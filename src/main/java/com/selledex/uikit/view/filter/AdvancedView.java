/*
 * Inflates a layout that holds a vertical list and two buttons, and passes the button taps to an
 * optional listener. During layout it caps the list's height at 250 dp. Whenever it applies that
 * cap it notifies the adapter, so setAdapter must be called before the list can grow past that
 * height.
 */
package com.selledex.uikit.view.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selledex.uikit.R;

public class AdvancedView extends RelativeLayout{

    private Context context;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private Button resetButton;
    private Button confirmButton;
    private OnAdvancedClickListener advancedClickListener;

    public AdvancedView(Context context){
        this(context,null,0);
    }

    public AdvancedView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public AdvancedView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);

        this.context = context;
        initView();
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setOnAdvancedClickListener(OnAdvancedClickListener advancedClickListener){
        this.advancedClickListener = advancedClickListener;
    }

    private void initView(){
        // The layout is inflated with no parent, so addView gives its root default layout params
        // inside this RelativeLayout.
        View view = View.inflate(context, R.layout.gm_layout_advanced,null);
        addView(view);

        recyclerView = view.findViewById(R.id.filter_recycler_advanced);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        resetButton = view.findViewById(R.id.filter_bt_value_reset);
        confirmButton = view.findViewById(R.id.filter_bt_value_confirm);

        resetButton.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view){
                // The listener is optional. A tap with none set does nothing.
                if (advancedClickListener != null){
                    advancedClickListener.onReset();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view){
                if (advancedClickListener != null){
                    advancedClickListener.onConfirm();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);

        // Worked case at density 2.0: the cap is 500 px, so a 620 px list is set to 500. The next
        // pass sees 500, which is not greater than 500, so the cap is not applied again. The
        // adapter notify makes the RecyclerView lay itself out again with the new height.
        if(recyclerView.getHeight() > dpToPx(250)){
            recyclerView.getLayoutParams().height = dpToPx(250);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds 0.5 before the int cast so the pixel count rounds to the nearest value. For example,
     * 250 dp at density 1.75 gives 437.5, plus 0.5 is 438.0, which becomes 438.
     */
    private int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * Implemented by the caller to react to the reset and confirm buttons.
     */
    public interface OnAdvancedClickListener{
        void onReset();
        void onConfirm();
    }
}
