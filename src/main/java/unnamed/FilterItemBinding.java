/*
 * Binds a FilterItemHolder's FilterItemBean to a single title view, setting both its text and its
 * color. The model is observed at local field 0. A change to it, or a call to invalidateAll, marks
 * the binding dirty. executeBindings then reads the bean's name and isSelectable flag and chooses
 * one of two color resources by that flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.FilterItemBean;

public class FilterItemBinding extends FilterItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id; the two slots are the root LinearLayout at 0 and the title
        // view at 1.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout filterRoot;
    /**
     * The constructor replaces this with 0x2 through invalidateAll; bit 0x1 marks a new or changed
     * model.
     */
    private long mDirtyFlags = -1;

    public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.filterRoot = (LinearLayout) bindings[0];
        this.filterRoot.setTag(null);
        this.tvTitle.setTag(null);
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
        // Variable id 13 is the only one accepted; its value must be a FilterItemHolder, or the
        // cast throws ClassCastException.
        if (13 == variableId) {
            setViewModel((FilterItemHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FilterItemHolder viewModel) {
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
                return onChangeViewModel((FilterItemHolder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FilterItemHolder ViewModel, int fieldId) {
        // A fieldId of 0 sets the model bit; other ids return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvTitleAndroidColorTextViewTvTitleJavaLangObjectNullAndroidColorTextViewTvTitleJavaLangObjectAndroidColorColorPrimary = 0;
        boolean isSelectable = false;
        String filterItemBNameAndroidStringTextViewTvTitleJavaLangObjectNull = null;
        FilterItemBean filterItemB = null;
        FilterItemHolder viewModel = this.mViewModel;

        // Either pending bit causes the bean to be read afresh; both the holder and its item may
        // be null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.getItem()
                filterItemB = viewModel.getItem();
            }


            // With a null holder or item, isSelectable stays false and the name stays null.
            if (filterItemB != null) {
                // read viewModel.getItem().isSelectable
                isSelectable = filterItemB.isSelectable;
                // read viewModel.getItem().name
                filterItemBNameAndroidStringTextViewTvTitleJavaLangObjectNull = filterItemB.name;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isSelectable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read isSelectable ? @color/filter_item_text_selected : @color/sel_filter_item_text
            tvTitleAndroidColorTextViewTvTitleJavaLangObjectNullAndroidColorTextViewTvTitleJavaLangObjectAndroidColorColorPrimary = isSelectable ? getColorFromResource(tvTitle, R.color.filter_item_text_selected) : getColorFromResource(tvTitle, R.color.sel_filter_item_text);
        }
        // For example, an item with isSelectable true gets its name and the
        // filter_item_text_selected color; with no holder the text is null and the color comes
        // from sel_filter_item_text.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, filterItemBNameAndroidStringTextViewTvTitleJavaLangObjectNull);
            // The value is a color int already resolved by getColorFromResource, not a resource
            // id, so setTextColor(int) receives an actual color.
            this.tvTitle.setTextColor(tvTitleAndroidColorTextViewTvTitleJavaLangObjectNullAndroidColorTextViewTvTitleJavaLangObjectAndroidColorColorPrimary);
        }
    }

}
