/*
 * Binds an address edit form to an AddressEditViewModel; the form has description and location
 * fields, a confirm button and an included title bar. Three local slots are observed: 0 for the
 * model's descText, 1 for its locationText and 2 for the model itself. These give dirty bits 1, 2
 * and 4, plus bit 8 for a full invalidation. executeBindings uses the bits to pick which jobs to
 * redo: rewiring the click listener and both text watchers, refreshing the description text, or
 * refreshing the location text. Edits flow back to the model through the watchers, and the confirm
 * button calls save.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

public class FormBinding extends FormBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Five slots: 0 is the root, 1 the description field, 2 the location field, 3 the confirm
        // button and 4 the title bar include. No view is looked up by id alone, so VIEWS_WITH_IDS
        // is null.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{4}, new int[]{R.layout.titlebar_normal});
        VIEWS_WITH_IDS = null;
    }

    /**
     * The three listener holders are created lazily on the first bind that has a model, then
     * reused.
     */
    private CodeTextWatcher codeWatcher;
    private ConfirmClickListener confirmListener;
    private PhoneTextWatcher phoneWatcher;
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitlebarNormalBinding titleBar;

    public FormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the slots the registration calls use: 0 and 1 for the two
        // texts, 2 for the model.
        super(bindingComponent, root, 3, (Button) bindings[3], (EditText) bindings[1], (EditText) bindings[2]);
        confirmButton.setTag(null);
        descEdit.setTag(null);
        locationEdit.setTag(null);
        titleBar = (TitlebarNormalBinding) bindings[4];
        setContainedBinding(titleBar);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-invalidation bit; it falls inside every mask tested in
            // executeBindings, so each step reruns.
            dirtyFlags = 8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        if (titleBar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        switch (variableId) {
            case 11:
                setViewModel((AddressEditViewModel) variable);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    public void setViewModel(@Nullable AddressEditViewModel viewModel) {
        // The model takes slot 2. Its text holders are registered separately in executeBindings,
        // because they are read from whichever model is current.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slots 0 and 1 receive the observable text holders, so a change to either value
                // dirties only its own bit.
                return onChangeDescText((ObservableValue<String>) object, fieldId);
            case 1:
                return onChangeLocationText((ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeViewModel((AddressEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDescText(ObservableValue<String> DescText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLocationText(ObservableValue<String> LocationText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AddressEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0L;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        CodeTextWatcher viewModelCodeChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener = null;
        PhoneTextWatcher viewModelPhoneChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener = null;
        ConfirmClickListener viewModelOnClickConfirmAndroidViewViewOnClickListener = null;
        AddressEditViewModel viewModel = this.viewModel;
        String viewModelDescTextGetValue = null;
        String viewModelLocationTextGetValue = null;
        ObservableValue<String> viewModelDescText = null;
        ObservableValue<String> viewModelLocationText = null;

        // 15 covers all four bits; with the flags at 0 the whole computation is skipped.
        if ((dirtyFlagsLocal & 15L) != 0) {
            // 12 is bits 4 and 8, so the listeners are rebuilt only for a new model or a full
            // invalidation, never for a text change alone.
            if ((dirtyFlagsLocal & 12L) != 0 && viewModel != null) {
                if (codeWatcher == null) {
                    codeWatcher = new CodeTextWatcher();
                }
                viewModelCodeChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener = codeWatcher.setViewModel(viewModel);
                if (confirmListener == null) {
                    confirmListener = new ConfirmClickListener();
                }
                viewModelOnClickConfirmAndroidViewViewOnClickListener = confirmListener.setViewModel(viewModel);
                if (phoneWatcher == null) {
                    phoneWatcher = new PhoneTextWatcher();
                }
                viewModelPhoneChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener = phoneWatcher.setViewModel(viewModel);
            }
            // 13 is bits 1, 4 and 8. Re-registering slot 0 on the current model's descText moves
            // the observer when the model changes; with a null model it registers null and the
            // text stays null.
            if ((dirtyFlagsLocal & 13L) != 0) {
                if (viewModel != null) {
                    viewModelDescText = viewModel.descText;
                }
                updateRegistration(0, viewModelDescText);

                if (viewModelDescText != null) {
                    viewModelDescTextGetValue = viewModelDescText.getValue();
                }
            }
            // 14 is bits 2, 4 and 8. For example, a location change from the model sets the flags
            // to 2; 2 & 12 and 2 & 13 are both 0, so only this block and the location setText run.
            if ((dirtyFlagsLocal & 14L) != 0) {
                if (viewModel != null) {
                    viewModelLocationText = viewModel.locationText;
                }
                updateRegistration(1, viewModelLocationText);

                if (viewModelLocationText != null) {
                    viewModelLocationTextGetValue = viewModelLocationText.getValue();
                }
            }
        }
        if ((dirtyFlagsLocal & 12L) != 0) {
            this.confirmButton.setOnClickListener(viewModelOnClickConfirmAndroidViewViewOnClickListener);
            // PhoneTextWatcher is attached to descEdit and calls onDescChanged; CodeTextWatcher is
            // attached to locationEdit and calls onLocationChanged.
            TextViewBindingAdapter.setTextWatcher(this.descEdit, (TextViewBindingAdapter.BeforeTextChanged) (null), (TextViewBindingAdapter.OnTextChanged) (null), viewModelPhoneChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener, (InverseBindingListener) (null));
            TextViewBindingAdapter.setTextWatcher(locationEdit, (TextViewBindingAdapter.BeforeTextChanged) (null), (TextViewBindingAdapter.OnTextChanged) (null), viewModelCodeChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener, (InverseBindingListener) (null));
            this.titleBar.setViewModel(viewModel);
        }
        // A watcher installed on an earlier or the current pass is still on the field, so a value
        // that actually changes the text is also reported back through the model's change handler.
        if ((dirtyFlagsLocal & 13L) != 0) {
            TextViewBindingAdapter.setText(this.descEdit, viewModelDescTextGetValue);
        }
        if ((dirtyFlagsLocal & 14L) != 0) {
            TextViewBindingAdapter.setText(locationEdit, viewModelLocationTextGetValue);
        }
        executeBindingsOn(titleBar);
    }

    public static class PhoneTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private AddressEditViewModel viewModel;

        public PhoneTextWatcher setViewModel(AddressEditViewModel value) {
            viewModel = value;
            // Returning null for a null model lets executeBindings install nothing rather than a
            // watcher that would call into null.
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            viewModel.onDescChanged(arg0);
        }
    }

    public static class CodeTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private AddressEditViewModel viewModel;

        public CodeTextWatcher setViewModel(AddressEditViewModel value) {
            viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            viewModel.onLocationChanged(arg0);
        }
    }

    public static class ConfirmClickListener implements android.view.View.OnClickListener {

        private AddressEditViewModel viewModel;

        public ConfirmClickListener setViewModel(AddressEditViewModel value) {
            viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's save.
            viewModel.save(arg0);
        }
    }

}
