/*
 * Binds a topic detail screen by handing one TopicDetailViewModel to two included bindings, a
 * title bar and a reply layout; the content FrameLayout is found but not bound. setViewModel() and
 * the change callbacks set bits in mDirtyFlags under the object lock. executeBindings() clears the
 * bits and, for the view model or full-refresh bits, passes the model to both includes before
 * running their pending bindings. invalidateAll() and hasPendingBindings() also reach into both
 * includes, so the three bindings refresh and report their work together.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;

public class TopicDetailBinding extends TopicDetailBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root; both includes sit inside it.
     */
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Slot 1, the title bar include; unlike replyLayout, it is private to this class.
     */
    @Nullable
    private final TitlebarRightImageBinding mTitlebarBinding;
    private long mDirtyFlags;

    public TopicDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 slots: 0 is the root, 1 the title bar include, 2 the reply include and 3 the content
        // frame.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private TopicDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields: 0 is the reply include and 1 the view model, matching the cases in
        // onFieldChange(int, Object, int).
        super(component, root, 2, (AbstractTextPairBinding) bindings[2], (FrameLayout) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mTitlebarBinding = (TitlebarRightImageBinding) bindings[1];
        // The title bar must be assigned and linked before invalidateAll() below calls into it;
        // the base constructor has already linked replyLayout.
        this.setContainedBinding(this.mTitlebarBinding);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 with bit 4 and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 & 6 = 4, so a full refresh passes the view model to both includes in executeBindings().
            this.mDirtyFlags = 4L;
        }

        this.mTitlebarBinding.invalidateAll();
        // Also resets the reply include held by the base class.
        this.replyLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * True if this binding, the title bar or the reply layout has unapplied work, checked in that
     * order.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mTitlebarBinding.hasPendingBindings()) {
            return true;
        } else if (this.replyLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // Handles only variable id 11; setViewModel() reports the same id through
        // notifyPropertyChanged.
        if (11 == variableId) {
            this.setViewModel((TopicDetailViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable TopicDetailViewModel viewModel) {
        // Slot 1 matches case 1 in onFieldChange(int, Object, int).
        this.updateRegistration(1, viewModel);
        // Stored in the base class field that executeBindings() reads.
        this.mViewModel = viewModel;
        // Bit 2 lies in mask 6, so the next pass hands the model to both includes.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeReplyLayout((AbstractTextPairBinding) object, fieldId);
            case 1:
                return this.onChangeViewModel((TopicDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 1, which lies outside mask 6. The pass that follows only runs the includes' pending
     * bindings and does not hand the model over again.
     */
    private boolean onChangeReplyLayout(AbstractTextPairBinding replyLayout, int fieldId) {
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
     * Field id 0 sets bit 2, the same bit that setViewModel() sets.
     */
    private boolean onChangeViewModel(TopicDetailViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen in one locked step.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TopicDetailViewModel viewModel = this.mViewModel;
        // Example: dirtyFlags 1 gives 1 & 6 = 0, so both setters are skipped. A value of 2 or 4
        // gives a nonzero result, and both includes receive the model, even when it is null.
        if ((dirtyFlags & 6L) != 0L) {
            this.replyLayout.setItem(viewModel);
            this.mTitlebarBinding.setViewModel(viewModel);
        }

        // Runs after the setters, so each include applies the model it was just given.
        executeBindingsOn(this.mTitlebarBinding);
        executeBindingsOn(this.replyLayout);
    }

    static {
        // Sized to the 4 slots. Both includes sit inside slot 0: titlebar_right_image goes to slot
        // 1 and layout_common_reply to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"titlebar_right_image", "layout_common_reply"}, new int[]{1, 2}, new int[]{R.layout.titlebar_right_image, R.layout.layout_common_reply});
        sViewsWithIds = new SparseIntArray();
        // The content frame is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.topic_detail_content, 3);
    }
}
