/*
 * Binds the answer detail screen to an AnswerDetailViewModel. The screen is a RelativeLayout with
 * an included normal title bar and a content FrameLayout. setViewModel registers the model for
 * change events, and both model changes and invalidations set bits in dirtyFlags: 1 for the model,
 * 2 for a full invalidation. executeBindings reads and clears those bits, passes the model to the
 * title bar, then runs the title bar's own bindings.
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

public class AnswerDetailBinding extends FrameBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // Three binding slots: 0 is the root, 1 is the included title bar, and 2 is the content frame
    // found by id.
    INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    INCLUDES.setIncludes(0, 
            new String[] {"titlebar_normal"},
            new int[] {1},
            new int[] {R.layout.titlebar_normal});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.answer_detail_content, 2);
  }
  private long dirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;
  @Nullable
  private final TitlebarNormalBinding titleBar;

  public AnswerDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }
  private AnswerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (FrameLayout) bindings[2]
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
        // Assigned rather than OR-ed, because bit 2 alone already passes the 0x3 test in
        // executeBindings.
        dirtyFlags = 2L;
    }
    titleBar.invalidateAll();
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      switch (variableId) {
        // Only variable id 11 is handled, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false.
        case 11 :
          setViewModel((AnswerDetailViewModel) variable);
          break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable AnswerDetailViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((AnswerDetailViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AnswerDetailViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the model dirty; a change to any other property id returns false and
      // triggers no rebind.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    // The flags are read and cleared under the lock, so a change arriving during binding sets them
    // again for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    AnswerDetailViewModel viewModel = this.viewModel;

    // Either bit triggers the hand-off to the title bar, even when the model is null.
    if ((dirtyFlagsLocal & 0x3L) != 0) {
        this.titleBar.setViewModel(viewModel);
    }
    executeBindingsOn(titleBar);
  }
}
