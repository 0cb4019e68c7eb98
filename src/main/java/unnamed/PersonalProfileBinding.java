/*
 * Binds the personal profile screen to a PersonalInfoViewModel: an avatar image, text views for
 * nickname, department, hospital, city, phone, title and introduction, and click handlers on the
 * introduction row, the logout text and the back image. The constructor resolves the views from
 * mapBindings, clears their tags and calls invalidateAll(). setViewModel() and the onChange
 * callbacks each set their own dirty bit under the object lock. executeBindings() then takes the
 * bits and re-registers and reads each field whose own bit, the view model bit or the rebind bit
 * is set. Only after all reads does it write those values and listeners to the views.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * Binds the personal profile layout to a PersonalInfoViewModel. Eight observable string fields and
 * the view model itself each own one dirty bit, so executeBindings() only refreshes the views whose inputs
 * changed.
 */
public class PersonalProfileBinding extends PersonalProfileBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 12 to 19. Slots 1 to 11 hold the views whose tags the
        // constructor clears, and slot 0 holds the root. Nothing is included, so sIncludes is
        // null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personalProfileHeader_ll_top, 12);
        sViewsWithIds.put(R.id.titlebarNormal_rl_content, 13);
        sViewsWithIds.put(R.id.titlebarNormal_tv_title, 14);
        sViewsWithIds.put(R.id.personalProfile_sl_content, 15);
        sViewsWithIds.put(R.id.personalProfile_rl_city, 16);
        sViewsWithIds.put(R.id.personalProfile_rl_phone, 17);
        sViewsWithIds.put(R.id.personalProfile_rl_professional_title, 18);
        sViewsWithIds.put(R.id.personalProfile_tv_intro_label, 19);
    }

    /**
     * Created on first use in executeBindings() and reused afterwards. Each one is re-pointed at the current
     * view model instead of being allocated again.
     */
    private LogoutClickListener logoutClickListener;
    private BackClickListener backClickListener;
    private IntroClickListener introClickListener;
    // Bits 0-7: observable fields of the view model, bit 8: the view model itself, bit 9: full rebind
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    public PersonalProfileBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 20 slots: the root, the 11 bound views and the 8 views listed in sViewsWithIds.
        this(bindings, root, mapBindings(bindings, root, 20, sIncludes, sViewsWithIds));
    }

    private PersonalProfileBinding(DataBindingComponent bindings, View root, Object[] bindingDependencies) {
        // 9 local fields: ids 0-7 are the observable strings and id 8 is the view model. This
        // matches the cases in onFieldChange(int, Object, int).
        super(bindings, root, 9, (ImageView) bindingDependencies[2], (LinearLayout) bindingDependencies[12], (TextView) bindingDependencies[5], (TextView) bindingDependencies[4], (TextView) bindingDependencies[3], (RelativeLayout) bindingDependencies[16], (RelativeLayout) bindingDependencies[9], (RelativeLayout) bindingDependencies[17], (RelativeLayout) bindingDependencies[18], (ScrollView) bindingDependencies[15], (TextView) bindingDependencies[6], (TextView) bindingDependencies[10], (TextView) bindingDependencies[19], (TextView) bindingDependencies[11], (TextView) bindingDependencies[7], (TextView) bindingDependencies[8], (ImageView) bindingDependencies[1], (RelativeLayout) bindingDependencies[13], (TextView) bindingDependencies[14]);
        // All bits set so nothing counts as clean before invalidateAll() narrows this to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindingDependencies[0];
        // Tags on the bound views are cleared once the views are mapped, so only the root keeps a
        // tag, through setRootTag().
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.department.setTag(null);
        this.hospitalName.setTag(null);
        this.nickname.setTag(null);
        this.introLayout.setTag(null);
        this.city.setTag(null);
        this.introduction.setTag(null);
        this.logoutText.setTag(null);
        this.phone.setTag(null);
        this.title.setTag(null);
        this.backImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. Bit 0x200 alone matches every
                // mask in executeBindings(), so one pass refreshes all views and re-registers all
                // eight fields.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Variable id 11 is the only one this binding accepts. Any other id returns false and
        // leaves the binding unchanged.
        if (11 == variableId) {
            setViewModel((PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PersonalInfoViewModel ViewModel) {
        // Slot 8 follows the view model object. Slots 0 to 7, which track its fields, are moved
        // later in executeBindings(), not here.
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every field mask, so the next pass re-reads every field from the new
            // view model.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each localFieldId is the slot that executeBindings() passed to
                // updateRegistration(), so each cast matches the object registered there: 0
                // avatarUrl, 1 nickname, 2 department, 3 phone, 4 city, 5 title, 6 introduction, 7
                // hospitalName.
                return onChangeField0((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeField1((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeField2((ObservableValue<String>) object, fieldId);
            case 3 :
                return onChangeField3((ObservableValue<String>) object, fieldId);
            case 4 :
                return onChangeField4((ObservableValue<String>) object, fieldId);
            case 5 :
                return onChangeField5((ObservableValue<String>) object, fieldId);
            case 6 :
                return onChangeField6((ObservableValue<String>) object, fieldId);
            case 7 :
                return onChangeField7((ObservableValue<String>) object, fieldId);
            case 8 :
                return onChangeViewModel((PersonalInfoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 is the avatar URL. Its bit 0x1 is tested with mask 0x301 in executeBindings(), so a
     * change here reloads only the avatar.
     */
    private boolean onChangeField0(ObservableValue<String> Field0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each bit follows its slot number, with slot n setting 1 << n. For example, slot 1 sets 0x2
     * (nickname), slot 3 sets 0x8 (phone) and slot 7 sets 0x80 (hospitalName).
     */
    private boolean onChangeField1(ObservableValue<String> Field1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField2(ObservableValue<String> Field2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField3(ObservableValue<String> Field3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField4(ObservableValue<String> Field4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField5(ObservableValue<String> Field5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField6(ObservableValue<String> Field6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField7(ObservableValue<String> Field7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change reported by the view model itself sets 0x100. That refreshes every field and
     * listener, the same as replacing the view model.
     */
    private boolean onChangeViewModel(PersonalInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Values start as null. With a null view model, every text view is therefore set to null
        // and every click listener is removed.
        String androidUrlAvatarImage = null;
        IntroClickListener introLayoutListener = null;
        String departmentValue = null;
        String hospitalNameValue = null;
        String nicknameValue = null;
        String cityValue = null;
        String phoneValue = null;
        String titleValue = null;
        LogoutClickListener logoutTextListener = null;
        String introductionValue = null;
        BackClickListener backImageListener = null;
        // Snapshot and clear under the lock. Bits that callbacks set during the view writes below
        // stay in place for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalInfoViewModel ViewModel = this.viewModel;
        // Skips all reads when no bit is set. The mask 0x3ff covers bits 0 through 9.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Example: only the avatar URL changed, so the flags are 0x1. 0x1 & 0x301 is 0x1, so
            // this block runs. 0x1 masked with 0x302 through 0x380 is always 0, so the other
            // fields are neither re-registered nor read.
            if ((dirtyFlags & 0x301L) != 0) {
                final ObservableValue<String> avatarUrl = (ViewModel != null) ? ViewModel.avatarUrl : null;
                // Registering before reading means slot 0 now watches the current view model's
                // avatarUrl. With a null view model, the slot is given null.
                updateRegistration(0, avatarUrl);
                if (avatarUrl != null) {
                    androidUrlAvatarImage = avatarUrl.getValue();
                }
            }
            // The listeners depend only on the view model, so only bits 0x100 and 0x200 reach this
            // block. A null view model leaves all three listener locals null.
            if ((dirtyFlags & 0x300L) != 0) {
                if (ViewModel != null) {
                    // Reuses the cached instance and re-points it at the view model.
                    // setViewModel() hands the same instance back for attaching.
                    introLayoutListener = (introClickListener == null) ? (introClickListener = new IntroClickListener()) : introClickListener;
                    introLayoutListener = introLayoutListener.setViewModel(ViewModel);
                    logoutTextListener = (logoutClickListener == null) ? (logoutClickListener = new LogoutClickListener()) : logoutClickListener;
                    logoutTextListener = logoutTextListener.setViewModel(ViewModel);
                    backImageListener = (backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener;
                    backImageListener = backImageListener.setViewModel(ViewModel);
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                final ObservableValue<String> nickname = (ViewModel != null) ? ViewModel.nickname : null;
                updateRegistration(1, nickname);
                if (nickname != null) {
                    nicknameValue = nickname.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                final ObservableValue<String> department = (ViewModel != null) ? ViewModel.department : null;
                updateRegistration(2, department);
                if (department != null) {
                    departmentValue = department.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                final ObservableValue<String> phone = (ViewModel != null) ? ViewModel.phone : null;
                updateRegistration(3, phone);
                if (phone != null) {
                    phoneValue = phone.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                final ObservableValue<String> city = (ViewModel != null) ? ViewModel.city : null;
                updateRegistration(4, city);
                if (city != null) {
                    cityValue = city.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                final ObservableValue<String> title = (ViewModel != null) ? ViewModel.title : null;
                updateRegistration(5, title);
                if (title != null) {
                    titleValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                final ObservableValue<String> introduction = (ViewModel != null) ? ViewModel.introduction : null;
                updateRegistration(6, introduction);
                if (introduction != null) {
                    introductionValue = introduction.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                final ObservableValue<String> hospitalName = (ViewModel != null) ? ViewModel.hospitalName : null;
                updateRegistration(7, hospitalName);
                if (hospitalName != null) {
                    hospitalNameValue = hospitalName.getValue();
                }
            }
        }
        // Writes happen only after all reads. Each write uses the same mask as its read, so a view
        // is written exactly when its value was re-read.
        if ((dirtyFlags & 0x301L) != 0) {
            // The default avatar drawable is passed for both drawable arguments.
            ViewUtils.loadImage(this.avatarImage, androidUrlAvatarImage, getDrawableFromResource(this.avatarImage, R.drawable.ic_user_avatar_default_big), getDrawableFromResource(this.avatarImage, R.drawable.ic_user_avatar_default_big), true, 0, 0, 0);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.department, departmentValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.hospitalName, hospitalNameValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.nickname, nicknameValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // With a null view model these are null, so the existing click listeners are removed
            // instead of being left pointing at the old view model.
            this.introLayout.setOnClickListener(introLayoutListener);
            this.logoutText.setOnClickListener(logoutTextListener);
            this.backImage.setOnClickListener(backImageListener);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.city, cityValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.introduction, introductionValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.phone, phoneValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
    }

    /**
     * Attached to logoutText. Clicks are forwarded to the view model's onLogoutClick.
     */
    public static class LogoutClickListener implements View.OnClickListener {
        private PersonalInfoViewModel viewModel;

        /**
         * Returns null for a null view model. executeBindings() then passes null to setOnClickListener instead
         * of a listener with nothing to call.
         */
        public LogoutClickListener setViewModel(PersonalInfoViewModel ViewModel) {
            this.viewModel = ViewModel;
            return ((this.viewModel == null) ? null : this);
        }

        @Override
        public void onClick(View view) {
            // Reached only while attached. executeBindings() attaches the listener only when
            // setViewModel() returned it, which requires a non-null view model.
            viewModel.onLogoutClick(view);
        }
    }

    /**
     * Attached to backImage. Clicks are forwarded to the view model's onBackClick.
     */
    public static class BackClickListener implements View.OnClickListener {
        private PersonalInfoViewModel viewModel;

        public BackClickListener setViewModel(PersonalInfoViewModel ViewModel) {
            this.viewModel = ViewModel;
            return ((this.viewModel == null) ? null : this);
        }

        @Override
        public void onClick(View view) {
            viewModel.onBackClick(view);
        }
    }

    /**
     * Attached to introLayout. Clicks are forwarded to the view model's onIntroClick.
     */
    public static class IntroClickListener implements View.OnClickListener {
        private PersonalInfoViewModel viewModel;

        public IntroClickListener setViewModel(PersonalInfoViewModel ViewModel) {
            this.viewModel = ViewModel;
            return ((this.viewModel == null) ? null : this);
        }

        @Override
        public void onClick(View view) {
            viewModel.onIntroClick(view);
        }
    }
}
