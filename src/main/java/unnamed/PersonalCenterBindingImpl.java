/*
 * Shows a personal center screen from a PersonalCenterViewModel: profile texts, an avatar, a
 * version and cache size, a refund count badge and fourteen clickable rows whose clicks go to the
 * model. Change callbacks from the observables registered in executeBindings() reach
 * onFieldChange(), which sets one dirty bit each; setViewModel() and invalidateAll() set theirs
 * and request a rebind. executeBindings() takes and clears the flags under the lock, re-registers
 * and reads only the dirty sources, derives the badge text and visibility from the shared Remind,
 * writes the affected views, then runs the included title bar binding.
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
import com.selledex.uikit.view.RoundedImageView;

/**
 * Binds the personal center screen to a PersonalCenterViewModel. Each bit of dirtyFlags marks one
 * source as stale: 0x1 version, 0x2 avatar, 0x4 cache size, 0x8 nickname, 0x10 the remind
 * observable, 0x20 the Remind value, 0x40 hospital name, 0x80 the view model itself, 0x100 a full
 * rebind. Bits from 0x200 up are set only inside executeBindings(), to record which badge branch applies.
 */
public class PersonalCenterBindingImpl extends PersonalCenterBinding {
    /**
     * 23 slots: 0 is the header LinearLayout, 21 the included titlebar_simple binding, 22 the
     * arrow image found by id, and the remaining indexes are the tagged views the constructor
     * casts below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            23);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_simple"},
                new int[]{21}, new int[]{R.layout.titlebar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personalItemHeader_iv_arrow, 22);
    }

    // views
    @NonNull
    private final LinearLayout headerLayout;
    @Nullable
    private final TitlebarSimpleBinding titleBarBinding;
    @NonNull
    private final LinearLayout manageLayout;

    /**
     * Starts with every bit set, so nothing counts as clean until invalidateAll() replaces this with the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;
    /**
     * One instance per row is created on first need and kept, so later rebinds only point it at
     * the current view model instead of allocating again.
     */
    private ContactClickListener contactClickListener;
    private ManageClickListener manageClickListener;
    private ClearCacheClickListener clearCacheClickListener;
    private InviteClickListener inviteClickListener;
    private BindPhoneClickListener bindPhoneClickListener;
    private AboutClickListener aboutClickListener;
    private ProtocolClickListener protocolClickListener;
    private PrivacyClickListener privacyClickListener;
    private UserAgreementClickListener userAgreementClickListener;
    private ModifyPasswordClickListener modifyPasswordClickListener;
    private CheckUpdateClickListener checkUpdateClickListener;
    private ProfileClickListener profileClickListener;
    private ActivityListClickListener activityListClickListener;
    private RefundClickListener refundClickListener;

