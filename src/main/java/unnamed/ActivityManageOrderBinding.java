/*
 * Binds an OrderVerifyViewModel to the order-management layout. Four observable labels fill the
 * tab radio buttons, and an observable code fills the input and decides whether the verify button
 * is enabled. Three small listener classes send clicks and text edits back to the view model.
 * setViewModel and onFieldChange only OR bits into mDirtyFlags (1 refunded, 2 verified, 4 code, 8
 * all, 16 prepaid, 32 title bar, 64 view model, 128 full refresh) and request a rebind.
 * executeBindings later takes and clears those bits under the lock, pushes only the dirty values
 * into the views, and finishes by running the title bar binding, which is handed the same view
 * model.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.ClearEditText;

public class ActivityManageOrderBinding extends ActivityManageOrderBaseBinding {

    /**
     * Describes the one included layout, the simple title bar, which sits inside the root view and
     * is stored in binding slot 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps layout ids to binding slots 9 to 14 so that mapBindings places those views in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * These listener instances are created on first use and reused afterwards; each rebind only
     * swaps the view model held inside them.
     */
    private ActivityManageOrderBinding.CodeTextWatcher mViewModelOnCodeChangedAndroidDatabindingAdaptersEtBindingAdapterTextChangeListener;
    private ActivityManageOrderBinding.OldVerifyClickListener mViewModelOldVerifyClickedAndroidViewViewOnClickListener;
    private ActivityManageOrderBinding.VerifyClickListener mViewModelOnVerifyClickedAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 128 straight
     * away.
     */
    private long mDirtyFlags = -1L;

    static {
        // The array has 15 slots: 0 is the root, 1 to 7 are the views this class writes to, 8 is
        // the included title bar and 9 to 14 are the id-mapped views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(0, new String[]{"titlebar_simple"}, new int[]{8}, new int[]{R.layout.titlebar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manageOrder_rl_verify, 9);
        sViewsWithIds.put(R.id.manageOrder_rl_scan, 10);
        sViewsWithIds.put(R.id.manageOrder_iv_scan, 11);
        sViewsWithIds.put(R.id.manageOrder_rl_verify_finish, 12);
        sViewsWithIds.put(R.id.order_home_rg_tabs, 13);
        sViewsWithIds.put(R.id.order_home_rl_content, 14);
    }

    public ActivityManageOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns the 15-slot array, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, sViewsWithIds));
    }

    private ActivityManageOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked by position: 1 code input, 2 verify button, 3 old-verify layout, 4
        // all, 5 prepaid, 6 verified and 7 refunded radio, 8 title bar, and 9 to 14 the id-mapped
        // layouts, icon and tab group. The count 7 equals the observed slots 0 to 6 that
        // onFieldChange handles.
        super(bindingComponent, root, 7, (Button) bindings[2], (ClearEditText) bindings[1], (ImageView) bindings[11], (RelativeLayout) bindings[10], (RelativeLayout) bindings[9], (RelativeLayout) bindings[12], (RelativeLayout) bindings[3], (RadioButton) bindings[4], (RadioButton) bindings[5], (RadioButton) bindings[7], (RadioButton) bindings[6], (RadioGroup) bindings[13], (RelativeLayout) bindings[14], (TitlebarSimpleBinding) bindings[8]);
        // Clears the lookup tags on every view the bindings write to, now that the references are
        // held in fields.
        this.verifyButton.setTag(null);
        this.codeInput.setTag(null);
        this.oldVerifyLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.allRadio.setTag(null);
        this.prepaidRadio.setTag(null);
        this.refundedRadio.setTag(null);
        this.verifiedRadio.setTag(null);
        // Attaches this binding to the root view, then marks everything dirty so the first
        // executeBindings fills every view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the full-refresh bit. Every mask tested in executeBindings includes it, so a
            // refresh recomputes all values.
            this.mDirtyFlags = 128L;
        }

        // The included title bar is invalidated as well, so it also refreshes on the next pass.
        this.mTitlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own dirty bits are checked first; the answer depends on the title bar
            // only when all of them are clear.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.mTitlebar.hasPendingBindings() ? true : false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Only variable id 11 is taken as the view model; any other id returns false, which tells
        // the caller the value was not used.
        if (11 != variableId) {
            handled = false;
        } else {
            this.setViewModel((OrderVerifyViewModel) value);
            handled = true;
        }

        return handled;
    }

    public void setViewModel(@Nullable OrderVerifyViewModel viewModel) {
        // Slot 6 now observes the new view model in place of the old one, so its later change
        // notifications reach onViewModelChanged.
        this.updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so a new view model refreshes all
            // labels, the code, the listeners and the title bar.
            this.mDirtyFlags |= 64L;
        }

        // Notifies listeners on this binding that variable 11 changed, before the rebind is
        // scheduled.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Slots 0 to 4 are the observable fields registered in executeBindings, slot 5 is the
        // title bar and slot 6 is the view model registered in setViewModel; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                changed = this.onRefundedLabelChanged((ObservableValue) object, fieldId);
                break;
            case 1:
                changed = this.onVerifiedLabelChanged((ObservableValue) object, fieldId);
                break;
            case 2:
                changed = this.onCodeInputChanged((ObservableValue) object, fieldId);
                break;
            case 3:
                changed = this.onAllLabelChanged((ObservableValue) object, fieldId);
                break;
            case 4:
                changed = this.onPrepaidLabelChanged((ObservableValue) object, fieldId);
                break;
            case 5:
                changed = this.onTitlebarChanged((TitlebarSimpleBinding) object, fieldId);
                break;
            case 6:
                changed = this.onViewModelChanged((OrderVerifyViewModel) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Each on...Changed handler works the same way: fieldId 0 ORs the handler's own bit into
     * mDirtyFlags and returns true so a rebind follows, and any other field id is ignored and
     * reported as unchanged.
     */
    private boolean onRefundedLabelChanged(ObservableValue<String> refundedLabel, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        }

        return changed;
    }

    private boolean onVerifiedLabelChanged(ObservableValue<String> verifiedLabel, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            changed = true;
        }

        return changed;
    }

    private boolean onCodeInputChanged(ObservableValue<String> codeInput, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            changed = true;
        }

        return changed;
    }

    private boolean onAllLabelChanged(ObservableValue<String> allLabel, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            changed = true;
        }

        return changed;
    }

    private boolean onPrepaidLabelChanged(ObservableValue<String> prepaidLabel, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            changed = true;
        }

        return changed;
    }

    /**
     * Bit 32 is in none of the masks in executeBindings, so a title bar change leads only to a
     * pass that ends in executeBindingsOn for the title bar.
     */
    private boolean onTitlebarChanged(TitlebarSimpleBinding titlebar, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            changed = true;
        }

        return changed;
    }

    /**
     * Sets bit 64, the same bit setViewModel sets, so a change notification from the view model
     * itself refreshes everything that depends on it.
     */
    private boolean onViewModelChanged(OrderVerifyViewModel viewModel, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            changed = true;
        }

        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderVerifyViewModel viewModel = this.mViewModel;
        ActivityManageOrderBinding.CodeTextWatcher codeTextWatcher;
        ActivityManageOrderBinding.OldVerifyClickListener oldVerifyClickListener;
        ActivityManageOrderBinding.VerifyClickListener verifyClickListener;
        String code;
        String allLabel;
        String prepaidLabel;
        String verifiedLabel;
        String refundedLabel;
        boolean codeComplete;
        // 223 is every bit except 32 (1+2+4+8+16+64+128). When only the title bar is dirty, all
        // value work is skipped and every local defaults to null or false.
        if ((223L & dirtyFlags) != 0L) {
            // 193 = 128 + 64 + 1, so the refunded label is re-read after a full refresh, a new
            // view model or a change to that field.
            if ((dirtyFlags & 193L) != 0L) {
                ObservableValue<String> refundedLabelField;
                if (viewModel != null) {
                    refundedLabelField = viewModel.refundedLabel;
                } else {
                    refundedLabelField = null;
                }

                // Registering slot 0 on the current field moves observation to the new model's
                // field, or clears it when the view model is null.
                this.updateRegistration(0, refundedLabelField);
                if (refundedLabelField != null) {
                    refundedLabel = refundedLabelField.getValue();
                } else {
                    refundedLabel = null;
                }
            } else {
                refundedLabel = null;
            }

            if ((dirtyFlags & 194L) != 0L) {
                ObservableValue<String> verifiedLabelField;
                if (viewModel != null) {
                    verifiedLabelField = viewModel.verifiedLabel;
                } else {
                    verifiedLabelField = null;
                }

                this.updateRegistration(1, verifiedLabelField);
                if (verifiedLabelField != null) {
                    verifiedLabel = verifiedLabelField.getValue();
                } else {
                    verifiedLabel = null;
                }
            } else {
                verifiedLabel = null;
            }

            // 192 = 128 + 64, so listeners are rebuilt only when the view model itself changes.
            // With a null view model all three stay null, and applying them later detaches the old
            // listeners from the views.
            if ((dirtyFlags & 192L) != 0L && viewModel != null) {
                ActivityManageOrderBinding.CodeTextWatcher cachedTextWatcher;
                if (this.mViewModelOnCodeChangedAndroidDatabindingAdaptersEtBindingAdapterTextChangeListener == null) {
                    cachedTextWatcher = new ActivityManageOrderBinding.CodeTextWatcher();
                    this.mViewModelOnCodeChangedAndroidDatabindingAdaptersEtBindingAdapterTextChangeListener = cachedTextWatcher;
                } else {
                    cachedTextWatcher = this.mViewModelOnCodeChangedAndroidDatabindingAdaptersEtBindingAdapterTextChangeListener;
                }

                // viewModel is non-null here, so setViewModel returns the cached instance itself.
                codeTextWatcher = cachedTextWatcher.setViewModel(viewModel);
                ActivityManageOrderBinding.OldVerifyClickListener cachedOldVerifyListener;
                if (this.mViewModelOldVerifyClickedAndroidViewViewOnClickListener == null) {
                    cachedOldVerifyListener = new ActivityManageOrderBinding.OldVerifyClickListener();
                    this.mViewModelOldVerifyClickedAndroidViewViewOnClickListener = cachedOldVerifyListener;
                } else {
                    cachedOldVerifyListener = this.mViewModelOldVerifyClickedAndroidViewViewOnClickListener;
                }

                oldVerifyClickListener = cachedOldVerifyListener.setViewModel(viewModel);
                ActivityManageOrderBinding.VerifyClickListener cachedVerifyListener;
                if (this.mViewModelOnVerifyClickedAndroidViewViewOnClickListener == null) {
                    cachedVerifyListener = new ActivityManageOrderBinding.VerifyClickListener();
                    this.mViewModelOnVerifyClickedAndroidViewViewOnClickListener = cachedVerifyListener;
                } else {
                    cachedVerifyListener = this.mViewModelOnVerifyClickedAndroidViewViewOnClickListener;
                }

                verifyClickListener = cachedVerifyListener.setViewModel(viewModel);
            } else {
                codeTextWatcher = null;
                oldVerifyClickListener = null;
                verifyClickListener = null;
            }

            // 196 = 128 + 64 + 4 covers the code field, and codeComplete is derived from it. For
            // example, "12345" has length 5 and disables the button, and a null code counts as
            // length 0.
            long codeFlags = dirtyFlags & 196L;
            if (codeFlags != 0L) {
                ObservableValue<String> codeField;
                if (viewModel != null) {
                    codeField = viewModel.codeInput;
                } else {
                    codeField = null;
                }

                this.updateRegistration(2, codeField);
                if (codeField != null) {
                    code = codeField.getValue();
                } else {
                    code = null;
                }

                // the verify button is enabled once the code has at least 10 characters
                if ((code != null ? code.length() : 0) >= 10) {
                    codeComplete = true;
                } else {
                    codeComplete = false;
                }

                if (codeFlags != 0L) {
                    if (codeComplete) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            } else {
                code = null;
                codeComplete = false;
            }

            // 200 = 128 + 64 + 8 selects the all label for re-reading.
            if ((dirtyFlags & 200L) != 0L) {
                ObservableValue<String> allLabelField;
                if (viewModel != null) {
                    allLabelField = viewModel.allLabel;
                } else {
                    allLabelField = null;
                }

                this.updateRegistration(3, allLabelField);
                if (allLabelField != null) {
                    allLabel = allLabelField.getValue();
                } else {
                    allLabel = null;
                }
            } else {
                allLabel = null;
            }

            // 208 = 128 + 64 + 16 selects the prepaid label for re-reading.
            if ((dirtyFlags & 208L) != 0L) {
                ObservableValue<String> prepaidLabelField;
                if (viewModel != null) {
                    prepaidLabelField = viewModel.prepaidLabel;
                } else {
                    prepaidLabelField = null;
                }

                this.updateRegistration(4, prepaidLabelField);
                if (prepaidLabelField != null) {
                    prepaidLabel = prepaidLabelField.getValue();
                } else {
                    prepaidLabel = null;
                }
            } else {
                prepaidLabel = null;
            }
        } else {
            codeComplete = false;
            codeTextWatcher = null;
            refundedLabel = null;
            code = null;
            prepaidLabel = null;
            verifiedLabel = null;
            allLabel = null;
            oldVerifyClickListener = null;
            verifyClickListener = null;
        }

        // The enabled state and the text both follow the code value, so they are applied together
        // under the same 196 mask.
        if ((dirtyFlags & 196L) != 0L) {
            this.verifyButton.setEnabled(codeComplete);
            TextViewBindingAdapter.setText(this.codeInput, code);
        }

        if ((dirtyFlags & 192L) != 0L) {
            this.verifyButton.setOnClickListener(verifyClickListener);
            // Only the after-change callback is installed; the before-change, on-change and
            // inverse listeners are null, so edits reach the view model through onCodeChanged and
            // the field is not written back.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, codeTextWatcher, (InverseBindingListener) null);
            this.oldVerifyLayout.setOnClickListener(oldVerifyClickListener);
            // Whenever the view model changes, the title bar receives the same one, possibly null.
            this.mTitlebar.setViewModel(viewModel);
        }

        if ((200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.allRadio, allLabel);
        }

        if ((208L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.prepaidRadio, prepaidLabel);
        }

        if ((dirtyFlags & 193L) != 0L) {
            TextViewBindingAdapter.setText(this.refundedRadio, refundedLabel);
        }

        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.verifiedRadio, verifiedLabel);
        }

        // Runs the title bar's own pending bindings at the end of every pass, even when none of
        // this binding's bits were set.
        executeBindingsOn(this.mTitlebar);
    }

    /**
     * Each listener class holds one view model and sends its event to it. setViewModel returns
     * null for a null model, so the result can go straight to the view and clear the listener.
     */
    public static class OldVerifyClickListener implements View.OnClickListener {

        private OrderVerifyViewModel viewModel;

        public ActivityManageOrderBinding.OldVerifyClickListener setViewModel(OrderVerifyViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to oldVerifyLayout; a click is handed to the view model's
            // onOldVerifyClicked.
            this.viewModel.onOldVerifyClicked(view);
        }
    }

    public static class CodeTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private OrderVerifyViewModel viewModel;

        public ActivityManageOrderBinding.CodeTextWatcher setViewModel(OrderVerifyViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after each edit of the code input and passes the resulting Editable to the view
            // model.
            this.viewModel.onCodeChanged(editable);
        }
    }

    public static class VerifyClickListener implements View.OnClickListener {

        private OrderVerifyViewModel viewModel;

        public ActivityManageOrderBinding.VerifyClickListener setViewModel(OrderVerifyViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to verifyButton, which executeBindings enables only once the code reaches
            // 10 characters.
            this.viewModel.onVerifyClicked(view);
        }
    }
}
