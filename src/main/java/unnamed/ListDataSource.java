/*
 * Tracks a paged list's rows, the page to request next and whether more pages exist, on top of
 * ListViewModel's load flow. loadData and refresh reset page to 1 before delegating, and loadMore
 * advances it before loading. A listener on loadState steps page back when a load fails. addItems
 * chooses between replacing and appending from page; an empty page turns hasMore off and, when no
 * rows remain, sets loadState to 2.
 */
package unnamed;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Paged list shown by GMRecyclerFragment through a BindingAdapter. Pages count from 1: refresh
 * goes back to page 1, loadMore asks for the next page. The subclass builds the Call for the
 * current page in createCall and hands the page's rows to addItems from onResponse.
 * <p>
 * loadState (see ListViewModel): -1 idle or reloading, 0 loading, 1 loaded, 2 loaded but empty,
 * 3 failed.
 */
public abstract class ListDataSource<T> extends ListViewModel {

    /**
     * Rows of the list; the adapter follows its changes.
     */
    public final ObservableArrayList<T> items = new ObservableArrayList<>();
    /**
     * Page the next request asks for, from 1.
     */
    public int page = 1;
    /**
     * false once a page came back empty, so the adapter stops asking for more.
     */
    public final ObservableBoolean hasMore = new ObservableBoolean(true);
    /**
     * Grid columns and item spacing for the adapter; 0 leaves the adapter's own.
     */
    public final ObservableInt spanCount = new ObservableInt();
    public final ObservableInt spacing = new ObservableInt();
    /**
     * Optional header row, bound to this model like the load-more row.
     */
    public final Section header = new Section();
    /**
     * Optional footer row below the items, bound to this model like the header.
     */
    public final Section footer = new Section();
    /**
     * Root views of the header and footer rows, set by BindingAdapter once inflated.
     */
    public View headerView;
    public View footerView;
    /**
     * Handed to every row through ItemViewModel.setParams.
     */
    public Object itemParams;

    public ListDataSource() {
        // A failed next page is asked for again on the next loadMore.
        loadState.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyID) {
                // Example: loadMore moves page from 2 to 3; if that load ends in state 3, page
                // drops back to 2 and the next loadMore asks for 3 again. A failed page-1 load
                // leaves page at 1.
                if (loadState.get() == 3 && page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * First load, with the loading indicator.
     */
    @Override
    public void loadData() {
        // Set before delegating, so the call built for this load asks for page 1.
        page = 1;
        super.loadData();
    }

    @Override
    public void refresh() {
        page = 1;
        super.refresh();
    }

    public void loadMore() {
        // Nothing is requested when paging is turned off or when an earlier page came back empty.
        if (!isLoadMoreEnabled() || !hasMore.get()) {
            return;
        }
        // Advanced before load so that the request is for the next page; the loadState listener
        // undoes this if the load fails.
        page++;
        load(true);
    }

    /**
     * false stops further pages, e.g. when a response says it was the last one.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore.set(hasMore);
    }

    /**
     * Takes one page of rows: page 1 replaces the list, later pages are appended.
     */
    public void addItems(List<T> data) {
        // Example: after a refresh, page 1 replaces all rows; after loadMore moves to page 2, its
        // rows are appended below the first page's rows.
        addItems(data, page == 1);
    }

    /**
     * @param replace true drops the current rows first, whatever the page
     */
    public void addItems(List<T> data, boolean replace) {
        if (replace) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        // Any non-empty page keeps hasMore true, even a short one; only an empty or null page
        // turns it off here.
        hasMore.set(data != null && !data.isEmpty());
        // State 2 is set only when no rows remain at all; an empty later page keeps the earlier
        // rows and does not change the state here.
        if (items.isEmpty()) {
            loadState.set(2);
        }
    }

    /**
     * Row model for a view type; BindingAdapter binds it to its layout.
     */
    @NonNull
    public abstract ItemViewModel<T> createViewHolder(int viewType);

    public int getItemViewType(int position) {
        // One view type by default; a subclass returns other types here and builds matching models
        // in createViewHolder.
        return 0;
    }

    /**
     * Layout of the load-more row; 0 means the list does not page.
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public RecyclerView.LayoutManager createLayoutManager(WeakReference<RecyclerView> view) {
        // view.get() is used directly, so the RecyclerView must still be reachable when this is
        // called.
        return new LinearLayoutManager(view.get().getContext());
    }

    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> view) {
        // The default is a vertical linear list with dividers between rows.
        return new LinearDividerDecoration(view.get().getContext(), LinearLayoutManager.VERTICAL);
    }

    /**
     * Row click; the subclass opens the row's detail.
     */
    public void onItemClick(WeakReference<View> view, T item, int position) {
    }

    /**
     * Layout holder for an optional extra row.
     */
    public static class Section {
        @LayoutRes
        private int layout;

        public void setLayout(@LayoutRes int layout) {
            this.layout = layout;
        }

        @LayoutRes
        public int getLayout() {
            return layout;
        }
    }
}
