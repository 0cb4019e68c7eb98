/*
 * Binds a SaleDetailViewModel to a progress summary layout by tracking sixteen observable fields
 * of the model, each with its own dirty bit in mDirtyFlags. Changes arrive through onFieldChange,
 * which sets the matching bit, and a true return lets the library schedule a rebind.
 * executeBindings then takes and clears the flags, re-reads only the observables whose bits are
 * set, and pushes visibility, max, progress and text into the views. Bit 16 marks a new view model
 * and bit 17 a full invalidation, and every section reruns for either. The included title bar
 * binding is invalidated, checked for pending work and executed together with this one.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.CircleProgressBar;

public class ReserveProgressBinding extends ProgressBaseBinding {

    /**
     * Describes one included layout inside the root at index 0, sized with the same 16 binding
     * slots that mapBindings receives.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title bar layout is included into the root, and its binding lands in slot 14 of the
        // bindings array, which the constructor casts to TitlebarNormalBinding.
        sIncludes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{14}, new int[]{R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        // A view with a plain id but no binding expression still gets a fixed slot, so
        // fragment_recycler goes to slot 15, the first view passed to the superclass.
        sViewsWithIds.put(R.id.fragment_recycler, 15);
    }

    @Nullable
    private final TitlebarNormalBinding titlebarNormal;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits 0-15 track the model's observables, bit 16 the model itself and bit 17 a full
     * invalidation. The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated view tree and returns a 16-slot array of tagged and id-listed
     * views, which the private constructor unpacks by index.
     */
    public ReserveProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ReserveProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 listener slots cover local field ids 0 through 16, the ids used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 17
                , (FrameLayout) bindings[15]
                , (LinearLayout) bindings[1]
                , (View) bindings[12]
                , (View) bindings[6]
                , (View) bindings[9]
                , (ProgressBar) bindings[11]
                , (ProgressBar) bindings[5]
                , (ProgressBar) bindings[8]
                , (CircleProgressBar) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
        );
        this.titlebarNormal = (TitlebarNormalBinding) bindings[14];
        // Registers the title bar binding as a child of this binding.
        setContainedBinding(this.titlebarNormal);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each bound view.
        this.rootLayout.setTag(null);
        this.hasDataView.setTag(null);
        this.refundZeroView.setTag(null);
        this.saleZeroView.setTag(null);
        this.usedZeroView.setTag(null);
        this.refundProgressBar.setTag(null);
        this.saleCircleProgressBar.setTag(null);
        this.usedProgressBar.setTag(null);
        this.circleProgressBar.setTag(null);
        this.currentMonthView.setTag(null);
        this.refundTextView.setTag(null);
        this.saleTextView.setTag(null);
        this.usedTextView.setTag(null);
        this.currentYearView.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and queues the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 17 alone, and every section mask in executeBindings includes it,
     * so the next pass re-reads and applies all values. The title bar is invalidated as well
     * before the rebind is queued.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        this.titlebarNormal.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists when any local dirty bit is set or the included title bar still has
     * pending bindings. The flag check uses the same lock as every writer of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titlebarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 11 is handled, cast to SaleDetailViewModel, and any other id returns false
     * so the caller knows it was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((SaleDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SaleDetailViewModel viewModel) {
        // Registers the model on local field 16, replacing any earlier one, so a whole-object
        // change on it reaches onChangeProgressViewModel. Passing null drops the registration.
        this.updateRegistration(16, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of every section mask, so each observable is re-read from the new
            // model and its listener moved to the new instance.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners of this binding that variable 11 changed, then queues the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTopText((ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeTopProgress((ObservableInt) object, fieldId);
            case 3:
                return onChangeMaxProgress((ObservableInt) object, fieldId);
            case 4:
                return onChangeMiddleVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeBottomVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeBottomProgress((ObservableInt) object, fieldId);
            case 7:
                return onChangeMiddleText((ObservableValue<String>) object, fieldId);
            case 8:
                return onChangeBottomText((ObservableValue<String>) object, fieldId);
            case 9:
                return onChangeLowerVisible((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeLowerText((ObservableValue<String>) object, fieldId);
            case 11:
                return onChangeSubText((ObservableValue<String>) object, fieldId);
            case 12:
                return onChangeSubProgress((ObservableInt) object, fieldId);
            case 13:
                return onChangeSubMax((ObservableInt) object, fieldId);
            case 14:
                return onChangeExtraMax((ObservableInt) object, fieldId);
            case 15:
                return onChangeExtraProgress((ObservableInt) object, fieldId);
            case 16:
                return onChangeProgressViewModel((SaleDetailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below follows one rule: only a change with fieldId 0 sets its bit and returns
     * true, and any other fieldId is ignored and returns false. Here bit 0 tracks refundZero.
     */
    private boolean onChangeTopVisible(ObservableBoolean topVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 tracks the usedText holder registered on local field 1.
     */
    private boolean onChangeTopText(ObservableValue<String> topText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 tracks refundMax, which becomes the refund progress bar's maximum.
     */
    private boolean onChangeTopProgress(ObservableInt topProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 tracks usedProgress, the used progress bar's current value.
     */
    private boolean onChangeMaxProgress(ObservableInt maxProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMiddleVisible(ObservableBoolean middleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomVisible(ObservableBoolean bottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomProgress(ObservableInt bottomProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMiddleText(ObservableValue<String> middleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 tracks refundText, shown in refundTextView.
     */
    private boolean onChangeBottomText(ObservableValue<String> bottomText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLowerVisible(ObservableBoolean lowerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLowerText(ObservableValue<String> lowerText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubText(ObservableValue<String> subText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 tracks circleProgress, the only value written to circleProgressBar.
     */
    private boolean onChangeSubProgress(ObservableInt subProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubMax(ObservableInt subMax, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExtraMax(ObservableInt extraMax, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExtraProgress(ObservableInt extraProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the same bit 16 as setViewModel, so a whole-object change on the model re-reads every
     * field.
     */
    private boolean onChangeProgressViewModel(SaleDetailViewModel progressViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every section of this pass works on the same model even if
        // setViewModel runs meanwhile.
        SaleDetailViewModel viewModel = this.viewModel;
        // These defaults reach a view only when their section ran, because each write below tests
        // the same mask as its read.
        int topVisibility = 0;
        String topText = null;
        int topProgress = 0;
        int maxProgress = 0;
        int middleVisibility = 0;
        int bottomVisibility = 0;
        int bottomProgress = 0;
        String middleText = null;
        String bottomText = null;
        int lowerVisibility = 0;
        String lowerText = null;
        String subText = null;
        int subProgress = 0;
        int subMax = 0;
        int extraMax = 0;
        int extraProgress = 0;

        // 0x3ffff covers bits 0-17, and nothing is read when none of them is set.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // 0x30001 means bit 0, 16 or 17 is set. Example: if only usedZero changes, the flags
            // are 0x200, this test fails, and only the 0x30200 section reruns.
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableBoolean topVisibleObject = null;
                if (viewModel != null) {
                    // read viewModel.refundZero
                    topVisibleObject = viewModel.refundZero;
                }
                // Re-registering on each run keeps local field 0 attached to the current model's
                // refundZero, and a null model passes null and removes the listener.
                updateRegistration(0, topVisibleObject);

                boolean topVisibleValue = false;
                if (topVisibleObject != null) {
                    // read viewModel.refundZero.get()
                    topVisibleValue = topVisibleObject.get();
                }
                if ((dirtyFlags & 0x30001L) != 0) {
                    if (topVisibleValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // true shows the refund-zero view, and false removes it from layout with GONE.
                topVisibility = topVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                ObservableValue<String> topTextObject = null;
                if (viewModel != null) {
                    // read viewModel.usedText
                    topTextObject = viewModel.usedText;
                }
                updateRegistration(1, topTextObject);

                // Text holders are read through getValue, and a null holder leaves the text null.
                if (topTextObject != null) {
                    // read viewModel.usedText.get()
                    topText = topTextObject.getValue();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableInt topProgressObject = null;
                if (viewModel != null) {
                    // read viewModel.refundMax
                    topProgressObject = viewModel.refundMax;
                }
                updateRegistration(2, topProgressObject);

                if (topProgressObject != null) {
                    // read viewModel.refundMax.get()
                    topProgress = topProgressObject.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                ObservableInt maxProgressObject = null;
                if (viewModel != null) {
                    // read viewModel.usedProgress
                    maxProgressObject = viewModel.usedProgress;
                }
                updateRegistration(3, maxProgressObject);

                if (maxProgressObject != null) {
                    // read viewModel.usedProgress.get()
                    maxProgress = maxProgressObject.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableBoolean middleVisibleObject = null;
                if (viewModel != null) {
                    // read viewModel.saleZero
                    middleVisibleObject = viewModel.saleZero;
                }
                updateRegistration(4, middleVisibleObject);

                boolean middleVisibleValue = false;
                if (middleVisibleObject != null) {
                    // read viewModel.saleZero.get()
                    middleVisibleValue = middleVisibleObject.get();
                }
                if ((dirtyFlags & 0x30010L) != 0) {
                    if (middleVisibleValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Same mapping for saleZero, driving saleZeroView.
                middleVisibility = middleVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableBoolean bottomVisibleObject = null;
                if (viewModel != null) {
                    // read viewModel.hasData
                    bottomVisibleObject = viewModel.hasData;
                }
                updateRegistration(5, bottomVisibleObject);

                boolean bottomVisibleValue = false;
                if (bottomVisibleObject != null) {
                    // read viewModel.hasData.get()
                    bottomVisibleValue = bottomVisibleObject.get();
                }
                if ((dirtyFlags & 0x30020L) != 0) {
                    if (bottomVisibleValue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Unlike the other visibility flags, false here gives INVISIBLE, so hasDataView
                // keeps its layout space when there is no data.
                bottomVisibility = bottomVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                ObservableInt bottomProgressObject = null;
                if (viewModel != null) {
                    // read viewModel.usedMax
                    bottomProgressObject = viewModel.usedMax;
                }
                updateRegistration(6, bottomProgressObject);

                if (bottomProgressObject != null) {
                    // read viewModel.usedMax.get()
                    bottomProgress = bottomProgressObject.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableValue<String> middleTextObject = null;
                if (viewModel != null) {
                    // read viewModel.saleText
                    middleTextObject = viewModel.saleText;
                }
                updateRegistration(7, middleTextObject);

                if (middleTextObject != null) {
                    // read viewModel.saleText.get()
                    middleText = middleTextObject.getValue();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                ObservableValue<String> bottomTextObject = null;
                if (viewModel != null) {
                    // read viewModel.refundText
                    bottomTextObject = viewModel.refundText;
                }
                updateRegistration(8, bottomTextObject);

                if (bottomTextObject != null) {
                    // read viewModel.refundText.get()
                    bottomText = bottomTextObject.getValue();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableBoolean lowerVisibleObject = null;
                if (viewModel != null) {
                    // read viewModel.usedZero
                    lowerVisibleObject = viewModel.usedZero;
                }
                updateRegistration(9, lowerVisibleObject);

                boolean lowerVisibleValue = false;
                if (lowerVisibleObject != null) {
                    // read viewModel.usedZero.get()
                    lowerVisibleValue = lowerVisibleObject.get();
                }
                if ((dirtyFlags & 0x30200L) != 0) {
                    if (lowerVisibleValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // usedZero drives usedZeroView with the same VISIBLE or GONE mapping.
                lowerVisibility = lowerVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableValue<String> lowerTextObject = null;
                if (viewModel != null) {
                    // read viewModel.currentYearText
                    lowerTextObject = viewModel.currentYearText;
                }
                updateRegistration(10, lowerTextObject);

                if (lowerTextObject != null) {
                    // read viewModel.currentYearText.get()
                    lowerText = lowerTextObject.getValue();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                ObservableValue<String> subTextObject = null;
                if (viewModel != null) {
                    // read viewModel.currentMonthText
                    subTextObject = viewModel.currentMonthText;
                }
                updateRegistration(11, subTextObject);

                if (subTextObject != null) {
                    // read viewModel.currentMonthText.get()
                    subText = subTextObject.getValue();
                }
            }
            // 0x31000 is bit 12 or a model or full-invalidation bit.
            if ((dirtyFlags & 0x31000L) != 0) {
                ObservableInt subProgressObject = null;
                if (viewModel != null) {
                    // read viewModel.circleProgress
                    subProgressObject = viewModel.circleProgress;
                }
                updateRegistration(12, subProgressObject);

                if (subProgressObject != null) {
                    // read viewModel.circleProgress.get()
                    subProgress = subProgressObject.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                ObservableInt subMaxObject = null;
                if (viewModel != null) {
                    // read viewModel.refundProgress
                    subMaxObject = viewModel.refundProgress;
                }
                updateRegistration(13, subMaxObject);

                if (subMaxObject != null) {
                    // read viewModel.refundProgress.get()
                    subMax = subMaxObject.get();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                ObservableInt extraMaxObject = null;
                if (viewModel != null) {
                    // read viewModel.saleMax
                    extraMaxObject = viewModel.saleMax;
                }
                updateRegistration(14, extraMaxObject);

                if (extraMaxObject != null) {
                    // read viewModel.saleMax.get()
                    extraMax = extraMaxObject.get();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                ObservableInt extraProgressObject = null;
                if (viewModel != null) {
                    // read viewModel.saleProgress
                    extraProgressObject = viewModel.saleProgress;
                }
                // Local field 15 holds saleProgress, the last registered observable.
                updateRegistration(15, extraProgressObject);

                if (extraProgressObject != null) {
                    // read viewModel.saleProgress.get()
                    extraProgress = extraProgressObject.get();
                }
            }
        }
        // The title bar gets the model only when it was replaced or everything was invalidated,
        // not on single field changes.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.titlebarNormal.setViewModel(viewModel);
        }
        // With a null model, hasDataView becomes INVISIBLE, the three zero views GONE, texts empty
        // and the progress values zero.
        if ((dirtyFlags & 0x30020L) != 0) {
            this.hasDataView.setVisibility(bottomVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.refundZeroView.setVisibility(topVisibility);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.saleZeroView.setVisibility(middleVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            this.usedZeroView.setVisibility(lowerVisibility);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            // refundProgressBar takes its maximum from refundMax and its progress from
            // refundProgress. ProgressBar clamps progress to its max, so setting max first keeps a
            // new value above the old max from being cut off when both change.
            this.refundProgressBar.setMax(topProgress);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.refundProgressBar.setProgress(subMax);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // saleCircleProgressBar takes its maximum from saleMax and its progress from
            // saleProgress.
            this.saleCircleProgressBar.setMax(extraMax);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            this.saleCircleProgressBar.setProgress(extraProgress);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // usedProgressBar takes its maximum from usedMax and its progress from usedProgress.
            this.usedProgressBar.setMax(bottomProgress);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            this.usedProgressBar.setProgress(maxProgress);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // Only progress is set on circleProgressBar, and its maximum is not touched here.
            this.circleProgressBar.setProgress(subProgress);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, and a
            // null text leaves the view empty.
            TextViewBindingAdapter.setText(this.currentMonthView, subText);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            TextViewBindingAdapter.setText(this.refundTextView, bottomText);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.saleTextView, middleText);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            TextViewBindingAdapter.setText(this.usedTextView, topText);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            TextViewBindingAdapter.setText(this.currentYearView, lowerText);
        }
        // Runs the title bar's pending bindings after this binding's, so the model handed over
        // above is applied in the same pass.
        executeBindingsOn(titlebarNormal);
    }
}
