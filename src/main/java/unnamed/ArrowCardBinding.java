/*
 * Shows a TemplatePmItemViewModel's title and description in the card's two text views. Setting
 * the model registers it for change callbacks and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears those bits. When either bit is set it reads both strings
 * and writes them, so text appears only after a binding pass.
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

public class ArrowCardBinding extends ArrowCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This id fills slot 3 of the mapped view array, and that slot becomes the icon.
        sViewsWithIds.put(R.id.arrow_right, 3);
    }

    @NonNull
    private final RelativeLayout cardRoot;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2, so
     * hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    public ArrowCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ArrowCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (TextView) bindings[1]   // 主文字
                , (TextView) bindings[2]   // 副文字
        );
        // Views already held in fields have their tags cleared.
        this.titleText.setTag(null);
        this.cardRoot = (RelativeLayout) bindings[0];
        this.cardRoot.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than 13 is rejected with false and leaves the model unchanged.
        if (13 == variableId) {
            setViewModel((TemplatePmItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TemplatePmItemViewModel viewModel) {
        // Registering at index 0 makes the model's change events reach onFieldChange as
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TemplatePmItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TemplatePmItemViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty; other field ids return false and bind nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags inside the lock means a change that arrives mid-pass sets new bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelDesc = null;
        TemplatePmItemViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no model both strings stay null, and both text views are cleared.
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.desc
                viewModelDesc = viewModel.getDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDesc);
        }
    }

}
