/*
 * A RecyclerView adapter that shows a ListDataSource's items through data binding, with an
 * optional header row before the items and optional footer and load-more rows after them. Item
 * positions are shifted by headerCount everywhere: view types, binding, clicks and the list-change
 * callback all translate between list indices and adapter positions. A scroll listener asks the
 * model to loadMore when the user scrolls down to the last row; setLoading and setNoMoreData gate
 * repeat requests and show or hide the load-more row. The load-more row only counts once an
 * insertion into the list has pushed the total above loadMoreThreshold.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class BindingAdapter extends RecyclerView.Adapter {

    /**
     * Static, so a change applies to every adapter; it gates the scroll listener, setNoMoreData
     * and when the load-more row is counted.
     */
    public static int loadMoreThreshold = 10;//默认10个item以上有loadmore

    private Context context;
    private ListDataSource bindingModel;

    private int headerLayoutRes;
    private int footerLayoutRes;
    private int loadMoreLayoutRes;

    private ViewDataBinding headerBinding;
    private ViewDataBinding footerBinding;
    private ViewDataBinding loadMoreBinding;

    private int headerCount;
    private int footerCount;

    private boolean hasHeader = false;
    private boolean hasFooter = false;
    /**
     * Set only in onItemRangeInserted, when the count including header and footer exceeds
     * loadMoreThreshold.
     */
    private boolean hasLoadMore = false;//集合大于10才有

    private boolean noMoreData = false;
    private boolean loading = false;
    /**
     * Layout height read from the load-more row when it is inflated; setNoMoreData restores it to
     * show the row and sets 0 to hide it.
     */
    private int loadMoreHeight = 0;

    /**
     * Registered on the model's list in onAttachedToRecyclerView and removed on detach.
     */
    private final ObservableListCallback observer = new ObservableListCallback<>(this);

    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration spacingDecoration;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder mHolder = (BindingViewHolder) holder;
        bindViewHolder(mHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder mHolder = createBindingViewHolder(parent, viewType);

        return mHolder;
    }


    /**
     * A model layout id of 0 means no load-more row and no scroll listener; otherwise the
     * RecyclerView must use a LinearLayoutManager or subclass, because the listener casts it.
     */
    public BindingAdapter(Context context, ListDataSource model, RecyclerView recyclerView) {
        this.context = context;
        bindingModel = model;
        this.recyclerView = recyclerView;

        loadMoreLayoutRes = model.getLayoutId();
        if (loadMoreLayoutRes != 0) {
            addLoadMoreListener();
        }

    }

    /**
     * A layout id of 0 is ignored. The header is inflated once with no parent and that single
     * binding is handed to the 1001 holder; headerCount = 1 shifts every item position by one.
     */
    public void setHeaderLayout(@LayoutRes int layoutID) {
        if (0 != layoutID) {
            headerLayoutRes = layoutID;
            headerCount = 1;

            hasHeader = true;

            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), headerLayoutRes, null, false);
            bindingModel.headerView = headerBinding.getRoot();
        }
    }

    /**
     * Same as the header: one inflated binding reused by the 1002 holder, exposed to the model as
     * footerView.
     */
    public void setFooterLayout(@LayoutRes int layoutID) {
        if (0 != layoutID) {
            footerLayoutRes = layoutID;
            footerCount = 1;

            hasFooter = true;

            footerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), footerLayoutRes, null, false);
            bindingModel.footerView = footerBinding.getRoot();
        }
    }


    //设置加载状态
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Inverse of setNoMoreData, so true shows the load-more row again when enough rows exist.
     */
    public void setHasMore(boolean hasMore) {
        setNoMoreData(!hasMore);
    }

    /**
     * Columns of a grid list; a non-grid layout manager is left alone.
     */
    public void setSpanCount(int spanCount) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
        }
    }

    /**
     * Gap in px to the right of and below every row, kept in one decoration that is replaced on
     * every call.
     */
    public void setSpacing(final int spacing) {
        // Removing the previous decoration first keeps exactly one gap; calling twice does not add
        // the spacing twice.
        if (spacingDecoration != null) {
            recyclerView.removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Applied to every item view, header and footer included: for example spacing 8
                // adds 8 px to the right and 8 px below each one.
                outRect.set(0, 0, spacing, spacing);
            }
        };
        recyclerView.addItemDecoration(spacingDecoration);
    }

    public void setNoMoreData(boolean noMoreData) {
        // Does nothing until a 1003 holder has been created, so a call made before the load-more
        // row first appears is lost.
        if (loadMoreBinding == null) {
            return;
        }

        this.noMoreData = noMoreData;
        //非最后一页
        if (!this.noMoreData && getItemCount() >= loadMoreThreshold) {
            loadMoreBinding.getRoot().getLayoutParams().height = loadMoreHeight;
        } else { //最后一页
            loadMoreBinding.getRoot().getLayoutParams().height = 0;
        }

        // Rebinds the last adapter position, which is the load-more row when it is counted, so the
        // new height is laid out.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 滑动到列表底部时加载更多
     */
    private void addLoadMoreListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast fails for layout managers that are not LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                int totalItemCount = getItemCount();
                //未到最后一个
                if (lastItemPosition < totalItemCount - 1) {
                    return;
                }
                //列表滚动方向，down
                if (dy <= 0) {
                    return;
                }
                //不能小于loadMoreThreshold 个
                if (totalItemCount < loadMoreThreshold) {
                    return;
                }
                //没有更多数据
                if (noMoreData) {
                    return;
                }
                //正在加载
                if (loading) {
                    return;
                }

                //load more
                loading = true;
                bindingModel.loadMore();
            }
        });
    }


    /**
     * 获取viewHolder
     */
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int mViewType) {
        BindingViewHolder mHolder;
        // Header and footer holders reuse the single binding inflated in setHeaderLayout and
        // setFooterLayout, so each of those views exists only once.
        if (mViewType == 1001) {
            mHolder = new BindingViewHolder(headerBinding.getRoot());
            mHolder.setBinding(headerBinding);
        } else if (mViewType == 1002) {
            mHolder = new BindingViewHolder(footerBinding.getRoot());
            mHolder.setBinding(footerBinding);
        } else if (mViewType == 1003) {
            // The load-more binding is inflated here with the parent, and the field keeps the
            // latest one created; its layout height is saved for setNoMoreData.
            loadMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), loadMoreLayoutRes, parent, false);
            mHolder = new BindingViewHolder(loadMoreBinding.getRoot());
            mHolder.setBinding(loadMoreBinding);
            loadMoreHeight = mHolder.getBinding().getRoot().getLayoutParams().height;
        } else {
            // Each item holder gets its own ItemViewModel from the model, given the model's
            // itemParams, and keeps it for every later bind.
            ItemViewModel copy = bindingModel.createViewHolder(mViewType);
            copy.setParams(bindingModel.itemParams);
            // Rows navigate through the list screen's navigator.
            copy.setNavigator(bindingModel.navigator);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), copy.getLayoutId(), parent, false);
            mHolder = new BindingViewHolder(binding.getRoot());
            mHolder.setBinding(binding);
            mHolder.setItem(copy);
        }

        return mHolder;
    }

    /**
     * 1001 为头部，1002 为尾部，1003 为加载更多
     */
    @Override
    public int getItemViewType(int position) {
        // Example with header, 5 items, footer and load-more: position 0 is 1001, 1–5 are items, 6
        // (5 + 1) is 1002 and 7 (5 + 1 + 1) is 1003.
        if (position == 0 && headerLayoutRes != 0) {//第一个为head
            return 1001;
        } else if (position == bindingModel.items.size() + headerCount && footerLayoutRes != 0) {//最后一个为footer，这里和header、footer的数量要联动
            return 1002;
        } else if (position == bindingModel.items.size() + headerCount + footerCount && loadMoreLayoutRes != 0) {
            return 1003;
        }

        // The model receives the adapter position itself, not the item index, so it must account
        // for the header.
        return bindingModel.getItemViewType(position);
    }

    public void bindViewHolder(BindingViewHolder holder, final int position) {
        int mViewType = getItemViewType(position);
        // A holder without a binding is left unbound.
        if (holder.getBinding() == null) {
            return;
        }
        if (mViewType == 1001 || mViewType == 1002 || mViewType == 1003) {
            // Header, footer and load-more rows bind the whole model; item rows bind their own
            // ItemViewModel.
            holder.getBinding().setVariable(11, bindingModel);
        } else {
            final ItemViewModel itemViewModel = holder.getItem();
            // Subtracting headerCount turns the adapter position into the list index: with a
            // header, position 3 shows item 2.
            itemViewModel.setData(bindingModel.items, bindingModel.items.get(position - headerCount), position - headerCount);
            holder.getBinding().setVariable(13, itemViewModel);
            holder.getBinding().getRoot().setClickable(true);
            // A new listener is set on every bind, so the click reports the index from the latest
            // bind of this holder.
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindingModel.onItemClick(new WeakReference<View>(view), bindingModel.items.get(position - headerCount), position - headerCount);
                }
            });
        }
        // Applies the bindings immediately so the row is measured with its data during this layout
        // pass.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // With no model or list no callback is registered, so list changes do not refresh the
        // adapter.
        if (bindingModel == null || bindingModel.items == null) {
            return;
        }

        bindingModel.items.addOnListChangedCallback(observer);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (bindingModel == null || bindingModel.items == null) {
            return;
        }

        bindingModel.items.removeOnListChangedCallback(observer);
    }

    @Override
    public int getItemCount() {
        // Each extra row counts only when its layout is set and its flag is true; items must not
        // be null here.
        int total = bindingModel.items.size();

        if (headerLayoutRes != 0 && hasHeader) {
            total += 1;
        }
        if (footerLayoutRes != 0 && hasFooter) {
            total += 1;
        }
        if (loadMoreLayoutRes != 0 && hasLoadMore) {
            total += 1;
        }

        return total;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    class BindingViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private ItemViewModel item;

        public BindingViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding mBinding) {
            this.binding = mBinding;
        }

        public ItemViewModel getItem() {
            return item;
        }

        public void setItem(ItemViewModel item) {
            this.item = item;
        }
    }

    /**
     * Translates list-change events into adapter notifications by adding the header count; the
     * weak reference means a collected adapter simply ignores events.
     */
    static class ObservableListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

        final WeakReference<BindingAdapter> adapterRef;

        ObservableListCallback(BindingAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            BindingAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            BindingAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            adapter.notifyItemRangeChanged(positionStart + adapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            BindingAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            //footer 设置 true 后，后面的 getItemCount，就会自动加上footer的size
            adapter.hasHeader = true;
            adapter.hasFooter = true;

            if (adapter.getItemCount() > loadMoreThreshold) {
                adapter.hasLoadMore = true;
            } else {
                adapter.hasLoadMore = false;
            }

            adapter.notifyItemRangeInserted(positionStart + adapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            BindingAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // Moves are reported one item at a time, both source and target shifted by the header
            // count.
            for (int i = 0; i < itemCount; ++i) {
                adapter.notifyItemMoved(fromPosition + i + adapter.getHeaderCount(), toPosition + i + adapter.getHeaderCount());
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            BindingAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            adapter.notifyItemRangeRemoved(positionStart + adapter.getHeaderCount(), itemCount);
        }
    }

}
