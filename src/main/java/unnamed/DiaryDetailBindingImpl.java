/*
 * Binds the diary detail screen, which includes a title bar layout and a reply layout, to a
 * CaseDiaryDetailViewModel by handing that same model to both included bindings. The title bar
 * binding is held only in this class, while the reply binding comes from the base class; both are
 * registered as contained. Bits 0x1 (reply layout change), 0x2 (view model) and 0x4 (full rebind)
 * drive executeBindings. It passes the model down when 0x2 or 0x4 is set, then runs the pending
 * work of both included bindings.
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

public class DiaryDetailBindingImpl extends DiaryDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 includes two layouts, with the title bar landing in slot 1 and the reply layout in
    // slot 2. Slot 3 is the content container found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"titlebar_right_image", "layout_common_reply"}, new int[] {1, 2}, new int[] {R.layout.titlebar_right_image,
        R.layout.layout_common_reply});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.diary_detail_content, 3);
  }
  // views
  @Nullable
  private final TitlebarRightImageBinding titleBar;
  @NonNull
  private final RelativeLayout rootLayout;

  public DiaryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DiaryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed locals: the reply binding in slot 0 and the view model in slot 1. The title bar
    // is not observed.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[3]
        , (AbstractTextPairBinding) bindings[2]
        );
    this.titleBar = (TitlebarRightImageBinding) bindings[1];
    setContainedBinding(this.titleBar);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A full rebind here also calls invalidateAll() on both included bindings, so they redraw too.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    titleBar.invalidateAll();
    replyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included binding counts, since executeBindings flushes both.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    if (replyLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      setViewModel((CaseDiaryDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CaseDiaryDetailViewModel viewModel) {
    // Slot 1 follows the new view model, so its changes set 0x2.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeReplyLayout((AbstractTextPairBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((CaseDiaryDetailViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeReplyLayout(AbstractTextPairBinding ReplyLayout, int fieldId) {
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
  private boolean onChangeViewModel(CaseDiaryDetailViewModel viewModel, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CaseDiaryDetailViewModel viewModel = this.viewModel;

    // 0x6 = 0x2 | 0x4. A reply layout change alone (flags 0x1) skips handing over the model and
    // only flushes the included bindings below.
    if ((dirtyFlags & 0x6L) != 0) {

      this.replyLayout.setItem(viewModel);
      this.titleBar.setViewModel(viewModel);
    }
    // Runs on every pass regardless of the bits, flushing the title bar first and then the reply
    // layout.
    executeBindingsOn(titleBar);
    executeBindingsOn(replyLayout);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
