/*
 * Binds a ScheduleItem to a schedule row whose morning and afternoon halves are shown or hidden as
 * units. executeBindings snapshots dirtyFlags and reads texts, two has-schedule flags and the
 * underlying ScheduleListBean from the view model. It derives paired visibility values from those
 * flags and then writes text, visibility and the action button's click listener in one block. A
 * single ScheduleItemClickListener is created on the first bind and kept in clickListener, so
 * later binds only swap the view model it forwards to. setViewModel and onFieldChange share the
 * same dirty bits with invalidateAll.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleBean;
import com.selledex.doctor.bean.ScheduleListBean;

public class ScheduleItemBinding extends ScheduleItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The time icon has an id but no bound value, so it is mapped by id into slot 13; that is
        // why mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_icon, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private ScheduleItemClickListener clickListener;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x2, which executeBindings
     * treats the same as a changed view model.
     */
    private long dirtyFlags = -1L;

    public ScheduleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the super constructor's parameter order, since most of them are
        // TextView and a swap would still compile. Slot 0 is kept back for the root layout
        // assigned below.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            );
        // Clears the tag of each bound view after mapBindings has located it; the time icon in
        // slot 13 is not cleared here.
        this.actionButton.setTag(null);
        this.morningAddressText.setTag(null);
        this.morningTimeText.setTag(null);
        this.morningTypeText.setTag(null);
        this.afternoonLabel.setTag(null);
        this.morningLabel.setTag(null);
        this.morningDivider.setTag(null);
        this.afternoonDivider.setTag(null);
        this.afternoonAddressText.setTag(null);
        this.afternoonTimeText.setTag(null);
        this.afternoonTypeText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2, which alone forces every view in
                // the row to be rewritten.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 reaches setViewModel; any other id returns false and nothing is
        // observed or rebound.
        if (13 == variableId) {
            setViewModel((ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScheduleItem viewModel) {
        // Moves observation at local field 0 to the new view model before storing it, so its
        // notifications arrive in onFieldChange as localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ScheduleItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ScheduleItem object, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and returns true; notifications for any other property id return
            // false and leave the row as it is.
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the view writes sets a
        // new bit for another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelAfternoonTimeTextText = null;
        ScheduleBean viewModelPmScheduleB = null;
        boolean viewModelHasAfternoonSchedule = false;
        String viewModelAfternoonTypeText = null;
        android.view.View.OnClickListener viewModelActionClickAndroidViewViewOnClickListener = null;
        ScheduleListBean viewModelScheduleItem = null;
        String viewModelMorningTimeTextText = null;
        ScheduleItem viewModel = this.viewModel;
        int viewModelHasAfternoonScheduleViewGONEViewVISIBLE = 0;
        int viewModelHasAfternoonScheduleViewVISIBLEViewGONE = 0;
        String viewModelMorningTypeText = null;
        int viewModelHasMorningScheduleViewGONEViewVISIBLE = 0;
        String viewModelAfternoonAddressTextText = null;
        ScheduleBean viewModelAmScheduleB = null;
        String viewModelMorningAddressTextText = null;
        boolean viewModelHasMorningSchedule = false;
        int viewModelHasMorningScheduleViewVISIBLEViewGONE = 0;
        String viewModelTitleText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // All view-model reads sit behind this null check. With no view model the
                    // button gets a null listener, every text is null and all four visibility
                    // values stay 0, which equals View.VISIBLE, so every part of the row is shown.
                    if (viewModel != null) {
                        // read viewModel::onEditClick
                        viewModelActionClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ScheduleItemClickListener()) : clickListener).bindViewModel(viewModel));
                        // read viewModel.morningTypeText
                        viewModelMorningTypeText = viewModel.getMorningTypeText();
                        // read viewModel.hasAfternoonSchedule
                        viewModelHasAfternoonSchedule = viewModel.hasAfternoonSchedule();
                        // read viewModel.morningTimeText
                        viewModelMorningTimeTextText = viewModel.getMorningTimeText();
                        // read viewModel.afternoonTypeText
                        viewModelAfternoonTypeText = viewModel.getAfternoonTypeText();
                        // read viewModel.scheduleList
                        viewModelScheduleItem = viewModel.getItem();
                        // read viewModel.hasMorningSchedule
                        viewModelHasMorningSchedule = viewModel.hasMorningSchedule();
                        // read viewModel.afternoonTimeText
                        viewModelAfternoonTimeTextText = viewModel.getAfternoonTimeText();
                    }


                if ((dirtyFlags & 0x3L) != 0) {
                        // Both values come from the same flag and are always opposite. True makes
                        // the afternoon address, time and type texts VISIBLE and the afternoon
                        // label and divider GONE; false does the reverse.
                        if(viewModelHasAfternoonSchedule) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                    // read viewModel.hasAfternoonSchedule ?  View.VISIBLE : View.GONE
                                    viewModelHasAfternoonScheduleViewGONEViewVISIBLE = viewModelHasAfternoonSchedule ? android.view.View.VISIBLE : android.view.View.GONE;
                                    // read viewModel.hasAfternoonSchedule ?  View.GONE : View.VISIBLE
                                    viewModelHasAfternoonScheduleViewVISIBLEViewGONE = viewModelHasAfternoonSchedule ? android.view.View.GONE : android.view.View.VISIBLE;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                    // read viewModel.hasAfternoonSchedule ?  View.VISIBLE : View.GONE
                                    viewModelHasAfternoonScheduleViewGONEViewVISIBLE = viewModelHasAfternoonSchedule ? android.view.View.VISIBLE : android.view.View.GONE;
                                    // read viewModel.hasAfternoonSchedule ?  View.GONE : View.VISIBLE
                                    viewModelHasAfternoonScheduleViewVISIBLEViewGONE = viewModelHasAfternoonSchedule ? android.view.View.GONE : android.view.View.VISIBLE;
                        }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                        // Same pairing for the morning half: hasMorningSchedule true shows the
                        // three morning texts and hides the morning label and divider.
                        if(viewModelHasMorningSchedule) {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x200L;
                                    // read viewModel.hasMorningSchedule ?  View.VISIBLE : View.GONE
                                    viewModelHasMorningScheduleViewGONEViewVISIBLE = viewModelHasMorningSchedule ? android.view.View.VISIBLE : android.view.View.GONE;
                                    // read viewModel.hasMorningSchedule ?  View.GONE : View.VISIBLE
                                    viewModelHasMorningScheduleViewVISIBLEViewGONE = viewModelHasMorningSchedule ? android.view.View.GONE : android.view.View.VISIBLE;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x100L;
                                    // read viewModel.hasMorningSchedule ?  View.VISIBLE : View.GONE
                                    viewModelHasMorningScheduleViewGONEViewVISIBLE = viewModelHasMorningSchedule ? android.view.View.VISIBLE : android.view.View.GONE;
                                    // read viewModel.hasMorningSchedule ?  View.GONE : View.VISIBLE
                                    viewModelHasMorningScheduleViewVISIBLEViewGONE = viewModelHasMorningSchedule ? android.view.View.GONE : android.view.View.VISIBLE;
                        }
                }


                    // Title and both half-day beans come from the list bean. If it is null, the
                    // title and both addresses stay null even though the view model's own time and
                    // type texts were read.
                    if (viewModelScheduleItem != null) {
                        // read viewModel.scheduleList.pm
                        viewModelPmScheduleB = viewModelScheduleItem.pm;
                        // read viewModel.scheduleList.am
                        viewModelAmScheduleB = viewModelScheduleItem.am;
                        // read viewModel.scheduleList.title
                        viewModelTitleText = viewModelScheduleItem.title;
                    }


                    // Each address comes only from its own half-day bean, so a missing pm bean
                    // blanks the afternoon address without affecting the morning one.
                    if (viewModelPmScheduleB != null) {
                        // read viewModel.scheduleList.pm.address_desc
                        viewModelAfternoonAddressTextText = viewModelPmScheduleB.address_desc;
                    }


                    if (viewModelAmScheduleB != null) {
                        // read viewModel.scheduleList.am.address_desc
                        viewModelMorningAddressTextText = viewModelAmScheduleB.address_desc;
                    }
        }
        // Every view is written on each pass, so a value that becomes null replaces the earlier
        // text instead of leaving it in place.
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives null when there is no view model, which leaves the button without a click
            // handler.
            this.actionButton.setOnClickListener(viewModelActionClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.morningAddressText, viewModelMorningAddressTextText);
            this.morningAddressText.setVisibility(viewModelHasMorningScheduleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.morningTimeText, viewModelMorningTimeTextText);
            this.morningTimeText.setVisibility(viewModelHasMorningScheduleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.morningTypeText, viewModelMorningTypeText);
            this.morningTypeText.setVisibility(viewModelHasMorningScheduleViewGONEViewVISIBLE);
            // Label and divider take the inverted value: visible exactly when their half has no
            // schedule.
            this.afternoonLabel.setVisibility(viewModelHasAfternoonScheduleViewVISIBLEViewGONE);
            this.morningLabel.setVisibility(viewModelHasMorningScheduleViewVISIBLEViewGONE);
            this.morningDivider.setVisibility(viewModelHasMorningScheduleViewVISIBLEViewGONE);
            this.afternoonDivider.setVisibility(viewModelHasAfternoonScheduleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.afternoonAddressText, viewModelAfternoonAddressTextText);
            this.afternoonAddressText.setVisibility(viewModelHasAfternoonScheduleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.afternoonTimeText, viewModelAfternoonTimeTextText);
            this.afternoonTimeText.setVisibility(viewModelHasAfternoonScheduleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.afternoonTypeText, viewModelAfternoonTypeText);
            this.afternoonTypeText.setVisibility(viewModelHasAfternoonScheduleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
    }
    // Listener Stub Implementations
    public static class ScheduleItemClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that receives clicks; it is replaced on every bind that has a view model.
         */
        private ScheduleItem value;
        /**
         * Returns this listener for a non-null target and null otherwise, so the result can go
         * straight to setOnClickListener.
         */
        public ScheduleItemClickListener bindViewModel(ScheduleItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onEditClick of the view model stored at the last bind.
            value.onEditClick(view); 
        }
    }
}
