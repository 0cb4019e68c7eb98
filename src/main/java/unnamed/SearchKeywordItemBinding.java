/*
 * Binds a SearchKeywordHolder to a keyword row by writing the holder's item string into the
 * HighlightTextView; the two image views are only captured, never updated. setViewModel or a
 * view-model notification sets bit 0x1 and requests a rebind. invalidateAll sets 0x2, and
 * executeBindings consumes either bit under the lock before writing the text.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selledex.doctor.R;

public class SearchKeywordItemBinding extends SearchKeywordBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both image views have ids but no bound values, so they are mapped by id into slots 2 and
        // 3 of the four-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchKeyword_iv_icon, 2);
        sViewsWithIds.put(R.id.searchKeyword_iv_arrow, 3);
    }
    private long dirtyFlags = -1L;

    public SearchKeywordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchKeywordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container and slot 1 the keyword text; the images come from the id-mapped
        // slots, arrow before icon in parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.selledex.doctor.ui.views.HighlightTextView) bindings[1]
            );
        this.container.setTag(null);
        this.keywordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which makes the next pass rewrite the
                // keyword.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 is the only one accepted; other ids return false.
        if (13 == variableId) {
            setViewModel((SearchKeywordHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchKeywordHolder viewModel) {
        // Moves observation at local field 0 to the new holder before storing it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchKeywordHolder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchKeywordHolder object, int fieldId) {
        switch (fieldId) {
            case 0 : {
                // Only field id 0 marks the row dirty and returns true.
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the write are kept for another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelKeyword = null;
        SearchKeywordHolder viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null holder leaves the keyword null, and that null is still written to the
                    // text view.
                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword = viewModel.getItem();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Set directly on the HighlightTextView rather than through TextViewBindingAdapter, so
            // every pass reaches the view's own setText.
            this.keywordText.setText(viewModelKeyword);
        }
    }
}
