/*
 * An overlay that shows one of three panels from a single inflated layout: loading, failed or
 * empty, chosen by explicit calls. loading shows the overlay with only the loading panel.
 * loadFailed and loadEmptyData show their own panel and set a click listener on the whole layout;
 * a click while a callback is set switches back to loading and then calls clickReLoading.
 * loadSuccess hides both the layout and this view. The layout is inflated in the constructor, so
 * the state methods can be called any time after construction.
 */
package com.selledex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.uikit.R;

public class LoadingStatusView extends RelativeLayout {

    LoadingCallback callback;

    private View mloadingView;

    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mContext) {
        this.removeAllViews();
        mloadingView = View.inflate(mContext, R.layout.loading_status_layout, null);
        LayoutParams mloadingLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        addView(mloadingView, mloadingLayoutParams);
    }

    enum Load {
        // 正在加载 || 加载成功或失败 || 数据为空
        LOADING, LOAD_SUCCESS_LOAD_FAILD, LOAD_EMPTY
    }

    public interface LoadingCallback {

        public void clickReLoading();
    }

    /**
     * Without a callback, clicks on the failed or empty panel do nothing.
     */
    public void setCallback(LoadingCallback callback) {
        this.callback = callback;
    }

    /**
     * 加载成功隐藏
     */
    public void loadSuccess() {
        // Both the layout and this view are hidden, and each of the other state methods makes both
        // visible again.
        if (mloadingView != null) {
            mloadingView.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    public void loadFailed() {
        if (mloadingView != null) {
            setVisibility(View.VISIBLE);
            mloadingView.setVisibility(View.VISIBLE);
            mloadingView.findViewById(R.id.llLoading).setVisibility(View.GONE);
            mloadingView.findViewById(R.id.llLoadFailed).setVisibility(View.VISIBLE);
            mloadingView.findViewById(R.id.llLoadEmpty).setVisibility(View.GONE);
            // Each call sets a new listener, replacing the previous one.
            mloadingView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The view switches to loading before the callback runs, so the callback can
                    // finish by calling loadSuccess, loadFailed or loadEmptyData.
                    if (callback != null) {
                        loading();
                        callback.clickReLoading();
                    }
                }
            });
        }
    }

    public void loadFailed(String faildstr) {
        if (mloadingView != null) {
            setVisibility(View.VISIBLE);
            mloadingView.setVisibility(View.VISIBLE);
            mloadingView.findViewById(R.id.llLoading).setVisibility(View.GONE);
            mloadingView.findViewById(R.id.llLoadFailed).setVisibility(View.VISIBLE);
            ((TextView)mloadingView.findViewById(R.id.llLoadFailed)).setText(faildstr);
            mloadingView.findViewById(R.id.llLoadEmpty).setVisibility(View.GONE);
            mloadingView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        loading();
                        callback.clickReLoading();
                    }
                }
            });
        }
    }

    public void loadEmptyData() {
        if (mloadingView != null) {
            setVisibility(View.VISIBLE);
            mloadingView.setVisibility(View.VISIBLE);
            mloadingView.findViewById(R.id.llLoading).setVisibility(View.GONE);
            mloadingView.findViewById(R.id.llLoadFailed).setVisibility(View.GONE);
            mloadingView.findViewById(R.id.llLoadEmpty).setVisibility(View.VISIBLE);
            mloadingView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        loading();
                        callback.clickReLoading();
                    }
                }
            });
        }
    }

    public void loading() {
        if (mloadingView != null) {
            setVisibility(View.VISIBLE);
            mloadingView.setVisibility(View.VISIBLE);
            mloadingView.findViewById(R.id.llLoading).setVisibility(View.VISIBLE);
            mloadingView.findViewById(R.id.llLoadFailed).setVisibility(View.GONE);
            mloadingView.findViewById(R.id.llLoadEmpty).setVisibility(View.GONE);
        }
    }
}
