/*
 * Keeps the views of a collapsible doctor message list in step with a MsgChatHistoryViewModel. A
 * new view model, or a change to its observable title, expanded flag, doctor list or width value,
 * ORs one bit into mDirtyFlags and schedules a rebind. executeBindings later takes and clears
 * those bits under the lock, re-reads only the values whose masks match, and writes them into the
 * header, arrow, list and click listeners. A null view model binds null texts, a width of 0 and no
 * listeners. The three listener classes are each created once and then rebound to whichever view
 * model is current.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selledex.album.R;
import com.selledex.doctor.bean.MsgChatHistoryDoctorItem;

/**
 * Binds a MsgChatHistoryViewModel to the doctor message list. Local field ids are 0 title, 1
 * expanded, 2 doctorList, 3 halfWidth and 4 the view model. The dirty bit is 1 << id, and 0x20 means
 * everything.
 */
public class DoctorMsgListBinding extends FragmentBindingBase  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two views that carry no binding expressions are found by id and placed at slots 8 and 9
        // of the bindings array; the constructor passes slot 8 on as footerLayout and slot 9 as
        // containerLayout.
        sViewsWithIds.put(R.id.rl_root, 8);
        sViewsWithIds.put(com.selledex.doctor.R.id.fragment_recycler, 9);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Shown only while the list is expanded, through arrowContainerVisibility.
     */
    @NonNull
    private final FrameLayout arrowContainer;
    /**
     * Receives the action listener on every pass that has bit 0x10 or 0x20 set.
     */
    @NonNull
    private final ImageView moreIcon;
    // listeners
    private DoctorMsgListBinding.ItemClickListener itemListener;
    /**
     * These listener fields start null, are filled on the first pass that has a view model, and
     * are then kept for the life of this binding; later passes only rebind them to the current
     * view model.
     */
    private DoctorMsgListBinding.HeaderClickListener headerListener;
    private DoctorMsgListBinding.ActionClickListener actionListener;
    // one bit per observed field, 0x20 forces a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Collects the ten views under root into one array and hands it to the private constructor;
     * slots 8 and 9 come from sViewsWithIds and the rest are views with binding expressions.
     */
    public DoctorMsgListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DoctorMsgListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4, that this binding can register.
        // The casts fix which array slot feeds each base class view, so a layout change means
        // re-checking every index here.
        super(bindingComponent, root, 5
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that marked each bound view while mapBindings searched the layout.
        this.recyclerView.setTag(null);
        this.expandButton.setTag(null);
        this.arrowImage.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowContainer = (android.widget.FrameLayout) bindings[5];
        this.arrowContainer.setTag(null);
        this.moreIcon = (android.widget.ImageView) bindings[6];
        this.moreIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, because 0x20 already matches every mask in
                // executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one that arrived during the last pass, means executeBindings
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 11 is accepted. Any other id returns false so the caller knows the
            // variable belongs elsewhere, and a value of the wrong type for id 11 throws
            // ClassCastException at the cast.
            if (11 == variableId) {
                setViewModel((MsgChatHistoryViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable MsgChatHistoryViewModel ViewModel) {
        // Registers this binding on the view model itself under local id 4 and drops any listener
        // left on the previous one, so the model's own change notifications reach
        // onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable 11 changed, then schedules a pass. Bit
        // 0x10 falls inside every mask, so that pass re-reads and re-registers each sub-field from
        // the new view model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration. A true result makes the base
        // class schedule a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeExpanded((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeList((ObservableArrayList<MsgChatHistoryDoctorItem>) object, fieldId);
            case 3 :
                return onChangeCount((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModel((MsgChatHistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableValue<String> Title, int fieldId) {
        // Only fieldId 0 counts as a change. Any other field id sets no bit and returns false, so
        // it causes no rebind; the four handlers below follow the same rule, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(android.databinding.ObservableBoolean Expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(ObservableArrayList<MsgChatHistoryDoctorItem> List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(android.databinding.ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MsgChatHistoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits inside one lock means a change that arrives while views
            // are being written sets a fresh bit, which triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on a single view model even if setViewModel runs
        // meanwhile.
        MsgChatHistoryViewModel viewModel = this.viewModel;
        Drawable arrowDrawable;
        int arrowContainerVisibility;
        RecyclerView.LayoutManager layoutManager;
        int count;
        boolean hasMultipleItems;
        DoctorMsgListBinding.HeaderClickListener headerClick;
        ItemViewFactory itemViewFactory;
        DoctorMsgListBinding.ItemClickListener itemClick;
        int arrowVisibility;
        DoctorMsgListBinding.ActionClickListener actionClick;
        LinearDividerDecoration divider;
        ObservableArrayList<MsgChatHistoryDoctorItem> doctorList;
        String title;
        // Masks are 0x31 title, 0x32 expanded, 0x34 list and its click wiring, 0x38 halfWidth, and
        // 0x30 view model only. For example, an expanded toggle sets 0x2, which matches only 0x32,
        // so just the arrow drawable and arrowContainer are updated.
        if ((0x3fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableValue<String> titleValue;
                // A null view model leaves title null, which unregisters field 0 and clears the
                // title text.
                if (viewModel != null) {
                    titleValue = viewModel.title;
                } else {
                    titleValue = null;
                }
                // Registration is redone on each pass because the view model, and so the
                // observable it holds, may have been swapped.
                updateRegistration(0, titleValue);
                if (titleValue != null) {
                    title = titleValue.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long expandedDirtyFlags = dirtyFlags & 0x32L;
            if (expandedDirtyFlags != 0) {
                ObservableBoolean expanded;
                if (viewModel != null) {
                    expanded = viewModel.expanded;
                } else {
                    expanded = null;
                }
                updateRegistration(1, expanded);
                boolean isExpanded;
                if (expanded != null) {
                    isExpanded = expanded.get();
                } else {
                    // With no view model or no expanded flag, the list is treated as collapsed:
                    // the down arrow shows and arrowContainer is gone.
                    isExpanded = false;
                }
                if (expandedDirtyFlags != 0) {
                    if (isExpanded) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    }
                }
                arrowDrawable = isExpanded ? getDrawableFromResource(arrowImage, com.selledex.doctor.R.drawable.ic_msg_arrow_up)
                        : getDrawableFromResource(arrowImage, com.selledex.doctor.R.drawable.ic_msg_arrow_down);
                // 0 is View.VISIBLE and 8 is View.GONE, here and in every visibility below.
                arrowContainerVisibility = isExpanded ? 0 : 8;
            } else {
                arrowContainerVisibility = 0;
                arrowDrawable = null;
            }
            long listDirtyFlags = dirtyFlags & 0x34L;
            if (listDirtyFlags != 0) {
                if (viewModel != null) {
                    itemViewFactory = viewModel.viewHolderFactory;
                    DoctorMsgListBinding.ItemClickListener item;
                    // The listener object is made once and reused; bind only swaps the view model
                    // it forwards to.
                    if (this.itemListener == null) {
                        item = new DoctorMsgListBinding.ItemClickListener();
                        this.itemListener = item;
                    } else {
                        item = this.itemListener;
                    }
                    itemClick = item.bind(viewModel);
                    layoutManager = viewModel.layoutManager;
                    DoctorMsgListBinding.ActionClickListener action;
                    if (this.actionListener == null) {
                        action = new DoctorMsgListBinding.ActionClickListener();
                        this.actionListener = action;
                    } else {
                        action = this.actionListener;
                    }
                    actionClick = action.bind(viewModel);
                    doctorList = viewModel.doctorList;
                    divider = viewModel.divider;
                } else {
                    doctorList = null;
                    divider = null;
                    layoutManager = null;
                    actionClick = null;
                    itemViewFactory = null;
                    itemClick = null;
                }
                // Registering the list sends its change notifications to onChangeList, which sets
                // 0x4 so this block re-runs and recomputes hasMultipleItems.
                updateRegistration(2, doctorList);
                int size;
                if (doctorList != null) {
                    size = doctorList.size();
                    hasMultipleItems = true;
                } else {
                    hasMultipleItems = true;
                    size = 0;
                }
                // For example, a null list gives size 0 and a one-item list gives size 1, and both
                // set hasMultipleItems to false, which hides arrowImage. A list of three items
                // keeps it true and shows the arrow.
                if (size <= 1) {
                    hasMultipleItems = false;
                }
                if (listDirtyFlags != 0) {
                    if (hasMultipleItems) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                    }
                }
                if (hasMultipleItems) {
                    arrowVisibility = 0;
                } else {
                    arrowVisibility = 8;
                }
            } else {
                hasMultipleItems = false;
                divider = null;
                layoutManager = null;
                actionClick = null;
                itemViewFactory = null;
                itemClick = null;
                arrowVisibility = 0;
                doctorList = null;
            }
            // The header listener depends only on the view model, so it is rebuilt only on 0x10 or
            // 0x20. With a null view model it stays null and expandButton loses its listener.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                DoctorMsgListBinding.HeaderClickListener header;
                if (this.headerListener == null) {
                    header = new DoctorMsgListBinding.HeaderClickListener();
                    this.headerListener = header;
                } else {
                    header = this.headerListener;
                }
                headerClick = header.bind(viewModel);
            } else {
                headerClick = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableInt countValue;
                if (viewModel != null) {
                    // The halfWidth value becomes the width passed to ViewUtils.setWidth. A
                    // missing view model or field gives 0.
                    countValue = viewModel.halfWidth;
                } else {
                    countValue = null;
                }
                updateRegistration(3, countValue);
                if (countValue != null) {
                    count = countValue.get();
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
        } else {
            // Reached only when no bit in 0x3f is set. Each apply step below tests the same mask
            // as the step that computed its value, or a narrower one, so these defaults are never
            // written to a view.
            count = 0;
            title = null;
            doctorList = null;
            itemViewFactory = null;
            itemClick = null;
            layoutManager = null;
            divider = null;
            arrowVisibility = 0;
            actionClick = null;
            hasMultipleItems = false;
            headerClick = null;
            arrowContainerVisibility = 0;
            arrowDrawable = null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Sets the recyclerView width whenever the width value or the view model changes.
            ViewUtils.setWidth(this.recyclerView, count);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The list, its item factory, item click listener, layout manager and divider are
            // passed together whenever the list or the view model changes.
            ViewUtils.setupRecyclerView(this.recyclerView, doctorList, itemViewFactory, itemClick, layoutManager, divider);
            this.arrowImage.setVisibility(arrowVisibility);
            // hasMultipleItems is passed as the clickable flag, so the header takes taps only when
            // the list holds two or more items.
            ViewBindingAdapter.setOnClick(this.headerLayout, actionClick, hasMultipleItems);
        }
        if ((0x30L & dirtyFlags) != 0) {
            this.expandButton.setOnClickListener(headerClick);
            // actionClick was computed under 0x34, which is set whenever 0x30 is, so moreIcon
            // always gets the current action listener, or null with no view model.
            this.moreIcon.setOnClickListener(actionClick);
        }
        if ((0x32L & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.arrowImage, arrowDrawable);
            this.arrowContainer.setVisibility(arrowContainerVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    // Listener Stub Implementations
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private MsgChatHistoryViewModel viewModel;

        /**
         * Stores the view model and returns itself, or returns null when the view model is null so
         * the view gets no click listener.
         */
        public DoctorMsgListBinding.ActionClickListener bind(MsgChatHistoryViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each tap on moreIcon or headerLayout, with the tapped view, to the view
            // model's onToggleClicked.
            this.viewModel.onToggleClicked(arg0);
        }
    }
    public static class HeaderClickListener implements android.view.View.OnClickListener{
        private MsgChatHistoryViewModel viewModel;

        public DoctorMsgListBinding.HeaderClickListener bind(MsgChatHistoryViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards taps on expandButton to onRetryClick on the bound view model.
            this.viewModel.onRetryClick(arg0);
        }
    }
    public static class ItemClickListener implements OnItemClickListener{
        private MsgChatHistoryViewModel viewModel;

        public DoctorMsgListBinding.ItemClickListener bind(MsgChatHistoryViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onItemClick(android.view.View arg0, int arg1) {
            // Passes the tapped item view and the int argument it receives straight to
            // onDoctorSelected. This listener is handed to ViewUtils.setupRecyclerView.
            this.viewModel.onDoctorSelected(arg0, arg1);
        }
    }
}
