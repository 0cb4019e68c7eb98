package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;

/**
 * Dirty bits are 1 for the reply include, 2 for the view model and 4 for a full refresh.
 */
public class TopicDetailBinding extends TopicDetailBindingBase {
    @Nullable
    private static final ViewDataBinding.b sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRoot;
    @Nullable
    private final TitlebarRightImageBinding mTitlebarBinding;
    private long mDirtyFlags;

    public TopicDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 slots: 0 is the root, 1 the title bar include, 2 the reply include and 3 the content
        // frame.
        this(component, root, a(component, root, 4, sIncludes, sViewsWithIds));
    }

    private TopicDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields: 0 is the reply include and 1 the view model, matching the cases in
        // a(int, Object, int).
        super(component, root, 2, (AbstractTextPairBinding) bindings[2], (FrameLayout) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mTitlebarBinding = (TitlebarRightImageBinding) bindings[1];
        this.b(this.mTitlebarBinding);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.a(root);
        this.d();
    }

    public void d() {
        synchronized (this) {
            // 4 & 6 = 4, so a full refresh passes the view model to both includes in c().
            this.mDirtyFlags = 4L;
        }

        this.mTitlebarBinding.d();
        this.replyLayout.d();
        this.g();
    }

    /**
     * True when this binding or either include reports pending changes.
     */
    public boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mTitlebarBinding.e()) {
            return true;
        } else if (this.replyLayout.e()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean a(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (11 == variableId) {
            this.setViewModel((TopicDetailViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable TopicDetailViewModel viewModel) {
        // Slot 1 matches case 1 in a(int, Object, int).
        this.a(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        super.g();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeReplyLayout((AbstractTextPairBinding) object, fieldId);
            case 1:
                return this.onChangeViewModel((TopicDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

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

    public void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TopicDetailViewModel viewModel = this.mViewModel;
        // Mask 6 leaves out bit 1, so a change flagged by the reply include alone sets nothing
        // here.
        if ((dirtyFlags & 6L) != 0L) {
            // Both includes get the same view model object.
            this.replyLayout.setViewModel(viewModel);
            this.mTitlebarBinding.setViewModel(viewModel);
        }

        a(this.mTitlebarBinding);
        a(this.replyLayout);
    }

    static {
        sIncludes = new ViewDataBinding.b(4);
        // Include indexes 1 and 2 are the slots the constructor casts to the title bar and reply
        // bindings.
        sIncludes.a(0, new String[]{"titlebar_right_image", "layout_common_reply"}, new int[]{1, 2}, new int[]{R.layout.titlebar_right_image, R.layout.layout_common_reply});
        sViewsWithIds = new SparseIntArray();
        // Index 3 is the FrameLayout passed on as contentLayout.
        sViewsWithIds.put(R.id.topic_detail_content, 3);
    }
}
