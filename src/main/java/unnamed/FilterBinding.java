/*
 * Binds a layout holding a content LinearLayout, a FilterNormalView and an included
 * titlebar_normal layout to a GoodAnswerListViewModel. The constructor resolves the views through
 * mapBindings and then calls invalidateAll(), which marks this binding for a full rebind and
 * invalidates the titlebar as well. setViewModel() and the change callbacks OR bits into
 * mDirtyFlags under the object lock. executeBindings() takes and clears those bits, hands the view
 * model to the titlebar when the view model bit or the rebind bit is set, and then runs the
 * titlebar's pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.FilterNormalView;

public class FilterBinding extends FilterBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots for mapBindings. The titlebar_normal include sits inside view 0, the root,
        // and fills slot 1, while slots 2 and 3 are filled by view id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"titlebar_normal"}, new int[] {1}, new int[] {R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_questions_ll_content, 2);
        sViewsWithIds.put(R.id.filter_questions, 3);
    }

    /**
     * Bits: 0x1 titlebar, 0x2 view model, 0x4 full rebind. All of them are read and cleared
     * together in executeBindings().
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public FilterBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterBinding(DataBindingComponent bindings, View root, Object[] bindingDependencies) {
        // Two local fields. Id 0 is the titlebar and id 1 is the view model, matching the cases in
        // onFieldChange().
        super(bindings, root, 2
            , (android.widget.LinearLayout) bindingDependencies[2]
            , (FilterNormalView) bindingDependencies[3]
            , (TitlebarNormalBinding) bindingDependencies[1]
            );
        // All bits stay set until invalidateAll() narrows the flags to the rebind bit at the end
        // of the constructor.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindingDependencies[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Rebind bit only. The titlebar is refreshed through its own invalidateAll().
                this.mDirtyFlags = 0x4L;
        }
        this.titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The titlebar's own pending work counts too, since executeBindings() runs it through
        // executeBindingsOn().
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((GoodAnswerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoodAnswerListViewModel ViewModel) {
        // Moves observation slot 1 to the new view model, so its later changes arrive in
        // onFieldChange() with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Id 11 is the same variable id that setVariable() accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((TitlebarNormalBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((GoodAnswerListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitlebar(TitlebarNormalBinding Titlebar, int fieldId) {
        if (fieldId == 0) {
            // Sets bit 0x1, which the mask in executeBindings() leaves out. This bit alone causes no view
            // update.
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(GoodAnswerListViewModel ViewModel, int fieldId) {
        // fieldId 0 is the only change id acted on. Any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being updated therefore sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoodAnswerListViewModel ViewModel = this.viewModel;
        // Example: setViewModel() sets 0x2, and 0x2 & 0x6 is non-zero, so the titlebar receives
        // the new view model. A titlebar change alone (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            titlebar.setViewModel(ViewModel);
        }
        // Runs the titlebar's bindings after its view model has been set, so it binds the current
        // value in this same pass.
        executeBindingsOn(titlebar);
    }
}
