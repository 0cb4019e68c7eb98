/*
 * Binds a title bar with a back button, title, subtitle and a clickable text action to an
 * ActivityViewModel. Each of the three texts comes from its own ObservableValue, watched in slots
 * 0, 1 and 2, so a change to one refreshes only that TextView. Bits 0x1, 0x2 and 0x4 in
 * mDirtyFlags mark changes to toolbar title, subtitle and action title. 0x8 marks a new model and
 * 0x10 a full invalidate. executeBindings takes and clears the bits and tests one mask per view
 * group. Two reused listener objects forward back and action clicks to the current model.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding of titlebar_right_text: back button, title with subtitle and a text action on the right, from
 * an ActivityViewModel.
 */
public class TitlebarRightTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;
    // variables
    @Nullable
    private ActivityViewModel mViewModel;
    // listeners
    private OnBackClickListenerImpl mOnBackClickListenerImpl;
    private OnActionClickListenerImpl mOnActionClickListenerImpl;

    public TitlebarRightTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots in layout order: root 0, back image 1, title 2, subtitle 3,
        // action text 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TitlebarRightTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed fields, matching the three ObservableValue slots handled
        // in onFieldChange.
        super(bindingComponent, root, 3);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the view; each bound view is treated the same.
        this.mboundView0.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.actionText = (TextView) bindings[4];
        this.actionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all texts and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 is enough because 0x10 is part of every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c, 0x18).
                mDirtyFlags = 0x10L;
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
        // 11 is the only variable id handled; any other id returns false with no change.
        if (11 == variableId) {
            setViewModel((ActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is the new-model bit, present in all four masks, so a new model refreshes every
            // view.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the binding itself, then schedules the pass that applies the new
        // model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public ActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls in executeBindings: 0 toolbar
        // title, 1 subtitle, 2 action title.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarTitle((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeActionTitle((ObservableValue<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarTitle(ObservableValue<String> toolbarTitle, int fieldId) {
        // Only fieldId 0 counts; any other id returns false, and the binding is not refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableValue<String> subtitle, int fieldId) {
        // Same rule as onChangeToolbarTitle, but it sets the subtitle bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionTitle(ObservableValue<String> actionTitle, int fieldId) {
        // Same rule again, setting the action-title bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting together under the lock means changes during the pass set new
            // bits instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityViewModel viewModel = mViewModel;
        ObservableValue<String> viewModelToolbarTitle = null;
        java.lang.String viewModelToolbarTitleValue = null;
        ObservableValue<String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleValue = null;
        ObservableValue<String> viewModelActionTitle = null;
        java.lang.String viewModelActionTitleValue = null;
        OnBackClickListenerImpl viewModelBackClickListener = null;
        OnActionClickListenerImpl viewModelActionClickListener = null;

        // 0x19 is toolbar title (0x1), new model (0x8) or invalidate (0x10). Example: a subtitle
        // change gives 0x2, and 0x2 & 0x19 is 0, so this block is skipped.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getToolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }
                // Runs with null too, which drops the watch on a previous model's title when the
                // model changes or becomes null.
                updateRegistration(0, viewModelToolbarTitle);

                if (viewModelToolbarTitle != null) {
                    // read viewModel.getToolbarTitle.getValue()
                    viewModelToolbarTitleValue = viewModelToolbarTitle.getValue();
                }
        }

        // 0x1a is subtitle (0x2), new model or invalidate. For the subtitle-only case 0x2 & 0x1a =
        // 0x2, so only this block and its setText run.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // Re-points slot 1 at the current model's subtitle, or releases it when there is
                // none.
                updateRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.getSubtitle.getValue()
                    viewModelSubtitleValue = viewModelSubtitle.getValue();
                }
        }

        // 0x1c is action title (0x4), new model or invalidate.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getActionTitle
                    viewModelActionTitle = viewModel.getActionTitle();
                }
                // Re-points slot 2 at the current action title, or releases it.
                updateRegistration(2, viewModelActionTitle);

                if (viewModelActionTitle != null) {
                    // read viewModel.getActionTitle.getValue()
                    viewModelActionTitleValue = viewModelActionTitle.getValue();
                }
        }
        // 0x18 is new model or invalidate only; listeners don't depend on any text, so text
        // changes never rebuild them.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onBackClick
                    viewModelBackClickListener = ((mOnBackClickListenerImpl == null) ? (mOnBackClickListenerImpl = new OnBackClickListenerImpl()) : mOnBackClickListenerImpl).setValue(viewModel);
                    // read viewModel::onActionClick
                    viewModelActionClickListener = ((mOnActionClickListenerImpl == null) ? (mOnActionClickListenerImpl = new OnActionClickListenerImpl()) : mOnActionClickListenerImpl).setValue(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when the model or its title value is missing.
            TextViewBindingAdapter.setText(this.titleText, viewModelToolbarTitleValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The action TextView is updated with its text here and gets its click handler in the
            // 0x18 block below.
            TextViewBindingAdapter.setText(this.actionText, viewModelActionTitleValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.backImage.setOnClickListener(viewModelBackClickListener);
            // With a null model both listeners are null, so the back image and action text lose
            // their handlers.
            this.actionText.setOnClickListener(viewModelActionClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnBackClickListenerImpl implements android.view.View.OnClickListener {
        private ActivityViewModel value;
        public OnBackClickListenerImpl setValue(ActivityViewModel value) {
            // Points the reused instance at the given model; a null model returns null, so no
            // listener is set.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only with a non-null value, since setValue returns null for a null model.
            this.value.onBackClick(arg0);
        }
    }
    // Listener Stub Implementations
    public static class OnActionClickListenerImpl implements android.view.View.OnClickListener {
        private ActivityViewModel value;
        public OnActionClickListenerImpl setValue(ActivityViewModel value) {
            // Same reuse pattern as OnBackClickListenerImpl, with null returned for a null model.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onActionClick.
            this.value.onActionClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
