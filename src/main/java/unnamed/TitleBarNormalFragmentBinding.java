/*
 * Hands a DoctorProtocolListViewModel to an included normal title bar. This binding also observes
 * the model as local field 0. A change reported with fieldId 0 sets the same 0x1 bit as
 * setViewModel and requests a rebind, so executeBindings() re-sets the bar's model after the model
 * announces a change. Each pass copies and clears the bits under a lock and ends by running the
 * bar's own pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

/**
 * Binds a layout that includes a titlebar_normal bar and a fragment_recycler view, and forwards
 * its view model to the bar. Dirty bits: 0x1 means the view model was set, 0x2 means a full rebind
 * from invalidateAll().
 */
public class TitleBarNormalFragmentBinding extends FrameContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Three slots: 0 is the root LinearLayout, 1 the included titlebar_normal binding, and 2
        // the view with id fragment_recycler, passed up as the FrameLayout.
        INCLUDES.setIncludes(0
                , new String[] {"titlebar_normal"}
                , new int[] {1}
                , new int[] {R.layout.titlebar_normal});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fragment_recycler, 2);
    }
    // views
    @Nullable
    private final TitlebarNormalBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;

    public TitleBarNormalFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private TitleBarNormalFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0 for the view model, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                ,(FrameLayout) bindings[2]);
        this.titleBar = (TitlebarNormalBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the titleBar assignment, since invalidateAll() dereferences it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. It runs in the constructor after the all-ones field
            // initializer, so the first pass sees only 0x2, which the 0x3 mask in executeBindings() includes.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // Only id 11 is handled, and a value that is not this model type fails the cast.
            setViewModel((DoctorProtocolListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DoctorProtocolListViewModel ViewModel) {
        // Moves the watch on local field 0 to this model; a null model only drops the old one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DoctorProtocolListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DoctorProtocolListViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts. Any other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorProtocolListViewModel viewModel = this.viewModel;
        // Example: a model notification leaves 0x1, and 0x1 & 0x3 = 0x1, so the bar is re-set with
        // the same model object.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBar.setViewModel(viewModel);
        }
        // Runs every pass so the bar's own changes apply even when no bits are set here.
        executeBindingsOn(this.titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
