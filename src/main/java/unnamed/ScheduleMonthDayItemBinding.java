/*
 * Binds a ScheduleMonthDayItem to one day cell of a month grid: the day number, a today marker,
 * and morning and afternoon badges. executeBindings reads the day bean and derives the marker and
 * badge visibility from its is_current_day and in_curr_month flags. It asks the view model for its
 * morning and afternoon schedules only for days inside the current month. Each badge gets either a
 * localized label over its own color or an empty string over the unreserved color. Dirty bits
 * follow the shared rule: 0x1 for a new or changed view model, 0x2 for invalidateAll.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleMonthDayBean;

public class ScheduleMonthDayItemBinding extends ScheduleMonthDayBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ScheduleMonthDayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five mapped slots: 0 root layout, 1 am text, 2 day text, 3 pm text, 4 today marker,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScheduleMonthDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Bound views have their tags cleared after mapping; the root is then tagged with this
        // binding and a first pass is scheduled.
        this.rootLayout.setTag(null);
        this.todayMarker.setTag(null);
        this.dayText.setTag(null);
        this.amText.setTag(null);
        this.pmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is enough for the next pass to
                // recompute every badge and marker.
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
        // Only variable id 13 is handled; any other id returns false.
        if (13 == variableId) {
            setViewModel((ScheduleMonthDayItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScheduleMonthDayItem viewModel) {
        // Re-points observation at local field 0 to the new view model, so its notifications come
        // in through onFieldChange.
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
                return onChangeViewModel((ScheduleMonthDayItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ScheduleMonthDayItem object, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the cell dirty; other ids return false and trigger nothing.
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
        // The local copy is extended below with branch bits, while the shared field is already
        // cleared, so those extra bits never reach other callers.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelBeanDay = null;
        int viewModelTextColor = 0;
        int viewModelPosition = 0;
        boolean viewModelBeanInCurrMonth = false;
        boolean viewModelBeanIsCurrentDay = false;
        ScheduleMonthDayItem viewModel = this.viewModel;
        ScheduleMonthDayBean viewModelBean = null;
        int viewModelTodayMarkerViewGONEViewVISIBLE = 0;
        int amPmVisibility = 0;
        boolean viewModelHasMorningSchedule = false;
        boolean viewModelHasAfternoonSchedule = false;
        String viewModelAmText = null;
        String viewModelPmText = null;
        int amTextColor = 0;
        int pmTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null view model leaves position 0, text color 0 and a null bean, which
                    // also makes the day text null and both day flags false.
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.position;
                        // read viewModel.getTextColor()
                        viewModelTextColor = viewModel.getTextColor();
                        // read viewModel.getItem()
                        viewModelBean = viewModel.getItem();
                    }


                    // With a null bean both flags stay false: the marker is GONE and both badges
                    // are INVISIBLE.
                    if (viewModelBean != null) {
                        // read viewModel.getItem().day
                        viewModelBeanDay = viewModelBean.day;
                        // read viewModel.getItem().in_curr_month
                        viewModelBeanInCurrMonth = viewModelBean.in_curr_month;
                        // read viewModel.getItem().is_current_day
                        viewModelBeanIsCurrentDay = viewModelBean.is_current_day;
                    }
                if ((dirtyFlags & 0x3L) != 0) {
                        // The in-month branch sets 0x2000 and 0x8, the bits the schedule reads
                        // below test. For example, a day from the previous month sets only 0x4,
                        // 0x1000 and 0x4000, so neither schedule getter runs and both flags stay
                        // false.
                        if(viewModelBeanInCurrMonth) {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                        if(viewModelBeanIsCurrentDay) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }

                    // read viewModel.getItem().is_current_day ?  View.VISIBLE : View.GONE
                    viewModelTodayMarkerViewGONEViewVISIBLE = viewModelBeanIsCurrentDay ? View.VISIBLE : View.GONE;
                    // read viewModel.getItem().in_curr_month ?  View.VISIBLE : View.INVISIBLE
                    amPmVisibility = viewModelBeanInCurrMonth ? View.VISIBLE : View.INVISIBLE;
        }
        // the schedules are only read when the day lies in the current month
        if ((dirtyFlags & 0x2000L) != 0 && viewModel != null) {
            viewModelHasMorningSchedule = viewModel.hasMorningSchedule();
        }
        if ((dirtyFlags & 0x8L) != 0 && viewModel != null) {
            viewModelHasAfternoonSchedule = viewModel.hasAfternoonSchedule();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Outside the current month both schedule flags end up false here, whatever the
                // view model would report.
                if (!viewModelBeanInCurrMonth) {
                    viewModelHasAfternoonSchedule = false;
                }
                if (!viewModelBeanInCurrMonth) {
                    viewModelHasMorningSchedule = false;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                        if(viewModelHasAfternoonSchedule) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                        }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                        if(viewModelHasMorningSchedule) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x10000L;
                        }
                }
                // For example, an in-month day with only a morning schedule gets the am label on
                // schedule_am_color. Its pm badge gets an empty string on
                // schedule_unreserve_color, and both badges stay VISIBLE.
                pmTextColor = viewModelHasAfternoonSchedule ? getColorFromResource(this.pmText, R.color.schedule_pm_color) : getColorFromResource(this.pmText, R.color.schedule_unreserve_color);
                viewModelPmText = viewModelHasAfternoonSchedule ? this.pmText.getResources().getString(R.string.pm) : "";
                viewModelAmText = viewModelHasMorningSchedule ? this.amText.getResources().getString(R.string.am) : "";
                amTextColor = viewModelHasMorningSchedule ? getColorFromResource(this.amText, R.color.schedule_am_color) : getColorFromResource(this.amText, R.color.schedule_unreserve_color);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Position goes to ViewUtils.setHeight for the cell root.
            ViewUtils.setHeight(this.rootLayout, viewModelPosition);
            this.todayMarker.setVisibility(viewModelTodayMarkerViewGONEViewVISIBLE);
            this.dayText.setTextColor(viewModelTextColor);
            TextViewBindingAdapter.setText(this.dayText, viewModelBeanDay);
            // Out-of-month days use INVISIBLE rather than GONE for both badges, so the hidden
            // badges still occupy their space in the cell.
            this.amText.setVisibility(amPmVisibility);
            // The computed badge color becomes a background drawable through
            // Converters.convertColorToDrawable, not a text color.
            ViewBindingAdapter.setBackground(this.amText, Converters.convertColorToDrawable(amTextColor));
            TextViewBindingAdapter.setText(this.amText, viewModelAmText);
            this.pmText.setVisibility(amPmVisibility);
            ViewBindingAdapter.setBackground(this.pmText, Converters.convertColorToDrawable(pmTextColor));
            TextViewBindingAdapter.setText(this.pmText, viewModelPmText);
        }
    }
}
