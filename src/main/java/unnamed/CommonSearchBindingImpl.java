/*
 * Binds the search screen to a TagListViewModel. The view model's refreshing flag sets the history
 * section's visibility, and its refresh-click handler goes on that section. Its items, adapter,
 * layout manager, decoration and item-click handler reach the list through
 * ViewUtils.setupRecyclerView. Three observer slots (refreshing flag, items list, view model) set
 * dirty bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings clears the bits once,
 * reads only the parts whose masks match, re-registers the observed fields and writes only the
 * affected views.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.CommonSearchLayout;
import com.selledex.uikit.view.LoadingStatusView;

public class CommonSearchBindingImpl extends CommonSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only the views found by id get slots here, 3 to 7. Slots 1 and 2 are the list and the
    // history section, which the constructor casts, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commonSearch_csl, 3);
    sViewsWithIds.put(R.id.common_search_scl, 4);
    sViewsWithIds.put(R.id.commonSearch_divider2, 5);
    sViewsWithIds.put(R.id.clearSearchHistory_tv_title, 6);
    sViewsWithIds.put(R.id.commonSearch_loading, 7);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  // variables
  private ItemListener itemListener;
  private ClickListener clickListener;

  public CommonSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CommonSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observed locals, one for each case of onFieldChange.
    super(bindingComponent, root, 3
        , (TextView) bindings[6]
        , (CommonSearchLayout) bindings[3]
        , (View) bindings[5]
        , (LoadingStatusView) bindings[7]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[1]
        , (ScrollView) bindings[4]
        );
    // The two views that executeBindings writes, and the root, have their tags reset to null once
    // mapBindings has placed them.
    this.historyLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces pending bits with 0x8, which falls inside every mask in executeBindings() and so rewrites every
   * bound view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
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
      setViewModel((TagListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable TagListViewModel viewModel) {
    // Slot 2 observes the view model itself, so its property changes arrive in onChangeViewModel
    // and set 0x4.
    updateRegistration(2, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each cast relies on the slot holding the type registered for it in setViewModel or
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelItems((ObservableArrayList<String>) object, fieldId);
      case 2 :
        return onChangeViewModel((TagListViewModel) object, fieldId);
    }
    return false;
  }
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
  private boolean onChangeViewModelItems(ObservableArrayList<String> viewModelItems, int fieldId) {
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
  private boolean onChangeViewModel(TagListViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
    TagListViewModel viewModel = this.viewModel;
    ClickListener viewModelOnRefreshClickInvokeViewOnClickListenerViewModelOnRefreshClick7 = null;
    ItemListener viewModelItemListenerOnItemClickUnnamedOnItemClickListenerIntViewModelItemListenerOnItemClick21 = null;
    boolean viewModelRefreshing0 = false;
    int refreshingVisibility = 0;
    ObservableBoolean viewModelFlag = null;
    ObservableArrayList<String> viewModelItems = null;
    LinearDividerDecoration viewModelDecoration = null;
    LinearLayoutManager viewModelLayoutManager = null;
    ItemViewFactory viewModelAdapter = null;

    // 0xf covers all four bits that can be pending. A pass with no bits set skips every read.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd = 0x1 | 0x4 | 0x8, meaning the flag changed, the view model changed or a full rebind
      // was requested.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.refreshing
          viewModelFlag = viewModel.refreshing;
        }
        // Called even when the flag is null, so that slot 0 always follows the current view
        // model's refreshing field.
        updateRegistration(0, viewModelFlag);


        // With no view model or no flag, the value stays false and the history section becomes
        // GONE.
        if (viewModelFlag != null) {
          // read viewModel.refreshing.get()
          viewModelRefreshing0 = viewModelFlag.get();
        }
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelRefreshing0) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read viewModel.refreshing.get() ? View.VISIBLE : View.GONE
        refreshingVisibility = ((viewModelRefreshing0) ? (0) : (8));
      }
      // 0xe = 0x2 | 0x4 | 0x8, meaning the items list changed, the view model changed or a full
      // rebind. All five list inputs are read together because setupRecyclerView takes them in a
      // single call.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.decoration
          viewModelDecoration = viewModel.decoration;
          // read viewModel.items
          viewModelItems = viewModel.items;
          // read viewModel.layoutManager
          viewModelLayoutManager = viewModel.layoutManager;
          // read viewModel::onItemClick
          viewModelItemListenerOnItemClickUnnamedOnItemClickListenerIntViewModelItemListenerOnItemClick21 = (((itemListener == null) ? (itemListener = new ItemListener()) : itemListener).withModel(viewModel));
          // read viewModel.adapter
          viewModelAdapter = viewModel.adapter;
        }
        // Keeps slot 1 on the current items list, so that changes the list reports set 0x2 and
        // rebind the list.
        updateRegistration(1, viewModelItems);
      }
      // 0xc = 0x4 | 0x8. The click listener depends only on the view model reference, so a flag or
      // list change leaves it alone. With a null view model it stays null.
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        // read viewModel::onRefreshClick
        viewModelOnRefreshClickInvokeViewOnClickListenerViewModelOnRefreshClick7 = (((clickListener == null) ? (clickListener = new ClickListener()) : clickListener).withModel(viewModel));
      }
    }
    // With a null view model, this removes the click listener from the history section.
    if ((dirtyFlags & 0xcL) != 0) {

      this.historyLayout.setOnClickListener(viewModelOnRefreshClickInvokeViewOnClickListenerViewModelOnRefreshClick7);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.historyLayout.setVisibility(refreshingVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // All five inputs go in together, and each is null when there is no view model.
      ViewUtils.setupRecyclerView(this.recyclerView, viewModelItems, viewModelAdapter, viewModelItemListenerOnItemClickUnnamedOnItemClickListenerIntViewModelItemListenerOnItemClick21, viewModelLayoutManager, viewModelDecoration);
    }
  }
  // Listener Stub Implementations
  public static class ClickListener implements android.view.View.OnClickListener{
    private TagListViewModel viewModel;
    public ClickListener withModel(TagListViewModel viewModel) {
      this.viewModel = viewModel;
      // Returns null for a null model, so the view gets no listener instead of one holding a null
      // model.
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      viewModel.onRefreshClick(arg0);
    }
  }
  public static class ItemListener implements OnItemClickListener{
    private TagListViewModel viewModel;
    public ItemListener withModel(TagListViewModel viewModel) {
      this.viewModel = viewModel;
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onItemClick(android.view.View p0, int p1) {
      // Passes the clicked item view and its position unchanged to the view model.
      viewModel.onItemClick(p0, p1);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
