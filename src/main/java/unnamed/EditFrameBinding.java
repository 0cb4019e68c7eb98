/*
 * Binds an address search screen to an AddressSearchViewModel; the screen has a keyword field, an
 * included title bar and a results container. The model sits in local slot 0; bit 1 marks a model
 * change and bit 2 a full invalidation. On each pass that sees either bit, executeBindings
 * installs a text watcher that forwards every edit of the field to the model's onKeywordChanged.
 * It then passes the model to the title bar and runs the title bar's bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

public class EditFrameBinding extends EditFrameBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // Four slots: 0 is the root, 1 the keyword field, 2 the title bar include and 3 the results
    // container matched by id.
    INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    INCLUDES.setIncludes(0, 
            new String[] {"titlebar_normal"},
            new int[] {2},
            new int[] {R.layout.titlebar_normal});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.fragment_recycler, 3);
  }
  /**
   * Kept across passes; later binds only point it at the current model.
   */
  private InputTextWatcher inputWatcher;
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private final TitlebarNormalBinding titleBar;
  
  public EditFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  private EditFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (EditText) bindings[1]
      , (FrameLayout) bindings[3]
      );
    this.inputEdit.setTag(null);
    titleBar = (TitlebarNormalBinding) bindings[2];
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
        case 11 :
          // Variable id 11 is the only one handled; any other id returns false.
          setViewModel((AddressSearchViewModel) variable);
          break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable AddressSearchViewModel ViewModel) {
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
            return onChangeViewModel((AddressSearchViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AddressSearchViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Only field id 0 dirties the model; other property changes are ignored here.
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
    InputTextWatcher viewModelKeywordChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener = null;
    AddressSearchViewModel viewModel = this.viewModel;

    // A null model skips this block, so the watcher reference passed below stays null.
    if ((dirtyFlagsLocal & 0x3L) != 0 && viewModel != null) {
                    if (inputWatcher == null) {
                        inputWatcher = new InputTextWatcher();
                    }
                    viewModelKeywordChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener = inputWatcher.setViewModel(viewModel);
    }
    if ((dirtyFlagsLocal & 0x3L) != 0) {
        // Only the after-change callback is supplied; the before-change, on-change and
        // inverse-binding slots are null. With a null model all four are null, so no keyword
        // forwarding is installed.
        TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged) (null), (TextViewBindingAdapter.OnTextChanged) (null), viewModelKeywordChangedAndroidDatabindingBaseContrilConstraintInverseAdapterInverseBindingListener, (InverseBindingListener) (null));
        this.titleBar.setViewModel(viewModel);
    }
    executeBindingsOn(titleBar);
  }
  // Listener Stub Implementations
  public static class InputTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
      private AddressSearchViewModel viewModel;
      public InputTextWatcher setViewModel(AddressSearchViewModel viewModel) {
        this.viewModel = viewModel;
        // Null in, null out, so the field never gets a watcher that would call a missing model.
        return viewModel == null ? null : this;
      }
      @Override
      public void afterTextChanged(Editable arg0) { 
        // Passes the field's Editable after each change.
        viewModel.onKeywordChanged(arg0);
      }
  }
}