    public PersonalCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() resolves the 23 slots described at sIncludes, and the resulting array
        // feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PersonalCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields are observed, ids 0 to 7, matching the cases of onFieldChange().
        super(bindingComponent, root, 8
                , (ImageView) bindings[22]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[17]
        );
        // The included binding keeps its own views. This class only passes the view model on to
        // it, in executeBindings().
        this.titleBarBinding = (TitlebarSimpleBinding) bindings[21];
        setContainedBinding(this.titleBarBinding);
        // Each view's tag is reset to null once the view has been picked up from the bindings
        // array into a field.
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.manageLayout = (LinearLayout) bindings[7];
        this.manageLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.hospitalNameText.setTag(null);
        this.nicknameText.setTag(null);
        this.protocolLayout.setTag(null);
        this.modifyPasswordLayout.setTag(null);
        this.activityListLayout.setTag(null);
        this.contactLayout.setTag(null);
        this.userAgreementLayout.setTag(null);
        this.clearCacheLayout.setTag(null);
        this.checkUpdateLayout.setTag(null);
        this.inviteLayout.setTag(null);
        this.profileLayout.setTag(null);
        this.bindPhoneLayout.setTag(null);
        this.privacyLayout.setTag(null);
        this.aboutLayout.setTag(null);
        this.refundLayout.setTag(null);
        this.cacheSizeText.setTag(null);
        this.refundCountText.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        // Marks everything for a full rebind. All values reach the views through executeBindings(), not through
        // the constructor.
        invalidateAll();
    }

    /**
     * 0x100 is included in every mask executeBindings() tests, so this single bit makes every view
     * be recomputed; for example 0x100 & 0x181 is nonzero, so the version text is read again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own dirty bit is set or if the included title bar still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 11 is accepted and routed to setViewModel(); any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((PersonalCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registration on local field 7 makes later notices from the model itself reach
     * onChangeViewModel(), which sets the same 0x80 bit as this setter.
     */
    public void setViewModel(@Nullable PersonalCenterViewModel ViewModel) {
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // 11 is the same variable id that setVariable(int, Object) accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot used in the matching updateRegistration() call, so each case casts
     * to the type registered there: slots 0 to 3 and 6 hold String observables, 4 the static
     * remind observable, 5 the Remind it contains and 7 the view model. A new slot needs both a
     * case here and a localFieldCount large enough to hold it.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVersion((ObservableValue<String>) object, fieldId);
            case 1:
                return onChangeViewModelAvatar((ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeViewModelCacheSize((ObservableValue<String>) object, fieldId);
            case 3:
                return onChangeViewModelNickname((ObservableValue<String>) object, fieldId);
            case 4:
                return onChangeRemind((ObservableValue<Remind>) object, fieldId);
            case 5:
                return onChangeRemindValue((Remind) object, fieldId);
            case 6:
                return onChangeViewModelHospitalName((ObservableValue<String>) object, fieldId);
            case 7:
                return onChangeViewModel((PersonalCenterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows one rule: only fieldId 0 sets the bit and returns true; notices
     * for other property ids return false and do not schedule a rebind.
     */
    private boolean onChangeViewModelVersion(ObservableValue<String> ViewModelVersion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(ObservableValue<String> ViewModelAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCacheSize(ObservableValue<String> ViewModelCacheSize, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNickname(ObservableValue<String> ViewModelNickname, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 tracks the static remind observable; a new Remind stored in it sets 0x10, and
     * executeBindings() then moves slot 5 to that new object.
     */
    private boolean onChangeRemind(ObservableValue<Remind> RemindField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 watches the Remind object itself, so a change inside the current Remind re-evaluates
     * the badge even when the observable still holds the same object.
     */
    private boolean onChangeRemindValue(Remind RemindValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHospitalName(ObservableValue<String> ViewModelHospitalName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A fieldId 0 notice from the model sets 0x80, which re-runs the listener block and every
     * property read, since 0x80 is in each of their masks but not in the remind mask 0x130.
     */
    private boolean onChangeViewModel(PersonalCenterViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock, so bits set by change callbacks during this
        // pass stay in the field for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so every step of this pass works on the same model reference.
        PersonalCenterViewModel ViewModel = viewModel;
        // 0x130 joins the full-rebind, remind observable and Remind value bits; the view model bit
        // 0x80 is left out because the remind observable is read from the class, not from the
        // current model.
        long remindDirty = dirtyFlags & 0x130L;
        String emptyText = null;
        Remind remind;
        boolean hasRemind;
        if (remindDirty != 0) {
            ObservableValue<Remind> remindField = PersonalCenterViewModel.remind;
            // Re-registering slot 4 and then slot 5 moves the change callbacks to the current
            // observable and to the Remind it holds now.
            updateRegistration(4, remindField);
            if (remindField != null) {
                remind = remindField.getValue();
            } else {
                remind = null;
            }
            updateRegistration(5, remind);
            hasRemind = remind != null;
            if (remindDirty != 0) {
                // mark which branch of the badge expressions has to be evaluated
                if (hasRemind) {
                    // 0x4000 and 0x10000 let the refund count block below run; a dirty remind
                    // holding a Remind sets both, while no Remind sets neither and leaves the
                    // count at zero.
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                }
            }
        } else {
            // When no remind bit is set, the badge views are not touched later, so these defaults
            // never reach a view.
            remind = null;
            hasRemind = false;
        }

        ContactClickListener contactListener = null;
        ManageClickListener manageListener = null;
        ClearCacheClickListener clearCacheListener = null;
        InviteClickListener inviteListener = null;
        BindPhoneClickListener bindPhoneListener = null;
        AboutClickListener aboutListener = null;
        ProtocolClickListener protocolListener = null;
        PrivacyClickListener privacyListener = null;
        UserAgreementClickListener userAgreementListener = null;
        ModifyPasswordClickListener modifyPasswordListener = null;
        CheckUpdateClickListener checkUpdateListener = null;
        ProfileClickListener profileListener = null;
        ActivityListClickListener activityListListener = null;
        RefundClickListener refundListener = null;
        String version = null;
        String avatar = null;
        String cacheSize = null;
        String nickname = null;
        String hospitalName = null;

        // 0x1cf covers every source read from the view model plus the model and full-rebind bits;
        // when none is set, every string and listener keeps its null default and none is written
        // below, since each write has its own narrower test inside this mask.
        if ((dirtyFlags & 0x1cfL) != 0) {
            // With a null model all listener locals stay null, so the 0x180 block below removes
            // the click listeners from every row.
            if ((dirtyFlags & 0x180L) != 0 && ViewModel != null) {
                contactListener = (contactClickListener == null) ? (contactClickListener = new ContactClickListener()) : contactClickListener;
                // setListenerValue() returns the listener itself for a non-null model, so the
                // local holds the cached instance now aimed at this model.
                contactListener = contactListener.setListenerValue(ViewModel);
                manageListener = (manageClickListener == null) ? (manageClickListener = new ManageClickListener()) : manageClickListener;
                manageListener = manageListener.setListenerValue(ViewModel);
                clearCacheListener = (clearCacheClickListener == null) ? (clearCacheClickListener = new ClearCacheClickListener()) : clearCacheClickListener;
                clearCacheListener = clearCacheListener.setListenerValue(ViewModel);
                inviteListener = (inviteClickListener == null) ? (inviteClickListener = new InviteClickListener()) : inviteClickListener;
                inviteListener = inviteListener.setListenerValue(ViewModel);
                bindPhoneListener = (bindPhoneClickListener == null) ? (bindPhoneClickListener = new BindPhoneClickListener()) : bindPhoneClickListener;
                bindPhoneListener = bindPhoneListener.setListenerValue(ViewModel);
                aboutListener = (aboutClickListener == null) ? (aboutClickListener = new AboutClickListener()) : aboutClickListener;
                aboutListener = aboutListener.setListenerValue(ViewModel);
                protocolListener = (protocolClickListener == null) ? (protocolClickListener = new ProtocolClickListener()) : protocolClickListener;
                protocolListener = protocolListener.setListenerValue(ViewModel);
                privacyListener = (privacyClickListener == null) ? (privacyClickListener = new PrivacyClickListener()) : privacyClickListener;
                privacyListener = privacyListener.setListenerValue(ViewModel);
                userAgreementListener = (userAgreementClickListener == null) ? (userAgreementClickListener = new UserAgreementClickListener()) : userAgreementClickListener;
                userAgreementListener = userAgreementListener.setListenerValue(ViewModel);
                modifyPasswordListener = (modifyPasswordClickListener == null) ? (modifyPasswordClickListener = new ModifyPasswordClickListener()) : modifyPasswordClickListener;
                modifyPasswordListener = modifyPasswordListener.setListenerValue(ViewModel);
                checkUpdateListener = (checkUpdateClickListener == null) ? (checkUpdateClickListener = new CheckUpdateClickListener()) : checkUpdateClickListener;
                checkUpdateListener = checkUpdateListener.setListenerValue(ViewModel);
                profileListener = (profileClickListener == null) ? (profileClickListener = new ProfileClickListener()) : profileClickListener;
                profileListener = profileListener.setListenerValue(ViewModel);
                activityListListener = (activityListClickListener == null) ? (activityListClickListener = new ActivityListClickListener()) : activityListClickListener;
                activityListListener = activityListListener.setListenerValue(ViewModel);
                refundListener = (refundClickListener == null) ? (refundClickListener = new RefundClickListener()) : refundClickListener;
                refundListener = refundListener.setListenerValue(ViewModel);
            }
            // Each property follows the same steps: fetch the observable from the model, register
            // it on its own slot so its later changes set its bit, and read its value; a null
            // model or null observable leaves the text null.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableValue<String> ViewModelVersion = null;
                if (ViewModel != null) {
                    ViewModelVersion = ViewModel.version;
                }
                updateRegistration(0, ViewModelVersion);
                if (ViewModelVersion != null) {
                    version = ViewModelVersion.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableValue<String> ViewModelAvatar = null;
                if (ViewModel != null) {
                    ViewModelAvatar = ViewModel.avatarUrl;
                }
                updateRegistration(1, ViewModelAvatar);
                if (ViewModelAvatar != null) {
                    avatar = ViewModelAvatar.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableValue<String> ViewModelCacheSize = null;
                if (ViewModel != null) {
                    ViewModelCacheSize = ViewModel.cacheSizeText;
                }
                updateRegistration(2, ViewModelCacheSize);
                if (ViewModelCacheSize != null) {
                    cacheSize = ViewModelCacheSize.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableValue<String> ViewModelNickname = null;
                if (ViewModel != null) {
                    ViewModelNickname = ViewModel.nickname;
                }
                updateRegistration(3, ViewModelNickname);
                if (ViewModelNickname != null) {
                    nickname = ViewModelNickname.getValue();
                }
            }
            // 0x1c0 is 0x100 | 0x80 | 0x40: full rebind, model replaced, or hospital name changed.
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableValue<String> ViewModelHospitalName = null;
                if (ViewModel != null) {
                    ViewModelHospitalName = ViewModel.hospitalName;
                }
                updateRegistration(6, ViewModelHospitalName);
                if (ViewModelHospitalName != null) {
                    hospitalName = ViewModelHospitalName.getValue();
                }
            }
        }

        int refundTotal;
        boolean showBadge;
        boolean overflow;
        // Only the hasRemind branch above sets these bits. For example a total of 5 gives
        // showBadge true and overflow false, 150 gives both true, and 0 gives showBadge false.
        if ((dirtyFlags & 0x14000L) != 0) {
            if (remind != null) {
                refundTotal = remind.getRefund_processing_total();
            } else {
                refundTotal = 0;
            }
            showBadge = (dirtyFlags & 0x4000L) != 0 && refundTotal != 0;
            if ((dirtyFlags & 0x10000L) != 0) {
                // overflow needs more than 99: a total of 99 still shows as "99", while 100 shows
                // the more text.
                overflow = refundTotal > 99;
            } else {
                overflow = false;
            }
        } else {
            refundTotal = 0;
            showBadge = false;
            overflow = false;
        }
        // Repeats the remind test; when no Remind is present both flags are forced false, so the
        // badge is hidden.
        long badgeDirty = dirtyFlags & 0x130L;
        int badgeVisibility;
        if (badgeDirty != 0) {
            if (!hasRemind) {
                showBadge = false;
            }
            if (!hasRemind) {
                overflow = false;
            }
            if (badgeDirty != 0) {
                if (showBadge) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // The bit chosen here decides the text: 0x200 asks for the number, 0x400 for the
            // overflow text.
            if ((dirtyFlags & 0x130L) != 0) {
                if (overflow) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // GONE rather than INVISIBLE, so the hidden badge gives up its space in the layout.
            badgeVisibility = showBadge ? View.VISIBLE : View.GONE;
        } else {
            // This value is never applied, because the badge text and visibility are written only
            // under the same 0x130 test.
            badgeVisibility = 0;
            overflow = false;
        }
        // Only the non-overflow branch builds the number; with no Remind the fallback refundTotal
        // of 0 yields "0", which is set while the badge is GONE.
        String countText = (dirtyFlags & 0x200L) != 0
                ? String.valueOf(remind != null ? remind.getRefund_processing_total() : refundTotal) : null;
        long countDirty = dirtyFlags & 0x130L;
        // more than 99 pending refunds shows a fixed "more" text instead of the number
        String badgeText = countDirty != 0 ? overflow ? ResourceUtils.getString(R.string.badges_more) : countText : emptyText;

        // A changed or replaced model also goes to the included title bar, and every row gets the
        // listener built above, which is null when the model is null.
        if ((dirtyFlags & 0x180L) != 0) {
            this.titleBarBinding.setViewModel(ViewModel);
            this.manageLayout.setOnClickListener(manageListener);
            this.protocolLayout.setOnClickListener(protocolListener);
            this.modifyPasswordLayout.setOnClickListener(modifyPasswordListener);
            this.activityListLayout.setOnClickListener(activityListListener);
            this.contactLayout.setOnClickListener(contactListener);
            this.userAgreementLayout.setOnClickListener(userAgreementListener);
            this.clearCacheLayout.setOnClickListener(clearCacheListener);
            this.checkUpdateLayout.setOnClickListener(checkUpdateListener);
            this.inviteLayout.setOnClickListener(inviteListener);
            this.profileLayout.setOnClickListener(profileListener);
            this.bindPhoneLayout.setOnClickListener(bindPhoneListener);
            this.privacyLayout.setOnClickListener(privacyListener);
            this.aboutLayout.setOnClickListener(aboutListener);
            this.refundLayout.setOnClickListener(refundListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // R.drawable.icon_default_portrait is resolved and passed for both drawable arguments;
            // the avatar is loaded again whenever the avatar, model or full-rebind bit is set.
            ViewUtils.loadImage(this.avatarImage, avatar, getDrawableFromResource(this.avatarImage, R.drawable.icon_default_portrait), getDrawableFromResource(this.avatarImage, R.drawable.icon_default_portrait), false, 0, 0, 0);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.hospitalNameText, hospitalName);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.cacheSizeText, cacheSize);
        }
        // Text and visibility are written together so a Remind change updates both in one pass;
        // for 150 pending refunds the text is the badges_more string and the badge is visible.
        if (countDirty != 0) {
            TextViewBindingAdapter.setText(this.refundCountText, badgeText);
            this.refundCountText.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, version);
        }
        // Runs the included title bar binding's own pass on every call, after the model may have
        // been handed to it above.
        executeBindingsOn(titleBarBinding);
    }

    // Listener Stub Implementations
    public static class ContactClickListener implements android.view.View.OnClickListener {
        /**
         * The view model clicks are forwarded to; replaced on every rebind that touches the model.
         */
        private PersonalCenterViewModel value;

        /**
         * Stores the model and returns this listener, or null for a null model, so the caller can
         * set the result straight onto a row.
         */
        public ContactClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings() attaches this listener only after setListenerValue has been given a non-null
            // view model.
            this.value.onContactClick(arg0);
        }
    }

    /**
     * Forwards clicks on manageLayout to onManageClick() of the stored model; like the other
     * listeners, it is attached only after a non-null model was stored.
     */
    public static class ManageClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public ManageClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onManageClick(arg0);
        }
    }

    /**
     * Attached to checkUpdateLayout and calls onCheckUpdateClick() with the clicked view.
     */
    public static class CheckUpdateClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public CheckUpdateClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCheckUpdateClick(arg0);
        }
    }

    /**
     * Attached to profileLayout and calls onProfileClick() with the clicked view.
     */
    public static class ProfileClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public ProfileClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onProfileClick(arg0);
        }
    }

    /**
     * Attached to activityListLayout and calls onActivityListClick() with the clicked view.
     */
    public static class ActivityListClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public ActivityListClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onActivityListClick(arg0);
        }
    }

    /**
     * Attached to refundLayout and calls onRefundClick() with the clicked view.
     */
    public static class RefundClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public RefundClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRefundClick(arg0);
        }
    }

    /**
     * Attached to clearCacheLayout and calls onClearCacheClick() with the clicked view.
     */
    public static class ClearCacheClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public ClearCacheClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClearCacheClick(arg0);
        }
    }

    /**
     * Attached to inviteLayout and calls onInviteClick() with the clicked view.
     */
    public static class InviteClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public InviteClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onInviteClick(arg0);
        }
    }

    /**
     * Attached to bindPhoneLayout and calls onBindPhoneClick() with the clicked view.
     */
    public static class BindPhoneClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public BindPhoneClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBindPhoneClick(arg0);
        }
    }

    /**
     * Attached to aboutLayout and calls onAboutClick() with the clicked view.
     */
    public static class AboutClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public AboutClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAboutClick(arg0);
        }
    }

    /**
     * Attached to protocolLayout and calls onProtocolClick() with the clicked view.
     */
    public static class ProtocolClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public ProtocolClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onProtocolClick(arg0);
        }
    }

    /**
     * Attached to privacyLayout and calls onPrivacyClick() with the clicked view.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public PrivacyClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onPrivacyClick(arg0);
        }
    }

    /**
     * Attached to userAgreementLayout and calls onUserAgreementClick() with the clicked view.
     */
    public static class UserAgreementClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public UserAgreementClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onUserAgreementClick(arg0);
        }
    }

    /**
     * Attached to modifyPasswordLayout and calls onModifyPasswordClick() with the clicked view.
     */
    public static class ModifyPasswordClickListener implements android.view.View.OnClickListener {
        private PersonalCenterViewModel value;

        public ModifyPasswordClickListener setListenerValue(PersonalCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onModifyPasswordClick(arg0);
        }
    }
}
