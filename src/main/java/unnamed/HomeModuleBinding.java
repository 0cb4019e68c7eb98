/*
 * Fills a home module tile from a HomeModuleItemViewModel. The item bean's icon and name go to the
 * image and title, and the model's badge text and visibility go to the count text. Changes to the
 * observed model set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings then reads the
 * model and its item and writes all four view properties in one pass.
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
import com.selledex.doctor.bean.HomeModuleBean;

public class HomeModuleBinding extends HomeModuleBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The badge container is found by this id and placed in slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.fragment_home_iv_icon_and_badge, 4);
    }

    @NonNull
    private final RelativeLayout moduleRoot;
    private long mDirtyFlags = -1;

    public HomeModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The views taken from slots 1 to 3 and the root have their tags cleared.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.moduleRoot = (RelativeLayout) bindings[0];
        this.moduleRoot.setTag(null);
        this.countText.setTag(null);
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
        if (13 == variableId) {
            // Only id 13 is accepted; the value must be a HomeModuleItemViewModel.
            setViewModel((HomeModuleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeModuleItemViewModel viewModel) {
        // Observes the model at index 0, so its notifications come back through onFieldChange.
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
                return onChangeViewModel((HomeModuleItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(HomeModuleItemViewModel ViewModel, int fieldId) {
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
        int iconInt = 0;
        String viewModelBadgeText = null;
        // Stays 0 when there is no model, and 0 is View.VISIBLE, so the count text then shows with
        // null text.
        int countTextAndroidVisibilityViewGONEAndroidVisibilityViewVISIBLE = 0;
        HomeModuleBean viewModelBNameInt = null;
        int viewModelBIconInt = 0;
        HomeModuleItemViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.visibility
                countTextAndroidVisibilityViewGONEAndroidVisibilityViewVISIBLE = viewModel.getVisibility();
                // read viewModel.badgeText
                viewModelBadgeText = viewModel.getBadgeText();
                // read viewModel.getItem()
                viewModelBNameInt = viewModel.getItem();
            }


            // If the item is null, icon and name both stay 0.
            if (viewModelBNameInt != null) {
                // read viewModel.getItem().name
                iconInt = viewModelBNameInt.name;
                // read viewModel.getItem().icon
                viewModelBIconInt = viewModelBNameInt.icon;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The item's icon int is passed unchanged to ViewUtils.setImageRes.
            ViewUtils.setImageRes(this.icon, viewModelBIconInt);
            // The name field is an int, so this call uses TextView.setText(int), which treats it
            // as a string resource id rather than as text.
            this.titleText.setText(iconInt);
            TextViewBindingAdapter.setText(this.countText, viewModelBadgeText);
            // The visibility int comes straight from the model, with no mapping here.
            this.countText.setVisibility(countTextAndroidVisibilityViewGONEAndroidVisibilityViewVISIBLE);
        }
    }

}
