/*
 * Binds a DoctorIntroViewModel to a layout with one TextView and an included titlebar_normal
 * layout. The TextView shows the view model's introText, which is observed through local slot 0.
 * The view model itself is observed through slot 1 and is also passed to the titlebar. Change
 * callbacks and setViewModel() set dirty bits under the object lock. executeBindings() takes and
 * clears them, re-reads and shows the text on any bit, updates the titlebar's view model only on
 * the view model or rebind bit, and finally runs the titlebar's pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * Binds the introduction text and an included titlebar_normal layout. Bits: 0x1 text field, 0x2 view
 * model, 0x4 full rebind.
 */
public class TitleBinding extends TitleTextBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, 1 is the text view and 2 is the titlebar include inside the
        // root. No views are looked up by id, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"titlebar_normal"}, new int[] {2}, new int[] {R.layout.titlebar_normal});
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    @Nullable
    private final TitlebarNormalBinding titlebar;
    @NonNull
    private final RelativeLayout rootLayout;

    public TitleBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindings, View root, Object[] bindingDependencies) {
        super(bindings, root, 2
            , (android.widget.TextView) bindingDependencies[1]
            );
        // All bits stay set until invalidateAll() replaces them with 0x4 at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        this.titlebar = (TitlebarNormalBinding) bindingDependencies[2];
        setContainedBinding(this.titlebar);
        this.rootLayout = (RelativeLayout) bindingDependencies[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the rebind bit is set. The included titlebar gets its own invalidateAll() so it is refreshed
        // too.
        synchronized(this) {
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
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((DoctorIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DoctorIntroViewModel ViewModel) {
        // Observation slot 1 follows the new view model. Slot 0 moves to the new view model's
        // introText on the next executeBindings().
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((DoctorIntroViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The object here is the introText field registered in slot 0.
     */
    private boolean onChangeTitleText(ObservableValue<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DoctorIntroViewModel ViewModel, int fieldId) {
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
        long dirtyFlags = 0;
        String titleValue = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DoctorIntroViewModel ViewModel = this.viewModel;
        // Every bit re-reads the text: a text change (0x1), a new view model (0x2) or a rebind
        // (0x4). With a null view model, slot 0 is registered with null and the text is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
            final ObservableValue<String> title = (ViewModel != null) ? ViewModel.introText : null;
            updateRegistration(0, title);
            if (title != null) {
                titleValue = title.getValue();
            }
        }
        // Example: only introText changed, so the flags are 0x1. 0x1 & 0x6 is 0, so the titlebar
        // keeps its view model, while 0x1 & 0x7 still updates the text.
        if ((dirtyFlags & 0x6L) != 0) {
            titlebar.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // Runs after setViewModel() above, so the titlebar binds the value it was just given.
        executeBindingsOn(titlebar);
    }
}
