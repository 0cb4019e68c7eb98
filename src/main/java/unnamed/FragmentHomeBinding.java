/*
 * Binds a HomeViewModel to the home fragment layout. The view model's adapter, module list, layout
 * manager and an item-click listener are passed to ViewUtils.setupRecyclerView, and clicks on the
 * icon go to the view model's onSearchClick. The module list is observed in slot 0 and the view
 * model in slot 1. Their changes, and setViewModel, only OR bits into mDirtyFlags (1 modules, 2
 * view model, 4 full refresh) and request a rebind. executeBindings then clears the flags,
 * reapplies only the affected parts and ends with the included loading-status binding, which also
 * receives the view model.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.HomeModuleBean;
import com.selledex.doctor.ui.views.AutoRollingTextView;

public class FragmentHomeBinding extends HomeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final RelativeLayout mCountLayout;
    @Nullable
    private final LoadingStatusBinding mLoadingBinding;
    private FragmentHomeBinding.ItemClickListenerImpl mViewModelOnItemClickAndroidViewViewOnClickListener;
    private FragmentHomeBinding.ItemClickListener mViewModelOnSearchClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 root, 1 icon, 2 the layout that hosts the loading-status include at slot
        // 4, 3 the recycler view, and 5 to 8 the id-mapped views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(2, new String[]{"layout_loading_status"}, new int[]{4}, new int[]{R.layout.layout_loading_status});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 5);
        sViewsWithIds.put(R.id.fragment_home_main_ll_content, 6);
        sViewsWithIds.put(R.id.fragment_home_ll_auto, 7);
        sViewsWithIds.put(R.id.fragment_home_auto_tv_content, 8);
    }

    public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unpacked by position: slot 8 the auto-rolling text, 1 the icon, 7 and 6 the linear
        // layouts, 3 the recycler view and 5 the title bar layout. The count 2 equals the observed
        // slots in onFieldChange.
        super(bindingComponent, root, 2, (AutoRollingTextView) bindings[8], (ImageView) bindings[1], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (RecyclerView) bindings[3], (RelativeLayout) bindings[5]);
        this.icon.setTag(null);
        this.recyclerView.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCountLayout = (RelativeLayout) bindings[2];
        this.mCountLayout.setTag(null);
        this.mLoadingBinding = (LoadingStatusBinding) bindings[4];
        // Links the loading binding as a contained one; invalidateAll and hasPendingBindings also
        // delegate to it.
        setContainedBinding(this.mLoadingBinding);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both mask 7 and mask 6, so a full refresh rebuilds the recycler setup,
            // the search listener and the loading binding's view model.
            this.mDirtyFlags = 4L;
        }

        this.mLoadingBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.mLoadingBinding.hasPendingBindings() ? true : false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Only variable id 11 is taken as the view model; any other id returns false.
        if (11 != variableId) {
            handled = false;
        } else {
            this.setViewModel((HomeViewModel) value);
            handled = true;
        }

        return handled;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Slot 1 now observes the new view model, so its change notifications reach
        // onViewModelChanged.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is also in both masks, so a new view model redoes everything executeBindings
            // does.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onModulesChanged((ObservableList) object, fieldId);
                break;
            case 1:
                changed = this.onViewModelChanged((HomeViewModel) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onModulesChanged(ObservableList<HomeModuleBean> modules, int fieldId) {
        boolean changed;
        // A list change sets bit 1, which is in mask 7 but not in mask 6. The recycler is set up
        // again with the current list, while the search listener and loading binding are left
        // alone.
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        }

        return changed;
    }

    private boolean onViewModelChanged(HomeViewModel viewModel, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            changed = true;
        }

        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HomeViewModel viewModel = this.mViewModel;
        // 7 = 1 + 2 + 4 covers any change. With a null view model, the recycler gets a null
        // adapter, list, listener and layout manager.
        long listFlags = 7L & dirtyFlags;
        FragmentHomeBinding.ItemClickListener searchClickListener;
        FragmentHomeBinding.ItemClickListenerImpl itemClickListener;
        ItemViewFactory adapter;
        ObservableList<HomeModuleBean> modules;
        RecyclerView.LayoutManager layoutManager;
        if (listFlags != 0L) {
            if (viewModel != null) {
                FragmentHomeBinding.ItemClickListenerImpl cachedItemClickListener;
                if (this.mViewModelOnItemClickAndroidViewViewOnClickListener == null) {
                    cachedItemClickListener = new FragmentHomeBinding.ItemClickListenerImpl();
                    this.mViewModelOnItemClickAndroidViewViewOnClickListener = cachedItemClickListener;
                } else {
                    cachedItemClickListener = this.mViewModelOnItemClickAndroidViewViewOnClickListener;
                }

                itemClickListener = cachedItemClickListener.setViewModel(viewModel);
                adapter = viewModel.adapter;
                modules = viewModel.modules;
                layoutManager = viewModel.layoutManager;
            } else {
                itemClickListener = null;
                adapter = null;
                modules = null;
                layoutManager = null;
            }

            // Registering slot 0 on the current module list, or on null, routes later changes to
            // that list to onModulesChanged.
            this.updateRegistration(0, modules);
            // 6 = 2 + 4, because the search listener depends only on the view model and not on the
            // list.
            if ((6L & dirtyFlags) != 0L && viewModel != null) {
                FragmentHomeBinding.ItemClickListener cachedSearchClickListener;
                if (this.mViewModelOnSearchClickAndroidViewViewOnClickListener == null) {
                    cachedSearchClickListener = new FragmentHomeBinding.ItemClickListener();
                    this.mViewModelOnSearchClickAndroidViewViewOnClickListener = cachedSearchClickListener;
                } else {
                    cachedSearchClickListener = this.mViewModelOnSearchClickAndroidViewViewOnClickListener;
                }

                searchClickListener = cachedSearchClickListener.setViewModel(viewModel);
            } else {
                searchClickListener = null;
            }
        } else {
            searchClickListener = null;
            modules = null;
            adapter = null;
            itemClickListener = null;
            layoutManager = null;
        }

        if ((6L & dirtyFlags) != 0L) {
            this.icon.setOnClickListener(searchClickListener);
            this.mLoadingBinding.setViewModel(viewModel);
        }

        if (listFlags != 0L) {
            // A null item decoration is passed; the other four arguments come from the view model
            // or the cached listener.
            ViewUtils.setupRecyclerView(this.recyclerView, modules, adapter, itemClickListener, layoutManager, (RecyclerView.ItemDecoration) null);
        }

        // Runs on every pass, even when this binding had no dirty bits.
        executeBindingsOn(this.mLoadingBinding);
    }

    /**
     * Despite its name, it sends clicks to the view model's onSearchClick and is set on the icon;
     * a null model makes setViewModel return null, which clears the icon's listener.
     */
    public static class ItemClickListener implements View.OnClickListener {

        private HomeViewModel viewModel;

        public FragmentHomeBinding.ItemClickListener setViewModel(HomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onSearchClick(view);
        }
    }

    /**
     * Sends item clicks, with their position, to the view model's onItemClick; executeBindings
     * passes this instance to setupRecyclerView.
     */
    public static class ItemClickListenerImpl implements OnItemClickListener {

        private HomeViewModel viewModel;

        public FragmentHomeBinding.ItemClickListenerImpl setViewModel(HomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onItemClick(View view, int position) {
            this.viewModel.onItemClick(view, position);
        }
    }
}
