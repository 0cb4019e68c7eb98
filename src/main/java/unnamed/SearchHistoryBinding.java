/*
 * Binds one search history row: the item string of the observed SearchHistoryItemViewModel is
 * written into the title text. The icon image is only looked up by ID and is not bound.
 * setSearchHistory and whole-object change notifications set 0x1, and invalidateAll sets 0x2.
 * executeBindings consumes both bits under the object lock and sets the title when either is
 * present; a null model clears the title.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

public class SearchHistoryBinding extends BaseSearchHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon has no binding expression, so it is found by its ID and placed in slot 2 of the
     * three-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.searchHistory_iv_icon, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // dirty flag
    private    long mDirtyFlags = -1L;
    public SearchHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root layout and slot 1 the title, both found by binding tag. Only these
        // two tags are cleared; the icon, found by ID, keeps its own.
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass runs even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 0x2 alone already selects every binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted; a model of another class fails the cast with
        // ClassCastException.
        if (13 == variableId) {
            setSearchHistory((SearchHistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchHistory(@Nullable SearchHistoryItemViewModel SearchHistory) {
        // Observes the model in slot 0, so its whole-object notifications reach
        // onSearchHistoryChange.
        updateRegistration(0, SearchHistory);
        this.searchHistory = SearchHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable,
            int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onSearchHistoryChange((SearchHistoryItemViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onSearchHistoryChange(SearchHistoryItemViewModel SearchHistory, int fieldId) {
        switch (fieldId) {
            // Only id 0 marks the row dirty; property-specific ids return false and do not refresh
            // the title.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // dirty flag
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // binding raises bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String searchHistoryKeyword = null;
        SearchHistoryItemViewModel searchHistory = this.searchHistory;

        if ((dirtyFlags & 0x3L) != 0) {



                // getItem's result is used directly as the title string.
                if (searchHistory != null) {
                    // read searchHistory.keyword
                    searchHistoryKeyword = searchHistory.getItem();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, searchHistoryKeyword);
        }
    }
}
