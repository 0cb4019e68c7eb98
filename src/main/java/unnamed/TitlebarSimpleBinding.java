/*
 * Binds a plain title bar: a single TextView shows the current value of a TitleProvider's
 * observable title. There is no back button and no listener. Bit 0x1 of mDirtyFlags marks a title
 * change, 0x2 a new provider and 0x4 a full invalidate. All three share the mask 0x7 in
 * executeBindings, so any of them re-reads the title and sets the text.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binding of titlebar_simple: only the title of a TitleProvider, without a back button. The list
 * header view_header_string has the same two views and is bound the same way.
 */
public class TitlebarSimpleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ViewGroup mboundView0;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    private TitleProvider mViewModel;

    public TitlebarSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0, cast to a plain ViewGroup so any container type fits, and the
        // title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitlebarSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the title ObservableValue in slot 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        // Clears the tag mapBindings used to find the title view, as for the root above.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the mask 0x7, so this alone forces the title to be set.
                mDirtyFlags = 0x4L;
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
        // Only variable id 11 is accepted; anything else returns false.
        if (11 == variableId) {
            setViewModel((TitleProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TitleProvider ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, then schedules the pass that reads the new
        // provider's title.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public TitleProvider getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableValue<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableValue<String> title, int fieldId) {
        // Only fieldId 0 marks the title dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so title changes during the pass set bits for a later pass.
            mDirtyFlags = 0;
        }
        TitleProvider viewModel = mViewModel;
        ObservableValue<String> viewModelTitle = null;
        java.lang.String viewModelTitleValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitle
                    viewModelTitle = viewModel.getTitle();
                }
                // Runs even with a null title, so the title of a replaced or removed provider
                // stops triggering rebinds.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.getTitle.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with no provider, or a provider whose title is null, setText receives null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
