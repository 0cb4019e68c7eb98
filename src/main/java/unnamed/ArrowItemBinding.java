/*
 * Writes a TemplateAmItemViewModel's title and description into two text views of an arrow list
 * item. A four-slot view array is mapped from the root, with slot 3 filled by the arrow_right id.
 * setViewModel stores and observes the model and marks bit 0x1, and invalidateAll marks bit 0x2.
 * executeBindings rewrites both texts whenever either bit was pending.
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

public class ArrowItemBinding extends ArrowItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_right, 3);
    }

    @NonNull
    private final RelativeLayout arrowRoot;
    /**
     * -1 means every bit is set; the constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private long mDirtyFlags = -1;

    public ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ArrowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Title, root and subtitle have their tags cleared; the icon is not touched here.
        this.titleText.setTag(null);
        this.arrowRoot = (RelativeLayout) bindings[0];
        this.arrowRoot.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass writes the texts even before a model is set,
        // leaving them null.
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
        if (13 == variableId) {
            setViewModel((TemplateAmItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TemplateAmItemViewModel viewModel) {
        // Index 0 is the only observed slot, matching the count of 1 given to the base
        // constructor.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that variable 13 changed, then schedules a
        // pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TemplateAmItemViewModel) object, fieldId);
            // Unknown local field ids report no change, so no pass is scheduled for them.
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(TemplateAmItemViewModel ViewModel, int fieldId) {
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
        synchronized (this) {
            // Copying and clearing under the lock keeps a concurrent setViewModel from losing its
            // bit, which lands in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelDesc = null;
        TemplateAmItemViewModel viewModel = this.mViewModel;

        // Mask 0x3 covers both the model bit and the invalidate bit; for example, flags 0x1 after
        // setViewModel pass this test, and so do flags 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {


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
