/*
 * Binds a four-item menu bar to a MainTabViewModel: two ObservableBoolean fields on the view model
 * show or hide the order and message badges, and four click listeners forward taps on the menu
 * items to the view model. Changes arrive through setViewModel or onFieldChange. Each sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose masks they hit. The bits are 0x1 hasNewMessage, 0x2 hasNewOrder,
 * 0x4 the view model and 0x8 a full invalidation.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

public class MainMenuBinding extends HomeMenuLayoutBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the bindings-array index of each view that is found by resource id. The constructor
     * casts the array by these same indices, so changing an index here means changing the matching
     * cast there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_iv_menu_zixun, 7);
        sViewsWithIds.put(R.id.main_tv_menu_zixun, 8);
        sViewsWithIds.put(R.id.main_iv_menu_dingdan, 9);
        sViewsWithIds.put(R.id.main_tv_menu_dingdan, 10);
        sViewsWithIds.put(R.id.main_iv_menu_msg, 11);
        sViewsWithIds.put(R.id.main_tv_menu_msg, 12);
        sViewsWithIds.put(R.id.main_iv_menu_personal, 13);
        sViewsWithIds.put(R.id.main_tv_menu_personal, 14);
        sViewsWithIds.put(R.id.main_iv_menu_personal_badge, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private DingdanClickListener dingdanListener;
    private ZixunClickListener zixunListener;
    private PersonalClickListener personalListener;
    private MsgClickListener msgListener;
    // Stale state flags for binding expressions are here.
    private long mDirtyFlags = -1L;

    /**
     * The 16 passed to mapBindings is the size of the bindings array, one slot for each index from
     * 0 to 15 used by the private constructor.
     */
    public MainMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the root LinearLayout and the other indices go to the superclass. The 3 is the
     * number of observable slots, 0 to 2, that onFieldChange switches on.
     */
    private MainMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.msgBadge.setTag(null);
        this.dingdanBadge.setTag(null);
        this.dingdanMenu.setTag(null);
        this.msgMenu.setTag(null);
        this.personalMenu.setTag(null);
        this.zixunMenu.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first executeBindings so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x8 alone is enough because every mask
        // in executeBindings (0xd, 0xe and 0xc) includes it.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. No child bindings are checked, so this field
        // alone decides the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false and changes nothing. A
        // non-null value of another type fails the cast with a ClassCastException.
        if (11 == variableId) {
            setViewModel((MainTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainTabViewModel viewModel) {
        // Registers slot 2 on the new view model before storing it, so that later changes reported
        // by the view model reach onChangeViewModel. Registering replaces whatever object held
        // that slot before.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of all three masks in executeBindings, so both badges and all four
            // listeners are recomputed from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 is hasNewMessage, 1 is
        // hasNewOrder and 2 is the view model. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasNewMessage((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHasNewOrder((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((MainTabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasNewMessage(ObservableBoolean ViewModelHasNewMessage, int fieldId) {
        // Only a change reported with field id 0 marks the badge stale. Other ids return false and
        // set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNewOrder(ObservableBoolean ViewModelHasNewOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MainTabViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A change that arrives while the views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainTabViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelHasNewMessage = null;
        boolean viewModelHasNewMessageGet = false;
        int viewModelHasNewMessageVisibility = 0;
        ObservableBoolean viewModelHasNewOrder = null;
        boolean viewModelHasNewOrderGet = false;
        int viewModelHasNewOrderVisibility = 0;
        DingdanClickListener dingdanListenerViewModelOnDingdanClickProxyViewModel = null;
        ZixunClickListener zixunListenerViewModelOnZixunClickProxyViewModel = null;
        PersonalClickListener personalListenerViewModelOnPersonalClickProxyViewModel = null;
        MsgClickListener msgListenerViewModelOnMsgClickProxyViewModel = null;

        // 0xd is 0x1, 0x4 and 0x8 together. Example: if only hasNewMessage changed, the flags are
        // 0x1. This block runs, but 0x1 & 0xe and 0x1 & 0xc are both 0, so the order badge and the
        // listeners are left alone.
        if ((dirtyFlags & 0xdL) != 0) {


                if(viewModel != null) {
                    // read MainTabViewModel.hasNewMessage
                    viewModelHasNewMessage = viewModel.hasNewMessage;
                }
                // Re-registers slot 0 with the field just read, so a replaced field is the one
                // observed from now on. With a null view model the read stays false and the badge
                // is GONE.
                updateRegistration(0, viewModelHasNewMessage);

            if(viewModelHasNewMessage != null) {
                // read ViewModel.hasNewMessage.get()
                viewModelHasNewMessageGet = viewModelHasNewMessage.get();
            }
            // Marks the branch taken in the local copy only; mDirtyFlags itself is not touched.
            if(viewModelHasNewMessageGet) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // read ViewModel.hasNewMessage.get() ? View.VISIBLE : View.GONE
            viewModelHasNewMessageVisibility = viewModelHasNewMessageGet ? View.VISIBLE : View.GONE;
        }


        // 0xe is 0x2, 0x4 and 0x8 together, the same pattern as above for the order badge and slot
        // 1.
        if ((dirtyFlags & 0xeL) != 0) {

                if(viewModel != null) {
                    // read MainTabViewModel.hasNewOrder
                    viewModelHasNewOrder = viewModel.hasNewOrder;
                }
                updateRegistration(1, viewModelHasNewOrder);

            if(viewModelHasNewOrder != null) {
                // read ViewModel.hasNewOrder.get()
                viewModelHasNewOrderGet = viewModelHasNewOrder.get();
            }
            if(viewModelHasNewOrderGet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // read ViewModel.hasNewOrder.get() ? View.VISIBLE : View.GONE
            viewModelHasNewOrderVisibility = viewModelHasNewOrderGet ? View.VISIBLE : View.GONE;
        }
        // 0xc is 0x4 and 0x8 together. The listeners depend only on which view model is bound, not
        // on its boolean fields.
        if ((dirtyFlags & 0xcL) != 0) {



                if(viewModel != null) {
                    // Each listener object is created once and reused across rebinds; setValue
                    // only changes the view model it forwards to.
                    if(dingdanListener == null)
                    {

                        dingdanListener=  new DingdanClickListener();

                    }
                    dingdanListenerViewModelOnDingdanClickProxyViewModel = dingdanListener.setValue(viewModel);
                }





                if(viewModel != null) {

                    if(zixunListener == null)
                    {

                        zixunListener=  new ZixunClickListener();

                    }
                    zixunListenerViewModelOnZixunClickProxyViewModel = zixunListener.setValue(viewModel);
                }





                if(viewModel != null) {

                    if(personalListener == null)
                    {

                        personalListener=  new PersonalClickListener();

                    }
                    personalListenerViewModelOnPersonalClickProxyViewModel = personalListener.setValue(viewModel);
                }





                if(viewModel != null) {

                    if(msgListener == null)
                    {

                        msgListener=  new MsgClickListener();

                    }
                    msgListenerViewModelOnMsgClickProxyViewModel = msgListener.setValue(viewModel);
                }
        }

        // With a null view model setValue is skipped, so the locals stay null and these calls
        // clear the click listeners. A cached listener then keeps its older view model but is no
        // longer attached to a view.
        if ((dirtyFlags & 0xcL) != 0) {
            this.dingdanMenu.setOnClickListener(dingdanListenerViewModelOnDingdanClickProxyViewModel);
            this.msgMenu.setOnClickListener(msgListenerViewModelOnMsgClickProxyViewModel);
            this.personalMenu.setOnClickListener(personalListenerViewModelOnPersonalClickProxyViewModel);
            this.zixunMenu.setOnClickListener(zixunListenerViewModelOnZixunClickProxyViewModel);
        }
        // Written only when order inputs changed, so a change to hasNewMessage alone leaves
        // dingdanBadge untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            this.dingdanBadge.setVisibility(viewModelHasNewOrderVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.msgBadge.setVisibility(viewModelHasNewMessageVisibility);
        }
    }
    // Listener Stub Implementations
    public static class DingdanClickListener implements android.view.View.OnClickListener{
        private MainTabViewModel value;
        /**
         * Returns null for a null view model, so a view is never given a listener that would call
         * through a null value.
         */
        public DingdanClickListener setValue(MainTabViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached to a view, because setValue
            // hands out the listener only in that case.
            this.value.onDingdanClick(arg0); }
    }
    public static class ZixunClickListener implements android.view.View.OnClickListener{
        private MainTabViewModel value;
        public ZixunClickListener setValue(MainTabViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged; the other three listeners follow the same
            // pattern with their own view model method.
            this.value.onZixunClick(arg0); }
    }
    public static class PersonalClickListener implements android.view.View.OnClickListener{
        private MainTabViewModel value;
        public PersonalClickListener setValue(MainTabViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPersonalClick(arg0); }
    }
    public static class MsgClickListener implements android.view.View.OnClickListener{
        private MainTabViewModel value;
        public MsgClickListener setValue(MainTabViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMsgClick(arg0); }
    }
}
