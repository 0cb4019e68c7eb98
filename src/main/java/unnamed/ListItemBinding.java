/*
 * Binds a list item layout to a ListItemPresenter. The presenter's title goes into the title
 * TextView, its empty flag shows or hides the right-hand RelativeLayout, and the presenter itself
 * is passed to an included list layout. Setters and change callbacks only OR bits into mDirtyFlags
 * under the object lock; executeBindings() later takes and clears those bits and applies only the
 * parts whose masks match. The title and empty observables are registered again on each pass that
 * reads them, so replacing the presenter moves the listeners to the new objects. The included
 * binding is invalidated, checked and executed along with this one.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * Dirty bits are 1 for the title, 2 for the empty flag, 4 for the presenter and 8 for a full
 * refresh. Bits 16 and 32 are set only on the local copy in executeBindings().
 */
public class ListItemBinding extends ListItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of mapBindings' result; per the static block, the included layout sits inside it.
     */
    @NonNull
    private final RelativeLayout mRootLeft;
    @Nullable
    private final BaseFrameBinding mListBinding;
    /**
     * Slot 1; executeBindings() makes it visible only while the presenter's empty flag is true.
     */
    @NonNull
    private final RelativeLayout mRootRight;
    /**
     * After construction, every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags;

    public ListItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills 4 slots: 0 and 1 are the RelativeLayouts, 2 is the title TextView and
        // 3 is the included binding.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 3 registration slots for the title, the empty flag and the presenter, matching the cases
        // in onFieldChange(int, Object, int).
        super(component, root, 3, (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mListBinding = (BaseFrameBinding) bindings[3];
        // The include must be assigned and linked here, because invalidateAll() at the end of this
        // constructor calls into it.
        this.setContainedBinding(this.mListBinding);
        this.mRootLeft = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mRootLeft.setTag(null);
        this.mRootRight = (RelativeLayout) bindings[1];
        this.mRootRight.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 above with the full-refresh bit and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 lies inside masks 12, 13 and 14, so every branch in executeBindings() runs.
            this.mDirtyFlags = 8L;
        }

        // The include is invalidated together with this binding.
        this.mListBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * True if this binding or the included one still has changes it has not applied.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mListBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles only variable id 11, the same id that setPresenter() reports through
     * notifyPropertyChanged; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (11 == variableId) {
            this.setPresenter((ListItemPresenter) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setPresenter(@Nullable ListItemPresenter presenter) {
        // Slot 2 here. Slots 0 and 1 are filled inside executeBindings() from the presenter's fields.
        this.updateRegistration(2, presenter);
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        // The dirty bit is set before these calls so that the pass they trigger sees it.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot 0, 1 or 2 to its handler; any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableValue) object, fieldId);
            case 1:
                return this.onChangeEmpty((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangePresenter((ListItemPresenter) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the title dirty and returns true; any other id returns false, so no
     * pass is scheduled.
     */
    private boolean onChangeTitle(ObservableValue<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    /**
     * Same rule with bit 2, which selects the empty-flag branch and the visibility update.
     */
    private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    /**
     * Bit 4 makes the next pass redo the title, the empty flag and the include, because 4 lies in
     * masks 12, 13 and 14.
     */
    private boolean onChangePresenter(ListItemPresenter presenter, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen in one locked step, so a change arriving during this pass
        // sets a fresh bit and starts another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local, so every branch below uses the same presenter.
        ListItemPresenter presenter = this.mPresenter;
        String titleValue = null;
        boolean isEmpty = false;
        ObservableValue<String> title = null;
        ObservableBoolean empty = null;
        int rightVisibility = 0;
        // Example: a title change alone gives dirtyFlags 1. Then 1 & 13 is nonzero, while 1 & 14
        // and 1 & 12 are zero, so only the title is read again and set; the visibility and the
        // include are left alone.
        if ((15L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                if (presenter != null) {
                    title = presenter.getTitle();
                }

                // Called even when title is null, which drops the listener on any earlier title
                // object.
                this.updateRegistration(0, title);
                if (title != null) {
                    titleValue = title.getValue();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (presenter != null) {
                    empty = presenter.empty;
                }

                this.updateRegistration(1, empty);
                if (empty != null) {
                    isEmpty = empty.get();
                }

                if ((dirtyFlags & 14L) != 0L) {
                    if (isEmpty) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // 8 is View.GONE and the default 0 is View.VISIBLE. The right layout therefore
                // shows only while empty is true; a null presenter or a null flag counts as not
                // empty and hides it.
                if (!isEmpty) {
                    rightVisibility = 8;
                }
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            // The include receives the presenter, null included, on a presenter change or a full
            // refresh (bits 4 or 8).
            this.mListBinding.setViewModel(presenter);
        }

        if ((dirtyFlags & 14L) != 0L) {
            this.mRootRight.setVisibility(rightVisibility);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // titleValue stays null when the presenter or its title is null, so the text is then
            // set to null.
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }

        // Runs the include's pending bindings after this binding's own updates.
        executeBindingsOn(this.mListBinding);
    }

    static {
        // Sized to the 4 slots. The layout activity_listview_normal is included inside slot 0, and
        // its binding goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"activity_listview_normal"}, new int[]{3}, new int[]{R.layout.activity_listview_normal});
        // No view is located by id alone; each bound view is found through its tag.
        sViewsWithIds = null;
    }
}
