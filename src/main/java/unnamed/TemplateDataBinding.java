/*
 * Binds a ScheduleListViewModel to a screen with a month list, a week list, an empty-state layout,
 * two buttons and an included title bar. Four observable slots are watched: the month list, the
 * empty flag, the week list and the view model, and each reported change sets its own dirty bit.
 * executeBindings clears the bits under the lock and rebuilds only the pieces whose masks
 * intersect them. It then applies the results to the views and runs the title bar's pending
 * bindings. Item and button listeners are cached in fields and re-pointed at the current view
 * model whenever their part is rebuilt.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.CalendarMonthBean;
import com.selledex.doctor.bean.CalendarWeekBean;

public class TemplateDataBinding extends ReserveLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bits 1, 2, 4, 8: month list, empty flag, week list, view model; 16 marks a full invalidation
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitlebarNormalBinding titlebar;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Cached across rebinds; each is re-bound to the current view model rather than recreated.
     */
    private ImportTemplateClick importTemplateListener;
    private SetTemplateClick setTemplateListener;
    private WeekItemListener weekListener;
    private MonthItemListener monthListener;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{7}, new int[]{R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.set_template_text, 8);
        sViewsWithIds.put(R.id.import_template_text, 9);
    }

    public TemplateDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills ten slots: 0 is the root, 7 the included title bar, 8 and 9 the two
        // text views found by id, and the rest the tagged recyclers, container, empty layout and
        // buttons.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private TemplateDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four observable slots, matching the registration indices 0 to 3 used below.
        super(bindingComponent, view, 4, (RecyclerView) bindings[1], (RecyclerView) bindings[2], (FrameLayout) bindings[6], (RelativeLayout) bindings[3], (Button) bindings[5], (TextView) bindings[9], (Button) bindings[4], (TextView) bindings[8]);
        this.monthRecycler.setTag(null);
        this.weekRecycler.setTag(null);
        this.fragmentContainer.setTag(null);
        this.emptyLayout.setTag(null);
        this.leftButton.setTag(null);
        this.titlebar = (TitlebarNormalBinding) bindings[7];
        setContainedBinding(this.titlebar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 16, which lies in every mask of executeBindings, so the
        // first pass binds everything.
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
        // Reports pending work if any local bit is set or the title bar itself is pending.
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
            this.setViewModel((ScheduleListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ScheduleListViewModel viewModel) {
        // Slot 3 must be re-registered for each new model so its property changes reach
        // onChangeViewModel.
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeMonthList((ObservableArrayList) object, fieldId);
            case 1:
                return this.onChangeFlag((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeWeekList((ObservableArrayList) object, fieldId);
            case 3:
                return this.onChangeViewModel((ScheduleListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMonthList(ObservableArrayList<CalendarMonthBean> observableList, int fieldId) {
        // Only property id 0 sets bit 1; anything else returns false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlag(ObservableBoolean flag, int fieldId) {
        // The empty flag sets bit 2, which feeds mask 26 and so the two visibilities.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeWeekList(ObservableArrayList<CalendarWeekBean> observableList, int fieldId) {
        // The week list sets bit 4, feeding mask 28 and the week recycler setup.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(ScheduleListViewModel viewModel, int fieldId) {
        // A view model change sets bit 8, which lies in every sub-mask, so all parts are
        // recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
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

        ScheduleListViewModel viewModel = this.viewModel;
        MonthItemListener monthItemListener = null;
        RecyclerView.LayoutManager monthLayoutManager = null;
        ItemViewFactory monthItemFactory = null;
        ObservableArrayList<CalendarMonthBean> monthList = null;
        WeekItemListener weekItemListener = null;
        RecyclerView.LayoutManager weekLayoutManager = null;
        ItemViewFactory weekItemFactory = null;
        ObservableArrayList<CalendarWeekBean> weekList = null;
        boolean emptyState = false;
        ObservableBoolean flag = null;
        int emptyVisibility = 0;
        SetTemplateClick setTemplateClick = null;
        ImportTemplateClick importTemplateClick  = null;
        int containerVisibility = 0;
        // Mask 31 is the union of all five bits; the inner masks pick out which pieces to rebuild.
        if ((dirtyFlags & 31L) != 0L) {
            // Mask 25 is bits 1, 8 and 16; a month list change alone (flags 1) rebuilds only the
            // month recycler inputs.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    monthList = viewModel.calendarMonths;
                    monthItemFactory = viewModel.monthItemFactory;
                    if (this.monthListener == null) {
                        monthListener = new MonthItemListener();
                        this.monthListener = monthListener;
                    } else {
                        monthListener = this.monthListener;
                    }

                    // bind returns this cached listener because the model is non-null here.
                    monthItemListener = monthListener.bind(viewModel);
                    monthLayoutManager = viewModel.monthLayoutManager;
                }

                // Re-registering slot 0 makes it track the list the view model holds now; a null
                // model leaves monthList null.
                this.updateRegistration(0, monthList);
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    flag = viewModel.emptyState;
                }

                // emptyState stays false if the view model or its flag is null, which shows the
                // content and hides the empty layout.
                this.updateRegistration(1, flag);
                if (flag != null) {
                    emptyState = flag.get();
                }

                if ((dirtyFlags & 26L) != 0L) {
                    if (emptyState) {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 32L;
                    }
                }

                // With emptyState true the fragment container gets 8, View.GONE, and the empty
                // layout 0, View.VISIBLE.
                if (emptyState) {
                    containerVisibility = 8;
                } else {
                    containerVisibility = 0;
                }

                if (emptyState) {
                    emptyVisibility = 0;
                } else {
                    emptyVisibility = 8;
                }
            }

            // Mask 28 is bits 4, 8 and 16: the week list, the view model or a full invalidation.
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    if (this.weekListener == null) {
                        weekItemListener = new WeekItemListener();
                        this.weekListener = weekItemListener;
                    } else {
                        weekItemListener = this.weekListener;
                    }

                    weekItemListener = weekItemListener.bind(viewModel);
                    weekLayoutManager = viewModel.weekLayoutManager;
                    weekItemFactory = viewModel.weekItemFactory;
                    weekList = viewModel.calendarWeeks;
                }

                // Slot 2 follows the week list the view model currently holds.
                this.updateRegistration(2, weekList);
            }

            // Mask 24 is only the view model and full-invalidation bits; with a null model both
            // button listeners stay null.
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                if (this.importTemplateListener == null) {
                    importTemplateClick = new ImportTemplateClick();
                    this.importTemplateListener = importTemplateClick;
                } else {
                    importTemplateClick = this.importTemplateListener;
                }

                importTemplateClick = importTemplateClick.bind(viewModel);
                if (this.setTemplateListener == null) {
                    setTemplateClick = new SetTemplateClick();
                    this.setTemplateListener = setTemplateClick;
                } else {
                    setTemplateClick = this.setTemplateListener;
                }

                setTemplateClick = setTemplateClick.bind(viewModel);
            }
        }

        if ((dirtyFlags & 25L) != 0L) {
            // All five arguments may be null when the view model is null; the item decoration is
            // always passed as null.
            ViewUtils.setupRecyclerView(this.monthRecycler, monthList, monthItemFactory, monthItemListener, monthLayoutManager, (RecyclerView.ItemDecoration) null);
        }

        if ((dirtyFlags & 28L) != 0L) {
            ViewUtils.setupRecyclerView(this.weekRecycler, weekList, weekItemFactory, weekItemListener, weekLayoutManager, (RecyclerView.ItemDecoration) null);
        }

        // Container and empty layout are updated together, so one is visible and the other gone.
        if ((dirtyFlags & 26L) != 0L) {
            this.fragmentContainer.setVisibility(containerVisibility);
            this.emptyLayout.setVisibility(emptyVisibility);
        }

        if ((dirtyFlags & 24L) != 0L) {
            // The left button imports via onAddClicked and the right button sets the template via
            // onSetTemplateClicked, both through the cached listeners.
            this.leftButton.setOnClickListener(importTemplateClick);
            this.titlebar.setViewModel(viewModel);
            this.rightButton.setOnClickListener(setTemplateClick);
        }

        // Title bar bindings run last, after it has received the view model.
        executeBindingsOn(this.titlebar);
    }

    /**
     * Forwards clicks to onSetTemplateClicked; bind returns null for a null model, so the button
     * ends up without a listener.
     */
    public static class SetTemplateClick implements View.OnClickListener {
        private ScheduleListViewModel value;

        public TemplateDataBinding.SetTemplateClick bind(ScheduleListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSetTemplateClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onAddClicked; bind follows the same null rule.
     */
    public static class ImportTemplateClick implements View.OnClickListener {
        private ScheduleListViewModel value;

        public TemplateDataBinding.ImportTemplateClick bind(ScheduleListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAddClicked(arg0);
        }
    }

    /**
     * Forwards a week item click with its position to onWeekSelected.
     */
    public static class WeekItemListener implements OnItemClickListener {
        private ScheduleListViewModel value;

        public TemplateDataBinding.WeekItemListener bind(ScheduleListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onItemClick(View view, int position) {
            this.value.onWeekSelected(view, position);
        }
    }

    /**
     * Forwards a month item click with its position to onMonthSelected.
     */
    public static class MonthItemListener implements OnItemClickListener {
        private ScheduleListViewModel value;

        public TemplateDataBinding.MonthItemListener bind(ScheduleListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onItemClick(View view, int position) {
            this.value.onMonthSelected(view, position);
        }
    }
}
