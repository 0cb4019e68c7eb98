/*
 * Binds a DoctorProtocolItemViewModel to a protocol row. Its title goes to the inherited
 * sectionTitle view, and a click on the root LinearLayout is forwarded to the model's
 * onProtocolClick. The model is kept in the inherited section field and observed at local field 0.
 * executeBindings creates one ProtocolClickListener on first use and rebinds it to the current
 * model on each pass. It attaches that listener to the root, or attaches null when there is no
 * model.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

public class PersonalProtocolBinding extends BaseDoctorSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RelativeLayout with this id is placed in slot 2 and passed to the base constructor.
        sViewsWithIds.put(R.id.personalItem_rl_doctorProtocol, 2);
    }

    @NonNull
    private final LinearLayout protocolRoot;
    /**
     * Created lazily in executeBindings and reused for every later model.
     */
    private ProtocolClickListener clickListener;
    private long mDirtyFlags = -1;

    public PersonalProtocolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PersonalProtocolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[1]
        );
        this.protocolRoot = (LinearLayout) bindings[0];
        this.protocolRoot.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            // Only id 13 is accepted; the value is cast to DoctorProtocolItemViewModel.
            setViewModel((DoctorProtocolItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DoctorProtocolItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        // The model is stored in the inherited section field, which executeBindings reads.
        this.section = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DoctorProtocolItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DoctorProtocolItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set by a concurrent setViewModel for
            // the next pass.
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        DoctorProtocolItemViewModel viewModel = this.section;
        ProtocolClickListener viewModelOnProtocolClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no model the listener stays null, so the root's click listener is cleared and
            // the title is set to null.
            if (viewModel != null) {
                // read viewModel.onProtocolClick
                ProtocolClickListener viewModelOnProtocolClickAndroidViewViewOnClickListener1 = clickListener;
                if (viewModelOnProtocolClickAndroidViewViewOnClickListener1 == null) {
                    viewModelOnProtocolClickAndroidViewViewOnClickListener1 = new ProtocolClickListener();
                    clickListener = viewModelOnProtocolClickAndroidViewViewOnClickListener1;
                }
                // Rebinding the cached listener to the current model means an older model no
                // longer receives clicks from this row.
                viewModelOnProtocolClickAndroidViewViewOnClickListener = viewModelOnProtocolClickAndroidViewViewOnClickListener1.bind(viewModel);

                viewModelTitle = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.protocolRoot.setOnClickListener(viewModelOnProtocolClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.sectionTitle, viewModelTitle);
        }
    }

    /**
     * Holds one model reference and forwards each click on the view it is attached to.
     */
    public static class ProtocolClickListener implements android.view.View.OnClickListener {
        private DoctorProtocolItemViewModel viewModel;

        public ProtocolClickListener bind(DoctorProtocolItemViewModel value) {
            this.viewModel = value;
            // Returns null for a null value, so the caller attaches no listener; onClick relies on
            // viewModel being non-null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged.
            this.viewModel.onProtocolClick(arg0);
        }
    }

}
