/*
 * Keeps three observable slots: 0 for the static BaseViewModel.remind holder, 1 for the Remind it
 * currently holds and 2 for the view model, and each reported change sets a bit in mDirtyFlags.
 * executeBindings takes and clears the bits under the lock, then recomputes only the parts whose
 * inputs changed. It builds the badge text and visibility from the reservation count, and the row
 * listeners and title bar model from the view model. It finishes by running the included title
 * bar's pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.Remind;

/**
 * Binds a ScheduleMenuViewModel to the remind screen: row clicks, a reservation count badge and an
 * included title bar.
 */
public class RemindBinding extends RemindBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bits 1, 2, 4: remind source, remind, view model; 8 any remind property; 16 marks a full invalidation
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitlebarNormalBinding titlebar;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Click listeners are cached across rebinds and re-pointed at the current view model through
     * bind.
     */
    private FirstRowClick firstRowListener;
    private SecondRowClick secondRowListener;
    private ThirdRowClick thirdRowListener;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{5}, new int[]{R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_diagnose_arrow, 6);
        sViewsWithIds.put(R.id.my_surgery_arrow, 7);
    }

    public RemindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills eight slots: 0 is the root, 1 to 4 the rows and the count text, 5 the
        // included title bar, and 6 and 7 the two arrow images found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private RemindBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three observable slots, matching the registration indices 0, 1 and 2 used in
        // executeBindings and setViewModel.
        super(bindingComponent, view, 3, (RelativeLayout) bindings[1], (RelativeLayout) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[7]);
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.titlebar = (TitlebarNormalBinding) bindings[5];
        setContainedBinding(this.titlebar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reserveText.setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with 16, which passes both masks 27 and 20, so the first
        // executeBindings recomputes the badge, the listeners and the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.titlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.titlebar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            this.setViewModel((ScheduleMenuViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ScheduleMenuViewModel viewModel) {
        // Re-registers slot 2 so property changes of the new model reach onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeRemindList((ObservableValue) object, fieldId);
            case 1:
                return this.onChangeRemind((Remind) object, fieldId);
            case 2:
                return this.onChangeViewModel((ScheduleMenuViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRemindList(ObservableValue<Remind> remindSource, int fieldId) {
        // Property id 0 on the holder sets bit 1 and property id 4 sets bit 8; both fall inside
        // mask 27, so the badge is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            if (fieldId == 4) {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            }
        }

        return false;
    }

    private boolean onChangeRemind(Remind remind, int fieldId) {
        // Same split as onChangeRemindList but for the Remind object itself: id 0 sets bit 2 and
        // id 4 sets bit 8.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            if (fieldId == 4) {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            }
        }

        return false;
    }

    private boolean onChangeViewModel(ScheduleMenuViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ScheduleMenuViewModel viewModel = this.viewModel;
        ObservableValue<Remind> remindSourceFields = null;
        int reserveVisibility = 0;
        int reserveNum = 0;
        String str1 = null;
        boolean reserveGreaterThan99 = false;
        boolean reserveGreaterThan0 = false;
        ThirdRowClick thirdRowListener2 = null;
        FirstRowClick firstRowListener2  = null;
        SecondRowClick secondRowListener2 = null;
        // Mask 27 covers bits 1, 2, 8 and 16, so any change to the remind holder, the Remind or
        // its properties, or a full invalidation, rebuilds the badge.
        if ((dirtyFlags & 27L) != 0L) {
            remindSourceFields = BaseViewModel.remind;
            // Registration is redone on each pass because the holder may now contain a different
            // Remind, and slot 1 must follow that object.
            this.updateRegistration(0, remindSourceFields);
            Remind remindRemindGetter = null;
            if (remindSourceFields != null) {
                remindRemindGetter = remindSourceFields.getValue();
            }

            this.updateRegistration(1, remindRemindGetter);
            if (remindRemindGetter != null) {
                // With no holder or no Remind the count stays 0, so the badge ends up hidden.
                reserveNum = remindRemindGetter.getReserve_num();
            }

            reserveGreaterThan99 = reserveNum > 99;
            reserveGreaterThan0 = reserveNum > 0;
            // Bit 32 marks a count of 99 or less and gates the String.valueOf step below; bit 64
            // marks a larger count.
            if ((dirtyFlags & 27L) != 0L) {
                if (reserveGreaterThan99) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((dirtyFlags & 27L) != 0L) {
                if (reserveGreaterThan0) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE; a count of 0 gives GONE even though the text
            // would read 0.
            if (reserveGreaterThan0) {
                reserveVisibility = 0;
            } else {
                reserveVisibility = 8;
            }
        }

        if ((dirtyFlags & 32L) != 0L) {
            str1 = String.valueOf(reserveNum);
        }

        String str1String = null;
        // Counts above 99 are capped in the text: 150 shows as 99+, while 42 takes bit 32 and
        // shows as 42.
        if ((dirtyFlags & 27L) != 0L) {
            if (reserveGreaterThan99) {
                str1String = "99+";
            } else {
                str1String = str1;
            }
        }

        // Mask 20 is bits 4 and 16, meaning the view model changed or everything was invalidated;
        // with a null view model the listeners stay null and the rows get no click handler.
        if ((dirtyFlags & 20L) != 0L && viewModel != null) {
            if (this.secondRowListener == null) {
                secondRowListener2 = new SecondRowClick();
                this.secondRowListener = secondRowListener2;
            } else {
                secondRowListener2 = this.secondRowListener;
            }

            // bind returns the same cached object here, since viewModel is non-null inside this
            // branch.
            secondRowListener2 = secondRowListener2.bind(viewModel);
            if (this.firstRowListener == null) {
                firstRowListener2 = new FirstRowClick();
                this.firstRowListener = firstRowListener2;
            } else {
                firstRowListener2 = this.firstRowListener;
            }

            firstRowListener2 = firstRowListener2.bind(viewModel);
            if (this.thirdRowListener == null) {
                thirdRowListener2 = new ThirdRowClick();
                this.thirdRowListener = thirdRowListener2;
            } else {
                thirdRowListener2 = this.thirdRowListener;
            }

            thirdRowListener2 = thirdRowListener2.bind(viewModel);
        }

        if ((dirtyFlags & 20L) != 0L) {
            this.firstRow.setOnClickListener(firstRowListener2);
            this.secondRow.setOnClickListener(secondRowListener2);
            this.thirdRow.setOnClickListener(thirdRowListener2);
            // The title bar receives the same view model, including null.
            this.titlebar.setViewModel(viewModel);
        }

        if ((dirtyFlags & 27L) != 0L) {
            // Text and visibility are set together under the same mask, so both come from the same
            // count.
            TextViewBindingAdapter.setText(this.reserveText, str1String);
            this.reserveText.setVisibility(reserveVisibility);
        }

        // Runs the included title bar's own dirty work after this binding's views are updated.
        executeBindingsOn(this.titlebar);
    }

    /**
     * Routes a third-row click to onScheduleListClicked on the bound view model; bind returns null
     * for a null model, so no listener is installed in that case.
     */
    public static class ThirdRowClick implements View.OnClickListener {
        private ScheduleMenuViewModel value;

        public ThirdRowClick bind(ScheduleMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onScheduleListClicked(arg0);
        }
    }

    /**
     * Second row: forwards clicks to onReserveWeekListClicked.
     */
    public static class SecondRowClick implements View.OnClickListener {
        private ScheduleMenuViewModel value;

        public SecondRowClick bind(ScheduleMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onReserveWeekListClicked(arg0);
        }
    }

    /**
     * First row: forwards clicks to onReserveListClicked.
     */
    public static class FirstRowClick implements View.OnClickListener {
        private ScheduleMenuViewModel value;

        public FirstRowClick bind(ScheduleMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onReserveListClicked(arg0);
        }
    }
}
