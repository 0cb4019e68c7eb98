/*
 * Binds the refreshable list layout to a ListDataSource by handing the model to an included
 * loading status layout. The constructor maps four views from the root, stores the swipe and list
 * views in the base class, and calls invalidateAll(), so the first executeBindings() pushes the
 * model down. setViewModel() and property changes on the model set bit 0x1 of dirtyFlags, and
 * invalidateAll() sets 0x2. executeBindings() clears the flags and, if either bit was set, gives
 * the model to the included binding before running that binding's own pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.selledex.doctor.R;

public class FragmentRecyclerBinding3Impl extends FragmentRecyclerBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_loading_status"}, new int[]{1}, new int[]{R.layout.layout_loading_status});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gm_recycler_swipe_refresh, 2);
        sViewsWithIds.put(R.id.gm_recycler_view, 3);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final LoadingStatusBinding layoutLoadingStatusBinding;

    private long dirtyFlags = -1L;

    public FragmentRecyclerBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, with id 0, which setViewModel() registers for the
        // ListDataSource.
        super(bindingComponent, root, 1
                , (SwipeRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]
        );
        this.layoutLoadingStatusBinding = (LoadingStatusBinding) bindings[1];
        setContainedBinding(this.layoutLoadingStatusBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the loading
        // status views.
        layoutLoadingStatusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoadingStatusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the only variable id accepted; any other id returns false and leaves the model
        // unchanged.
        if (11 == variableId) {
            setViewModel((ListDataSource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ListDataSource ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ListDataSource) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ListDataSource ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the model dirty; notices for other property ids return false
            // and schedule no rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListDataSource viewModel = this.viewModel;

        // 0x3 covers both the model bit and the full-rebind bit, so after invalidateAll() (0x2)
        // the current model, even null, is passed on again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutLoadingStatusBinding.setViewModel(viewModel);
        }
        executeBindingsOn(layoutLoadingStatusBinding);
    }
}
