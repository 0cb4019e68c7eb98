/*
 * Connects the splash layout's views: mapBindings finds the root RelativeLayout by its tag and the
 * content ImageView by the id registered in the static block. setPresenter() stores the presenter
 * in the base class field without setting a dirty bit or requesting a rebind. After construction,
 * mDirtyFlags changes only through invalidateAll(), onChangePresenter() and executeBindings(), and
 * hasPendingBindings() reports what those calls leave.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;

/**
 * Splash layout with a root RelativeLayout and the content image. No values are bound, so executeBindings() only
 * clears the flags.
 */
public class SplashBinding extends ImageBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the content image's id to a slot; the static block fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public SplashBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 2 slots: 0 is the root and 1 is the content image.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One registration slot, 0, which onFieldChange routes to onChangePresenter.
        super(component, root, 1, (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the image is found by its id.
        this.mRoot.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 with bit 2 and schedules a pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh and bit 1 a presenter change. executeBindings() clears both without
            // reading them.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no includes, so only this binding's own bits count.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (11 == variableId) {
            this.setPresenter((SplashPresenter) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setPresenter(@Nullable SplashPresenter presenter) {
        // Sets no dirty bit and calls neither notifyPropertyChanged() nor requestRebind().
        this.mPresenter = presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; any other slot returns false.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangePresenter((SplashPresenter) object, fieldId);
        }
    }

    private boolean onChangePresenter(SplashPresenter presenter, int fieldId) {
        // Field id 0 sets bit 1 and returns true; any other id returns false.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    public void executeBindings() {
        // The flags are still taken and cleared under the lock, so hasPendingBindings() turns
        // false after a pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Lets mapBindings find the content image by its id and put it in slot 1. With no
        // includes, sIncludes stays null.
        sViewsWithIds.put(R.id.splash_iv_content, 1);
        sIncludes = null;
    }
}
