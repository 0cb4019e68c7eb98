/*
 * Data binding for a title bar that takes year and month texts, a right text and icon, and back,
 * previous and right click actions from a PageViewModel. setViewModel and changes to the three
 * observed ObservableValue fields each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits, re-reads only the parts whose masks match and
 * pushes texts, listeners and the icon onto the views. The bits are 0x1 year, 0x2 month, 0x4 right
 * text, 0x8 view model and 0x10 full invalidate.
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

/**
 * Binding of titlebar_date: back button, the previous-page arrow, year and month of the shown page and a
 * right action with its icon, all from a PageViewModel.
 */
public class TitlebarDateBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views, so
     * mapBindings fills only the seven bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView yearText;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final ImageView rightImage;
    // variables
    @Nullable
    private PageViewModel mViewModel;
    // listeners
    private OnBackClickListenerImpl mOnBackClickListenerImpl;
    /**
     * Each listener object is created once, then only re-pointed at the current view model, so a
     * rebind does not allocate new listeners.
     */
    private OnLeftClickListenerImpl mOnLeftClickListenerImpl;
    private OnRightClickListenerImpl mOnRightClickListenerImpl;

    public TitlebarDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 7 bound views into an array indexed 0 to 6, which the
        // private constructor unpacks in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitlebarDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding can register: 0 year text, 1 month
        // text, 2 right text, matching onFieldChange.
        super(bindingComponent, root, 3);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each view's tag is cleared after lookup, and setRootTag then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        this.leftImage = (ImageView) bindings[2];
        this.leftImage.setTag(null);
        this.yearText = (TextView) bindings[3];
        this.yearText.setTag(null);
        this.monthText = (TextView) bindings[4];
        this.monthText.setTag(null);
        this.rightText = (TextView) bindings[5];
        this.rightText.setTag(null);
        this.rightImage = (ImageView) bindings[6];
        this.rightImage.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which is in every mask, so the first executeBindings pass reads every
        // property of the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so pending bits are replaced. Nothing is lost, because
                // 0x10 alone makes every section rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a change not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is handled. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (11 == variableId) {
            setViewModel((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model re-reads all three texts and re-attaches
            // the listeners and the icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public PageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0, 1 and 2 map to year, month
        // and right text. An unknown slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeYearText((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeMonthText((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeRightText((ObservableValue<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeYearText(ObservableValue<String> yearText, int fieldId) {
        // Only fieldId 0 marks the year dirty and asks for a rebind; any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMonthText(ObservableValue<String> monthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightText(ObservableValue<String> rightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while this pass
        // runs therefore sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageViewModel viewModel = mViewModel;
        ObservableValue<String> viewModelYearText = null;
        java.lang.String viewModelYearTextValue = null;
        ObservableValue<String> viewModelMonthText = null;
        java.lang.String viewModelMonthTextValue = null;
        ObservableValue<String> viewModelRightText = null;
        java.lang.String viewModelRightTextValue = null;
        OnBackClickListenerImpl viewModelBackClickListener = null;
        OnLeftClickListenerImpl viewModelLeftClickListener = null;
        OnRightClickListenerImpl viewModelRightClickListener = null;
        int viewModelRightIcon = 0;

        // 0x19 = 0x10 | 0x8 | 0x1, so the year is re-read on a full invalidate, a new model or a
        // year change. For example, a month-only change leaves 0x2, which fails this test (0x2 &
        // 0x19 = 0) but passes 0x1a.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getYearText
                    viewModelYearText = viewModel.getYearText();
                }
                // updateRegistration runs even when the model or its observable is null, so slot 0
                // always follows whatever the current model returns and stops listening to the old
                // observable.
                updateRegistration(0, viewModelYearText);

                if (viewModelYearText != null) {
                    // read viewModel.getYearText.getValue()
                    viewModelYearTextValue = viewModelYearText.getValue();
                }
        }

        // 0x1a = 0x10 | 0x8 | 0x2; the month text follows the same steps as the year, in slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMonthText
                    viewModelMonthText = viewModel.getMonthText();
                }
                updateRegistration(1, viewModelMonthText);

                if (viewModelMonthText != null) {
                    // read viewModel.getMonthText.getValue()
                    viewModelMonthTextValue = viewModelMonthText.getValue();
                }
        }

        // 0x1c = 0x10 | 0x8 | 0x4; the right text follows the same steps, in slot 2.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRightText
                    viewModelRightText = viewModel.getRightText();
                }
                updateRegistration(2, viewModelRightText);

                if (viewModelRightText != null) {
                    // read viewModel.getRightText.getValue()
                    viewModelRightTextValue = viewModelRightText.getValue();
                }
        }
        // Listeners and the icon depend only on the model itself, so 0x18 skips them when just an
        // observable text changed. With a null model they stay null and the icon id stays 0.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onBackClick
                    viewModelBackClickListener = ((mOnBackClickListenerImpl == null) ? (mOnBackClickListenerImpl = new OnBackClickListenerImpl()) : mOnBackClickListenerImpl).setValue(viewModel);
                    // read viewModel::onLeftClick
                    viewModelLeftClickListener = ((mOnLeftClickListenerImpl == null) ? (mOnLeftClickListenerImpl = new OnLeftClickListenerImpl()) : mOnLeftClickListenerImpl).setValue(viewModel);
                    // read viewModel::onRightClick
                    viewModelRightClickListener = ((mOnRightClickListenerImpl == null) ? (mOnRightClickListenerImpl = new OnRightClickListenerImpl()) : mOnRightClickListenerImpl).setValue(viewModel);
                    // read viewModel.getRightIcon
                    viewModelRightIcon = viewModel.getRightIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Each text is pushed only when its own mask matched, so an unrelated change leaves
            // the other views untouched.
            TextViewBindingAdapter.setText(this.yearText, viewModelYearTextValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.monthText, viewModelMonthTextValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.rightText, viewModelRightTextValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null model all four views get a null listener, which removes their click
            // handling.
            this.backImage.setOnClickListener(viewModelBackClickListener);
            this.leftImage.setOnClickListener(viewModelLeftClickListener);
            this.rightText.setOnClickListener(viewModelRightClickListener);
            // The right icon is the same action as the right text (e.g. the month button).
            this.rightImage.setOnClickListener(viewModelRightClickListener);
            this.rightImage.setImageResource(viewModelRightIcon);
        }
    }
    // Listener Stub Implementations
    public static class OnBackClickListenerImpl implements android.view.View.OnClickListener {
        private PageViewModel value;
        /**
         * Re-points the shared listener and returns it, or returns null when the model is null so
         * the view gets no listener. onClick therefore only runs with a non-null value.
         */
        public OnBackClickListenerImpl setValue(PageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0);
        }
    }
    // Listener Stub Implementations
    public static class OnLeftClickListenerImpl implements android.view.View.OnClickListener {
        private PageViewModel value;
        /**
         * Same pattern as the back listener, forwarding to onLeftClick.
         */
        public OnLeftClickListenerImpl setValue(PageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLeftClick(arg0);
        }
    }
    // Listener Stub Implementations
    public static class OnRightClickListenerImpl implements android.view.View.OnClickListener {
        private PageViewModel value;
        /**
         * Same pattern again, shared by the right text and the right icon, forwarding to
         * onRightClick.
         */
        public OnRightClickListenerImpl setValue(PageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRightClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
