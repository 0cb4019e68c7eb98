/*
 * Shows a pull-to-refresh RecyclerView driven by a ListDataSource view model. setViewModel
 * supplies the model that createViewModel returns and that initData dereferences throughout, so it
 * has to be set first. initData builds the BindingAdapter, layout manager and item decoration from
 * the model, hooks up the refresh, load-state and has-more observers, then starts loading. Span
 * count and spacing that change before the adapter exists are held in the pending fields and
 * replayed when initData creates it.
 */
package com.selledex.doctor.recyclerview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseFragment;

import java.lang.ref.WeakReference;

import unnamed.BaseViewModel;
import unnamed.BindingAdapter;
import unnamed.FragmentRecyclerBinding3;
import unnamed.ListDataSource;
import unnamed.PropertyObservable;

public class GMRecyclerFragment extends BaseFragment {
    /**
     * Null until initData; the property callbacks test it to choose between applying a value now
     * and buffering it.
     */
    protected BindingAdapter adapter;
    // adapter 创建前先暂存，创建后再设置
    private int pendingSpanCount;
    /**
     * For both pending fields 0 means unset, so a span count or spacing of 0 is never replayed to
     * the adapter.
     */
    private int pendingSpacing;

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public GMRecyclerFragment setViewModel(final ListDataSource viewModel) {
        this.viewModel = viewModel;
        // Seeds the pending values from the properties' current state, because the callbacks below
        // only see later changes.
        if (getViewModel().spanCount.get() != 0) {
            this.pendingSpanCount = getViewModel().spanCount.get();
        }
        if (getViewModel().spacing.get() != 0) {
            this.pendingSpacing = getViewModel().spacing.get();
        }

        getViewModel().spanCount.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // After initData the new span count goes straight to the adapter; before that it
                // overwrites the pending value, so only the latest one is applied.
                if (adapter != null) {
                    adapter.setSpanCount(getViewModel().spanCount.get());
                } else {
                    pendingSpanCount = getViewModel().spanCount.get();
                }
            }
        });

        getViewModel().spacing.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                if (adapter != null) {
                    adapter.setSpacing(getViewModel().spacing.get());
                } else {
                    pendingSpacing = getViewModel().spacing.get();
                }
            }
        });


        return this;
    }

    protected ListDataSource getViewModel() {
        return (ListDataSource) this.viewModel;
    }

    @Override
    public void initData() {
        adapter = new BindingAdapter(getActivity(), getViewModel(), ((FragmentRecyclerBinding3) binding).recyclerView);
        // Replays values recorded before the adapter existed: a spanCount of 3 set earlier arrives
        // here as setSpanCount(3).
        if (pendingSpanCount != 0) {
            adapter.setSpanCount(pendingSpanCount);
        }
        if (pendingSpacing != 0) {
            adapter.setSpacing(pendingSpacing);
        }
        adapter.setHeaderLayout(getViewModel().header.getLayout());
        adapter.setFooterLayout(getViewModel().footer.getLayout());

        // The view model chooses the layout manager type and receives only a weak reference to the
        // RecyclerView.
        final RecyclerView.LayoutManager layoutManager = getViewModel().createLayoutManager(new WeakReference<RecyclerView>(((FragmentRecyclerBinding3) binding).recyclerView));
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // View types 1001, 1002 and 1003 fill the row. With 3 spans such an item
                    // returns 3 while every other item returns 1.
                    int type = adapter.getItemViewType(i);
                    // 特殊类型的条目占满整行
                    if (type == 1001 || type == 1002 || type == 1003) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }
                    return 1;
                }
            });
        }


        ((FragmentRecyclerBinding3) binding).recyclerView.setLayoutManager(layoutManager);
        // The decoration is optional; a null result adds none.
        RecyclerView.ItemDecoration itemDecoration = getViewModel().createItemDecoration(new WeakReference<RecyclerView>(((FragmentRecyclerBinding3) binding).recyclerView));
        if (itemDecoration != null) {
            ((FragmentRecyclerBinding3) binding).recyclerView.addItemDecoration(itemDecoration);
        }

        ((FragmentRecyclerBinding3) binding).swipeRefreshLayout.setColorSchemeResources(R.color.c_6FD3C9);
        ((FragmentRecyclerBinding3) binding).swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        ((FragmentRecyclerBinding3) binding).recyclerView.setItemAnimator(null);
        ((FragmentRecyclerBinding3) binding).swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FragmentRecyclerBinding3) binding).swipeRefreshLayout.setRefreshing(true);
                // The spinner stays on until the loadState callback below switches it off.
                getViewModel().refresh();
            }
        });

        ((FragmentRecyclerBinding3) binding).swipeRefreshLayout.setEnabled(getViewModel().isRefreshEnabled());

        getViewModel().loadState.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // Any loadState other than -1 ends both the refresh spinner and the adapter's
                // loading flag; -1 leaves them as they are.
                if (getViewModel().loadState.get() != -1) {
                    ((FragmentRecyclerBinding3) binding).swipeRefreshLayout.setRefreshing(false);
                    adapter.setLoading(false);
                }
            }
        });

        getViewModel().hasMore.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // The adapter is non-null here because this callback is registered only after
                // initData has created it.
                adapter.setHasMore(getViewModel().hasMore.get());
            }
        });

        // Loading starts before setAdapter, with the load-state and has-more observers already
        // registered to react to its results.
        getViewModel().loadData();
        ((FragmentRecyclerBinding3) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gm_recycler_view;
    }
}
