/*
 * Binds a report row to a WorkReportItem: the item's bean supplies the image URL and title, and
 * the item builds a tag adapter for the flow layout. setItem registers the item under local id 0,
 * so both setItem and a whole-object change reported by the item set bit 0x1, while invalidateAll
 * sets 0x2. executeBindings copies and clears the bits; when either bit is set, it reloads the
 * image, replaces the flow adapter and sets the title.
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

import com.selledex.doctor.R;
import com.selledex.doctor.bean.WorkReportBean;
import com.selledex.doctor.ui.views.FlowLayout;

public class WorkReportBinding extends BaseWorkReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x2. After that, only bits 0x1
     * and 0x2 are ever set.
     */
    private long mDirtyFlags = -1L;

    public WorkReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, image at 1, title at 2 and the flow layout at 3, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WorkReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field id, used for the item registration in setItem.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (FlowLayout) bindings[3],
                (TextView) bindings[2]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.image.setTag(null);
        this.tagFlow.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This layout accepts only variable id 13; any other id returns false.
        if (13 == variableId) {
            this.setItem((WorkReportItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable WorkReportItem item) {
        // Registering before storing the item routes the item's later notifications through
        // onFieldChange(0, …), where they set bit 0x1.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItem((WorkReportItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(WorkReportItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        WorkReportItem item = this.mItem;

        String imageUrl = null;
        String title = null;
        WorkReportBean bean = null;
        TagAdapter tagAdapter = null;

        // Mask 3 covers both bits, so a new item, an item change or a full refresh all rebuild
        // every view.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                bean = item.getItem();
                // A new adapter is built from the root view's context on each pass, so the flow
                // layout gets a fresh adapter per rebind.
                tagAdapter = item.createInfoAdapter(getRoot().getContext());
            }
            // A null item or an item with a null bean leaves imageUrl and title null, so loadImage
            // receives a null URL and the title text is set to null. The flow layout receives a
            // null adapter only when the item is null.
            if (bean != null) {
                imageUrl = bean.image;
                title = bean.title;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The same default drawable resource is passed for both drawable arguments; the
            // remaining arguments are fixed constants.
            ViewUtils.loadImage(this.image, imageUrl, getDrawableFromResource(this.image, R.drawable.icon_default_common_image),
                    getDrawableFromResource(this.image, R.drawable.icon_default_common_image), false, 0, 0, 0);
            this.tagFlow.setAdapter(tagAdapter);
            TextViewBindingAdapter.setText(this.title, title);

        }
    }

}
