/*
 * Binds an ItemViewModel2 to two buttons: a click on the first calls onFirstClick and a click on
 * the second calls onSecondClick. Setting the item or invalidating records a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock. For bits 1 or 2 it
 * attaches two handler objects that are created once and then only given the current item. When
 * the item is null both locals stay null, so both buttons lose their listeners.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class DualButtonBinding extends ItemViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private unnamed.DualButtonBinding.SecondClickHandler ViewModelOnSecondAndroidViewViewItem;
    private unnamed.DualButtonBinding.FirstClickHandler ViewModelOnFirstAndroidViewViewItem;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; -1 sets all bits, so the binding
     * counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Button firstButton;
    @NonNull
    private final Button secondButton;

    public DualButtonBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private DualButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Three views come from mapBindings: index 0 is the root layout, 1 the first button and 2
        // the second. They are kept here because the base class declares no view fields.
        super(component, view, 0);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.firstButton = ((Button) bindings[1]);
        this.firstButton.setTag(null);
        this.secondButton = ((Button) bindings[2]);
        this.secondButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2 only; that still satisfies mask 3, so the next pass
            // rebinds both buttons.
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
            // Only id 11 is handled; the cast throws ClassCastException if the value is not an
            // ItemViewModel2.
            setItem((ItemViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemViewModel2 Item) {
        // Writes the field inherited from ItemViewBinding, which executeBindings reads back.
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
            // Copy and reset inside the lock, so a setItem arriving mid-pass sets a fresh bit and
            // requests another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        unnamed.ItemViewModel2 Item = this.item;
        unnamed.DualButtonBinding.FirstClickHandler ViewModelOnFirstAndroidViewViewItem1 = null;
        unnamed.DualButtonBinding.SecondClickHandler ViewModelOnSecondAndroidViewViewItem1 = null;
        if ((dirtyFlags & 3) != 0) {
            if (Item != null) {
                // read viewModel::onSecond
                if (ViewModelOnSecondAndroidViewViewItem == null) {
                    ViewModelOnSecondAndroidViewViewItem = new unnamed.DualButtonBinding.SecondClickHandler();
                }
                ViewModelOnSecondAndroidViewViewItem1 = ViewModelOnSecondAndroidViewViewItem.setItem(Item);
            }
            if (Item != null) {
                // read viewModel::onFirst
                if (ViewModelOnFirstAndroidViewViewItem == null) {
                    ViewModelOnFirstAndroidViewViewItem = new unnamed.DualButtonBinding.FirstClickHandler();
                }
                ViewModelOnFirstAndroidViewViewItem1 = ViewModelOnFirstAndroidViewViewItem.setItem(Item);
            }
        }
        // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll; for example, flags 2
        // gives 2 & 3 = 2, so both listeners are reapplied.
        if ((dirtyFlags & 3) != 0) {
            this.firstButton.setOnClickListener(ViewModelOnFirstAndroidViewViewItem1);
            this.secondButton.setOnClickListener(ViewModelOnSecondAndroidViewViewItem1);
        }
    }

    public static class SecondClickHandler implements View.OnClickListener {

        private ItemViewModel2 item;

        public SecondClickHandler setItem(ItemViewModel2 item) {
            this.item = item;
            return this.item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reads item at click time, so after a rebind the shared handler calls the newest
            // model.
            this.item.onSecondClick(arg0);
        }

    }

    public static class FirstClickHandler implements View.OnClickListener {

        private ItemViewModel2 item;

        public FirstClickHandler setItem(ItemViewModel2 item) {
            this.item = item;
            return this.item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onFirstClick(arg0);
        }
    }
}
