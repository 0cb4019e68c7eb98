/*
 * Binds the search results screen to an ObservableStateViewModel, whose isSelected flag decides
 * whether the tab radio group is visible. Observer slot 0 watches that flag and slot 1 watches the
 * view model. Their changes set dirty bits 0x1 and 0x2, and invalidateAll sets 0x4. All three bits
 * fall inside the single mask 0x7, so any change re-reads the flag, re-registers it and rewrites
 * the group's visibility.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.CommonSearchLayout;
import com.selledex.doctor.ui.views.FlowRadioGroup;

public class CommonSearchResultBindingImpl extends CommonSearchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2 to 8 are the views found by id. Slot 1, the radio group, is the only view
    // executeBindings writes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commonSearchResult_csl, 2);
    sViewsWithIds.put(R.id.commonSearchResult_rl_topic, 3);
    sViewsWithIds.put(R.id.commonSearchResult_rb_topic, 4);
    sViewsWithIds.put(R.id.commonSearchResult_rl_diary, 5);
    sViewsWithIds.put(R.id.commonSearchResult_rb_diary, 6);
    sViewsWithIds.put(R.id.commonSearchResult_tabDivider, 7);
    sViewsWithIds.put(R.id.commonSearchResult_ll_content, 8);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public CommonSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CommonSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed locals: the isSelected flag in slot 0 and the view model in slot 1.
    super(bindingComponent, root, 2
        , (CommonSearchLayout) bindings[2]
        , (LinearLayout) bindings[8]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[4]
        , (FlowRadioGroup) bindings[1]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[3]
        , (View) bindings[7]
        );
    this.tabGroup.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A full rebind replaces the pending bits rather than ORing them. 0x4 alone is enough because
    // it lies inside the 0x7 mask.
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      setViewModel((ObservableStateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ObservableStateViewModel viewModel) {
    // Slot 1 now watches the new view model, and a change it reports sets 0x2 through
    // onChangeViewModel.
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
        return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModel((ObservableStateViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Any change the flag reports with field id 0 sets 0x1. Other field ids are ignored and return
   * false.
   */
  private boolean onChangeViewModelFlag(ObservableBoolean viewModelFlag, int fieldId) {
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
  private boolean onChangeViewModel(ObservableStateViewModel viewModel, int fieldId) {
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
    ObservableStateViewModel viewModel = this.viewModel;
    ObservableBoolean viewModelFlag = null;
    boolean viewModelSelected0 = false;
    int selectedVisibility = 0;

    // 0x7 = 0x1 | 0x2 | 0x4, so a flag change, a view model change or a full rebind all lead here.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.isSelected
          viewModelFlag = viewModel.isSelected;
        }
        // Called even with a null flag, so slot 0 always tracks the current view model's
        // isSelected field.
        updateRegistration(0, viewModelFlag);


        // Without a view model or flag, the value stays false and the group is hidden.
        if (viewModelFlag != null) {
          // read viewModel.isSelected.get()
          viewModelSelected0 = viewModelFlag.get();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelSelected0) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // read viewModel.isSelected.get() ? View.VISIBLE : View.GONE
        selectedVisibility = ((viewModelSelected0) ? (0) : (8));
    }
    // Uses the same mask as the read above, so the visibility written is the one just computed.
    if ((dirtyFlags & 0x7L) != 0) {

      this.tabGroup.setVisibility(selectedVisibility);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
