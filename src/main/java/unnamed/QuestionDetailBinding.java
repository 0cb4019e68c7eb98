/*
 * Binds a layout holding a FrameLayout content area and an included titlebar_normal layout to a
 * QuestionDetailViewModel, whose only use here is being handed to the titlebar. The constructor
 * resolves the views through mapBindings, attaches the titlebar as a contained binding and calls
 * invalidateAll(). setViewModel() and the view model's change callback set bit 0x1, and
 * invalidateAll() sets bit 0x2. executeBindings() clears both, passes the view model to the
 * titlebar when either was set, and then runs the titlebar's bindings.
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

public class QuestionDetailBinding extends QuestionDetailBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the titlebar include inside the root at 1, and the content
        // frame found by id at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"titlebar_normal"}, new int[] {1}, new int[] {R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_detail_content, 2);
    }

    private long mDirtyFlags;
    @Nullable
    private final TitlebarNormalBinding titlebar;
    @NonNull
    private final RelativeLayout rootLayout;

    public QuestionDetailBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    private QuestionDetailBinding(DataBindingComponent bindings, View root, Object[] bindingDependencies) {
        // One local field, id 0, for the view model.
        super(bindings, root, 1
            , (android.widget.FrameLayout) bindingDependencies[2]
            );
        this.mDirtyFlags = -1;
        this.titlebar = (TitlebarNormalBinding) bindingDependencies[1];
        // Makes the included titlebar a contained binding of this one. invalidateAll() and
        // hasPendingBindings() below also reach into it.
        setContainedBinding(this.titlebar);
        this.rootLayout = (RelativeLayout) bindingDependencies[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Rebind bit only. The included titlebar is refreshed through its own invalidateAll().
                this.mDirtyFlags = 0x2L;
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
        // Pending work in the titlebar keeps this binding pending too.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable QuestionDetailViewModel ViewModel) {
        // Slot 0 now observes this view model, so its changes reach onChangeViewModel() through
        // onFieldChange().
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((QuestionDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(QuestionDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestionDetailViewModel ViewModel = this.viewModel;
        // Example: setViewModel(vm) sets 0x1, and 0x1 & 0x3 is non-zero, so the titlebar gets vm.
        // With no bits set, the titlebar still runs its own pending bindings below.
        if ((dirtyFlags & 0x3L) != 0) {
            titlebar.setViewModel(ViewModel);
        }
        executeBindingsOn(titlebar);
    }
}
