/*
 * Binds an ActionViewModel to a single button so that a click calls the model's onConfirmClick.
 * setItem and invalidateAll record a dirty bit and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock. When bit 1 or 2 is set, it points the button's
 * click listener at one reused ConfirmClickHandler holding the current item, and a null item
 * clears the listener.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ConfirmButtonBinding extends ActionButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first bind with a non-null item and reused afterwards; each bind only
     * replaces the item it holds.
     */
    private ConfirmClickHandler ViewModelOnConfirmClickAndroidViewViewItem;
    /**
     * Bit 1 means the item changed and bit 2 means everything is stale; starting at -1 sets every
     * bit, so hasPendingBindings is true before the first bind.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ConfirmButtonBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ConfirmButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
        // mapBindings was asked for two views: index 0 is the root RelativeLayout and index 1 the
        // button. A local field count of 0 means nothing is observed, so onFieldChange never
        // schedules work.
        super(component, view, 0, (Button) bindings[1]);
        this.button.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 1, but bit 2 alone still passes
            // the mask 3 check in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setItem((ActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ActionViewModel Item) {
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and clearing inside the lock means a setItem that arrives during the pass
            // sets a fresh bit for a later pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        unnamed.ActionViewModel Item = this.item;
        ConfirmClickHandler ViewModelOnConfirmClickAndroidViewViewItem1 = null;
        if ((dirtyFlags & 3) != 0) {
            if (Item != null) {
                // read viewModel::onConfirmClick
                if (ViewModelOnConfirmClickAndroidViewViewItem == null) {
                    ViewModelOnConfirmClickAndroidViewViewItem = new ConfirmClickHandler();
                }
                ViewModelOnConfirmClickAndroidViewViewItem1 = ViewModelOnConfirmClickAndroidViewViewItem.setItem(Item);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.button.setOnClickListener(ViewModelOnConfirmClickAndroidViewViewItem1);
        }
    }

    public static class ConfirmClickHandler implements View.OnClickListener {

        private ActionViewModel item;

        public ConfirmClickHandler setItem(ActionViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // item is read at click time, so a click calls the model from the most recent bind.
            this.item.onConfirmClick(arg0);
        }

    }
}
