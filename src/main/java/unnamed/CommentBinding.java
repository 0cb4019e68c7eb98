/*
 * Binds a comment list screen to a CommentListViewModel, using an included title bar and an
 * included reply layout binding held in the base class. Two local slots are watched: slot 0 for
 * the reply binding and slot 1 for the model. The dirty bits are 1 for a reply change, 2 for a
 * model change and 4 for a full invalidation. When bit 2 or 4 is set, executeBindings hands the
 * model to both included bindings, then runs each child's bindings.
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

public class CommentBinding extends FrameCommentBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // Four slots: 0 is the root, 1 the title bar include, 2 the reply include and 3 the comment
    // content frame matched by id.
    INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    INCLUDES.setIncludes(0, 
            new String[] {"titlebar_normal", "layout_common_reply"},
            new int[] {1, 2},
            new int[] {R.layout.titlebar_normal, R.layout.layout_common_reply});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.all_comment_content, 3);
  }
  private long dirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;
  @Nullable
  private final TitlebarNormalBinding titleBar;
  
  public CommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  private CommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (FrameLayout) bindings[3]
      , (AbstractTextPairBinding) bindings[2]
      );
    titleBar = (TitlebarNormalBinding) bindings[1];
    setContainedBinding(this.titleBar);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4L;
    }
    titleBar.invalidateAll();
    // Both included bindings are invalidated along with this one, so a full rebind reaches all
    // three.
    replyBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    if (replyBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      switch (variableId) {
        case 11 :
          setViewModel((CommentListViewModel) variable);
          break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable CommentListViewModel ViewModel) {
    // Slot 1, not 0, because onFieldChange routes slot 0 to the reply binding.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeReplyBinding((AbstractTextPairBinding) object, fieldId);
        case 1 :
            return onChangeViewModel((CommentListViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A reply change with field id 0 sets only bit 1; other field ids are ignored.
   */
  private boolean onChangeReplyBinding(AbstractTextPairBinding ReplyBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModel(CommentListViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    CommentListViewModel viewModel = this.viewModel;

    // Mask 0x6 tests bits 2 and 4 only. A reply change alone sets the flags to 1, and 1 & 6 is 0,
    // so neither child receives the model again; both still run their own bindings below.
    if ((dirtyFlagsLocal & 0x6L) != 0) {
        this.replyBinding.setItem(viewModel);
        this.titleBar.setViewModel(viewModel);
    }
    // Runs the title bar first, then the reply layout, after both have received the model above.
    executeBindingsOn(titleBar);
    executeBindingsOn(replyBinding);
  }
}
