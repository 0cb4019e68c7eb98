/*
 * Wires the welcome screen's click handling: five views (the register and login buttons, the
 * action text, the slogan and the logo) each get an OnClickListener that forwards to one method of
 * the current WelcomeViewModel. setViewModel() and a notification from the view model set bit 1,
 * invalidateAll() sets bit 2, and executeBindings() takes and clears the bits under the lock. On
 * each pass with a bit in mask 3, the five listener objects are created once, pointed at the view
 * model and set on the views. The app name and button container are found by id but not bound.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

public class WelcomeBinding extends WelcomeBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slot 0, the layout root.
     */
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Kept across passes, so each view is given the same listener instance again; each is created
     * on the first pass that has a non-null view model.
     */
    private WelcomeClickListenerOne mListenerOne;
    private WelcomeClickListenerTwo mListenerTwo;
    private WelcomeClickListenerThree mListenerThree;
    private WelcomeClickListenerFour mListenerFour;
    private WelcomeClickListenerFive mListenerFive;
    private long mDirtyFlags;

    public WelcomeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 8 slots: 0 root, 1 logo, 2 register button, 3 login button, 4 action text, 5 slogan, 6
        // app name, 7 button container.
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One registration slot, for the view model. The arguments follow the base constructor's
        // order rather than the slot numbers, so actionText comes from slot 4 and logo from slot
        // 1.
        super(component, root, 1, (TextView) bindings[4], (TextView) bindings[5], (Button) bindings[3], (Button) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[7], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        // Clears the tags on the six tagged views; the app name and button container are found by
        // id and are left alone.
        this.actionText.setTag(null);
        this.slogan.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.logo.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 with bit 2 and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is inside mask 3 in executeBindings(), so this reattaches all five listeners.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // There are no includes, so only this binding's own bits count.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // Handles only variable id 11; setViewModel() reports the same id.
        if (11 == variableId) {
            this.setViewModel((WelcomeViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable WelcomeViewModel viewModel) {
        // Slot 0 is routed by onFieldChange to onChangeViewModel, so a notification from the view
        // model itself also sets bit 1.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        // Bit 1 lies in mask 3, so the next pass points all five listeners at the new model.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeViewModel((WelcomeViewModel) object, fieldId);
        }
    }

    private boolean onChangeViewModel(WelcomeViewModel viewModel, int fieldId) {
        // Field id 0 sets bit 1 and returns true; any other id returns false and schedules no
        // pass.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen in one locked step, so bits set during the pass start
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        WelcomeViewModel viewModel = this.mViewModel;
        WelcomeClickListenerOne registerListener = null;
        WelcomeClickListenerTwo actionTextListener = null;
        WelcomeClickListenerThree sloganListener = null;
        WelcomeClickListenerFour logoListener = null;
        WelcomeClickListenerFive loginListener = null;
        // Example: with bit 1 or 2 set and a non-null model, each listener is created if it is
        // missing and then given the model. With a null model this block is skipped and all five
        // locals stay null.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            WelcomeClickListenerOne listenerOne;
            if (this.mListenerOne == null) {
                listenerOne = new WelcomeClickListenerOne();
                this.mListenerOne = listenerOne;
            } else {
                listenerOne = this.mListenerOne;
            }

            // For a non-null model, setListener returns the same object, so the local is the
            // cached listener.
            registerListener = listenerOne.setListener(viewModel);
            WelcomeClickListenerTwo listenerTwo;
            if (this.mListenerTwo == null) {
                listenerTwo = new WelcomeClickListenerTwo();
                this.mListenerTwo = listenerTwo;
            } else {
                listenerTwo = this.mListenerTwo;
            }

            actionTextListener = listenerTwo.setListener(viewModel);
            WelcomeClickListenerThree listenerThree;
            if (this.mListenerThree == null) {
                listenerThree = new WelcomeClickListenerThree();
                this.mListenerThree = listenerThree;
            } else {
                listenerThree = this.mListenerThree;
            }

            sloganListener = listenerThree.setListener(viewModel);
            WelcomeClickListenerFour listenerFour;
            if (this.mListenerFour == null) {
                listenerFour = new WelcomeClickListenerFour();
                this.mListenerFour = listenerFour;
            } else {
                listenerFour = this.mListenerFour;
            }

            logoListener = listenerFour.setListener(viewModel);
            WelcomeClickListenerFive listenerFive;
            if (this.mListenerFive == null) {
                listenerFive = new WelcomeClickListenerFive();
                this.mListenerFive = listenerFive;
            } else {
                listenerFive = this.mListenerFive;
            }

            loginListener = listenerFive.setListener(viewModel);
        }

        // Runs whenever a bit in mask 3 is set, even with null listeners, so clearing the view
        // model detaches the old handlers.
        if ((dirtyFlags & 3L) != 0L) {
            this.actionText.setOnClickListener(actionTextListener);
            this.slogan.setOnClickListener(sloganListener);
            this.loginButton.setOnClickListener(loginListener);
            this.registerButton.setOnClickListener(registerListener);
            this.logo.setOnClickListener(logoListener);
        }

    }

    /**
     * Forwards clicks to onLoginClick of the stored view model; executeBindings() sets it on the
     * login button.
     */
    public static class WelcomeClickListenerFive implements View.OnClickListener {
        private WelcomeViewModel listener;

        /**
         * Stores the model and returns this, or returns null for a null model, which leaves the
         * view without a click listener.
         */
        public WelcomeClickListenerFive setListener(WelcomeViewModel viewModel) {
            this.listener = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * executeBindings() attaches this object only after passing a non-null model to
         * setListener.
         */
        public void onClick(View view) {
            this.listener.onLoginClick(view);
        }
    }

    /**
     * Forwards clicks to onLogoClick and is set on the logo; setListener returns null for a null
     * model.
     */
    public static class WelcomeClickListenerFour implements View.OnClickListener {
        private WelcomeViewModel listener;

        public WelcomeClickListenerFour setListener(WelcomeViewModel viewModel) {
            this.listener = viewModel;
            return viewModel == null ? null : this;
        }

        public void onClick(View view) {
            this.listener.onLogoClick(view);
        }
    }

    /**
     * Forwards clicks to onSloganClick and is set on the slogan text; setListener returns null for
     * a null model.
     */
    public static class WelcomeClickListenerThree implements View.OnClickListener {
        private WelcomeViewModel listener;

        public WelcomeClickListenerThree setListener(WelcomeViewModel viewModel) {
            this.listener = viewModel;
            return viewModel == null ? null : this;
        }

        public void onClick(View view) {
            this.listener.onSloganClick(view);
        }
    }

    /**
     * Forwards clicks to onActionTextClick and is set on the action text; setListener returns null
     * for a null model.
     */
    public static class WelcomeClickListenerTwo implements View.OnClickListener {
        private WelcomeViewModel listener;

        public WelcomeClickListenerTwo setListener(WelcomeViewModel viewModel) {
            this.listener = viewModel;
            return viewModel == null ? null : this;
        }

        public void onClick(View view) {
            this.listener.onActionTextClick(view);
        }
    }

    /**
     * Forwards clicks to onRegisterClick and is set on the register button; setListener returns
     * null for a null model.
     */
    public static class WelcomeClickListenerOne implements View.OnClickListener {
        private WelcomeViewModel listener;

        public WelcomeClickListenerOne setListener(WelcomeViewModel viewModel) {
            this.listener = viewModel;
            return viewModel == null ? null : this;
        }

        public void onClick(View view) {
            this.listener.onRegisterClick(view);
        }
    }

    static {
        // The app name and button container are found by id and placed in slots 6 and 7. There are
        // no includes, so sIncludes is null.
        sViewsWithIds.put(R.id.welcome_tv_app_name, 6);
        sViewsWithIds.put(R.id.welcome_ll_btns, 7);
        sIncludes = null;
    }
}
