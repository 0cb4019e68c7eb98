/*
 * Binds a two-button row to a TextPairViewModel. The first button shows the item's vote count and
 * selected state and sends clicks to onVoteClick; the second sends clicks to onCommentClick.
 * setItem and invalidateAll set dirty bits and request a rebind, and onFieldChange adds bits when
 * the observed count (local id 0) or voted flag (local id 1) changes. executeBindings then reads
 * and clears the bits and updates only the affected views. The two click listeners are created
 * once and re-pointed at each new item.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextPairBinding extends AbstractTextPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is passed, so mapBindings fills slots 0–2 (root, primary, secondary) without any
     * id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRootLayout;

    private SecondClickListener mSecondListener;
    private FirstClickListener mFirstListener;
    /**
     * Bits are 0x1 for count, 0x2 for selected, 0x4 for a new item and 0x8 for a full refresh. The
     * value starts at -1 until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public TextPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two cases in onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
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
        if (11 == variableId) {
            this.setItem((TextPairViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable TextPairViewModel item) {
        // The item itself is not passed to updateRegistration; only its count and voted
        // observables are watched. Any other change inside the item is picked up only by the next
        // setItem or invalidateAll.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeCount((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCount(ObservableInt count, int fieldId) {
        // Only field id 0 sets the bit; any other id returns false and causes no rebind.
        // onChangeSelected follows the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        SecondClickListener secondClickListener = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableInt count = null;
        FirstClickListener firstClickListener = null;
        String countString = null;
        TextPairViewModel item = this.mItem;

        boolean selectedSelected = false;
        ObservableBoolean selected = null;

        // 0xd is 0x8 | 0x4 | 0x1: a full refresh, a new item or a count change. For example, a
        // count of 5 gives "5", while a null item or null count gives "0", so the button text is
        // never left unset.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (item != null) {
                count = item.getVoteCount();
            }
            this.updateRegistration(0, count);
            countString = String.valueOf(count != null ? count.get() : 0);
        }
        // 0xc contains no field bit, because the listeners depend only on which item is bound.
        // With a null item both listener locals stay null, which clears the click handlers.
        if ((dirtyFlags & 0xcL) != 0L) {

            if (item != null) {
                if (mSecondListener == null) {
                    mSecondListener = new SecondClickListener();
                }
                secondClickListener = mSecondListener.setItem(item);
            }

            if (item != null) {
                if (mFirstListener == null) {
                    mFirstListener = new FirstClickListener();
                }
                firstClickListener = mFirstListener.setItem(item);
            }
        }
        // 0xe is 0x8 | 0x4 | 0x2. A null item or a null voted field leaves the primary button
        // unselected.
        if ((dirtyFlags & 0xeL) != 0L) {

            if (item != null) {
                selected = item.getVoted();
            }
            this.updateRegistration(1, selected);

            if (selected != null) {
                selectedSelected = selected.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0L) {

            this.primaryButton.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {

            this.primaryButton.setSelected(selectedSelected);
        }
        if ((dirtyFlags & 0xdL) != 0L) {

            TextViewBindingAdapter.setText(this.primaryButton, countString);
        }
    }

    /**
     * setItem returns this only for a non-null value, and executeBindings calls it only with a
     * non-null item, so item is set whenever the listener is attached.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private TextPairViewModel item;

        public FirstClickListener setItem(TextPairViewModel value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            item.onVoteClick(arg0);
        }
    }

    /**
     * Follows the same pattern as FirstClickListener but forwards clicks to onCommentClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private TextPairViewModel item;

        public SecondClickListener setItem(TextPairViewModel value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            item.onCommentClick(arg0);
        }
    }
}
