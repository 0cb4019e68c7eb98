/*
 * Binds a LinearLayout screen to an AddressListViewModel; the screen has an included title bar, an
 * action button and a list container. Setting the model registers it in local slot 0 and sets
 * dirty bit 1, and a full invalidation sets bit 2. executeBindings then wires the button to a
 * reused ActionClickListener that calls the model's openSearch. It also passes the model to the
 * title bar and runs the title bar's pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

public class ButtonFrameBinding extends ButtonFrameBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // Four binding slots: 0 is the root, 1 the action button, 2 the included title bar and 3 the
    // list container matched by id.
    INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    INCLUDES.setIncludes(0, 
            new String[] {"titlebar_right_text"},
            new int[] {2},
            new int[] {R.layout.titlebar_right_text});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.fragment_recycler, 3);
  }
  /**
   * Created on the first bind that has a model and kept afterwards, so later binds only swap its
   * model instead of allocating a new listener.
   */
  private ActionClickListener actionListener;
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private final TitlebarRightTextBinding titleBar;
  
  public ButtonFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  private ButtonFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (Button) bindings[1]
      , (FrameLayout) bindings[3]
      );
    this.actionButton.setTag(null);
    titleBar = (TitlebarRightTextBinding) bindings[2];
    setContainedBinding(this.titleBar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        // Only variable id 11 is handled; other ids return false.
        case 11 :
          setViewModel((AddressListViewModel) variable);
          break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable AddressListViewModel ViewModel) {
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
            return onChangeViewModel((AddressListViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AddressListViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the model dirty; other property changes return false and cause no
      // rebind.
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
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    ActionClickListener viewModelOnClickActionAndroidViewViewOnClickListener = null;
    AddressListViewModel viewModel = this.viewModel;

    // With a null model the listener stays null, so the button below gets a null click listener
    // and stops forwarding clicks.
    if ((dirtyFlagsLocal & 0x3L) != 0 && viewModel != null) {
                    if (actionListener == null) {
                        actionListener = new ActionClickListener();
                    }
                    viewModelOnClickActionAndroidViewViewOnClickListener = actionListener.setViewModel(viewModel);
    }
    // Runs for either bit, a new model (1) or a full invalidation (2), even when the model is
    // null.
    if ((dirtyFlagsLocal & 0x3L) != 0) {
        this.actionButton.setOnClickListener(viewModelOnClickActionAndroidViewViewOnClickListener);
        this.titleBar.setViewModel(viewModel);
    }
    // Runs the title bar's own pending bindings after it has received the model above.
    executeBindingsOn(titleBar);
  }
  // Listener Stub Implementations
  public static class ActionClickListener implements android.view.View.OnClickListener{
      private AddressListViewModel viewModel;
      public ActionClickListener setViewModel(AddressListViewModel viewModel) {
        this.viewModel = viewModel;
        // Returns null for a null model, so the caller installs no listener rather than one that
        // would call into null.
        return viewModel == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) { 
        viewModel.openSearch(arg0);
      }
  }
}
