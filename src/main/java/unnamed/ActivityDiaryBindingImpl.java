/*
 * Builds the diary screen binding from an inflated root and keeps the included title bar in step
 * with the view model. The constructor maps four views into an array, passes them to the base
 * class and forces a first full rebind. setViewModel and the change callbacks OR bits into
 * dirtyFlags under the binding's lock: 0x1 is a title bar change, 0x2 a view model change and 0x4
 * a full rebind. executeBindings takes and clears those bits, hands the view model to the title
 * bar, then runs the title bar's own pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.FilterNormalView;

public class ActivityDiaryBindingImpl extends ActivityDiaryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes the title bar layout, and the title bar's binding is placed in
    // slot 1 of the mapped array.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"titlebar_right_image"}, new int[] {1}, new int[] {R.layout.titlebar_right_image});
    // The two views found by id go to slots 2 and 3. The constructor casts exactly these slots, so
    // the numbers must match.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_diary_ll_content, 2);
    sViewsWithIds.put(R.id.filter_diary, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityDiaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityDiaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the count of observed locals: slot 0 for the title bar and slot 1 for the view model,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[2]
        , (TitlebarRightImageBinding) bindings[1]
        , (FilterNormalView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Also calls invalidateAll() on the title bar, so a full rebind reaches the included layout.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    if (11 == variableId) {
      setViewModel((DiaryHomeListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable DiaryHomeListViewModel viewModel) {
    // Moves observer slot 1 onto the new view model, so that its property changes reach
    // onChangeViewModel and set 0x2.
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
        return onChangeTitleBar((TitlebarRightImageBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((DiaryHomeListViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(TitlebarRightImageBinding TitleBar, int fieldId) {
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
  private boolean onChangeViewModel(DiaryHomeListViewModel viewModel, int fieldId) {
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
    DiaryHomeListViewModel viewModel = this.viewModel;

    // Mask 0x6 passes for a new view model (0x2) or a full rebind (0x4). A title bar change alone
    // skips the setter: flags 0x1 give 0x1 & 0x6 = 0.
    if ((dirtyFlags & 0x6L) != 0) {

      this.titleBar.setViewModel(viewModel);
    }
    // Sits outside the mask, so the included title bar flushes its own pending bindings on every
    // pass.
    executeBindingsOn(titleBar);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
