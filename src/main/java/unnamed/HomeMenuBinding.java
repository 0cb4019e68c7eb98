/*
 * Binds a MainTabViewModel to a RelativeLayout holding an included home menu bar, a divider, a top
 * view and a content FrameLayout, and only the bar receives the model. The model is observed as
 * local field 1, so its notifications, along with setViewModel and invalidateAll(), set dirty bits
 * under a lock. executeBindings() copies and clears those bits, re-sets the bar's model when the
 * model or full-rebind bit is present, and always runs the bar's own pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;

public class HomeMenuBinding extends BaseHomeMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Five slots: 0 is the root RelativeLayout, 1 the included layout_home_menu, and 2, 3 and
        // 4 the views with ids main_bottom_divider, main_top_view and main_ll_content.
        INCLUDES.setIncludes(0
                , new String[] {"layout_home_menu"}
                , new int[] {1}
                , new int[] {R.layout.layout_home_menu});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.main_bottom_divider, 2);
        VIEWS_WITH_IDS.put(R.id.main_top_view, 3);
        VIEWS_WITH_IDS.put(R.id.main_ll_content, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public HomeMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private HomeMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, 0 for the title bar and 1 for the view model. The base takes content
        // before topView, so slot 4 is passed before slot 3 here.
        super(bindingComponent, root, 2
                , (HomeMenuLayoutBinding) bindings[1]
                , (View) bindings[2]
                , (FrameLayout) bindings[4]
                , (View) bindings[3]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, because invalidateAll() dereferences titleBar, which the super call set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty bits: 0x1 title bar, 0x2 view model, 0x4 full rebind. The assignment leaves
            // the first pass with only 0x4.
            mDirtyFlags = 0x4L;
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
            setViewModel((MainTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainTabViewModel ViewModel) {
        // Local field 1 matches case 1 in onFieldChange(int, Object, int).
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((HomeMenuLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((MainTabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(HomeMenuLayoutBinding TitleBar, int fieldId) {
        // Only fieldId 0 sets 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MainTabViewModel ViewModel, int fieldId) {
        // A model notification with fieldId 0 sets 0x2, so the bar is handed the model again;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        MainTabViewModel viewModel = this.viewModel;
        // 0x6 leaves out the title bar bit. A pass with only 0x1 skips re-setting the model but
        // still runs the bar's pending work below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(viewModel);
        }
        executeBindingsOn(this.titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
