/*
 * Binds a HomeFilterViewModel to a filter bar of three tabs, three lists with their label texts,
 * and a reset area. It observes the view model (local field 2, dirty bit 4), its loaded flag
 * (field 0, bit 1) and its filterItems list (field 1, bit 2), and invalidateAll sets bit 8.
 * setItem and onFieldChange only record bits and request a rebind. executeBindings takes the bits
 * under the lock, recomputes only the groups whose masks match, re-registers the observed loaded
 * and list objects, and writes those groups to the views. Click listeners reuse four handler
 * objects.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableArrayList;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.bean.FilterItemBean;

public class ItemFilterBinding extends SearchResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Click listeners are created once and re-bound to the current view model.
    private ResetClickHandler ViewModelResetClick;
    private SectionClickHandler ViewModelSectionClick;
    private ProvinceClickHandler ViewModelProvinceClick;
    private OrderClickHandler ViewModelOrderClick;
    /**
     * Starts at -1 so every bit is set until the first executeBindings; the masks 12, 13, 14 and
     * 15 only ever test bits 1, 2, 4 and 8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemFilterBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private ItemFilterBinding(DataBindingComponent component, View view, Object[] bindings) {
        // mapBindings collected eleven views. Index 0 is the root LinearLayout kept here and the
        // other ten go to the base class view fields. The 3 is the number of observed local
        // fields.
        super(component, view, 3, (LinearLayout) bindings[7], (RecyclerView) bindings[8], (RecyclerView) bindings[10],
                (RecyclerView) bindings[9], (RelativeLayout) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout)
                        bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4]);
        this.resetLayout.setTag(null);
        this.provinceList.setTag(null);
        this.orderList.setTag(null);
        this.sectionList.setTag(null);
        this.provinceTab.setTag(null);
        this.orderTab.setTag(null);
        this.sectionTab.setTag(null);
        this.provinceText.setTag(null);
        this.orderText.setTag(null);
        this.sectionText.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8, which falls inside masks 12, 13, 14 and 15, so the next pass
            // recomputes and writes every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; other ids return false, and the cast fails for a value of
        // another type.
        if (11 == variableId) {
            setItem((HomeFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable HomeFilterViewModel Item) {
        // Registers the new view model as local field 2 before storing it, so its later
        // whole-object notifications reach onChangeItem and set bit 4 again.
        updateRegistration(2, Item);
        this.viewModel = Item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered under that id: 0 is the loaded flag, 1 the filter
        // list and 2 the view model itself; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeItemVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemList((ObservableArrayList<HomeFilterViewModel.FilterSelection>) object, fieldId);
            case 2:
                return onChangeItem((HomeFilterViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemVisible(ObservableBoolean ItemVisible, int fieldId) {
        // Only fieldId 0 marks the flag dirty, and returning true tells the base class a rebind is
        // needed; other field ids return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemList(ObservableArrayList<HomeFilterViewModel.FilterSelection> ItemList, int fieldId) {
        // Same rule for the list: fieldId 0 sets bit 2, which only the mask 14 and 15 checks pick
        // up.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(HomeFilterViewModel Item, int fieldId) {
        // A whole view model change sets bit 4, which lies in masks 12, 13 and 14, so listeners,
        // reset visibility, the order tab and the list views are all recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and reset inside the lock, so a change arriving during the pass sets new
            // bits for a later pass instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeFilterViewModel Item = this.viewModel;
        SectionClickHandler ViewModelSectionClick1 = null;
        OrderClickHandler ViewModelOrderClick1 = null;
        // Zero equals View.VISIBLE, so when the item is null the reset layout is shown with no
        // listener attached.
        int resetLayoutVisibility = 0;
        ResetClickHandler ViewModelResetClick1 = null;
        ProvinceClickHandler ViewModelProvinceClick1 = null;
        int provinceListVisibility = 0;
        int orderListVisibility = 0;
        String ItemFilterItemThirdName = null;
        int orderTabVisibility = 0;
        String ItemFilterItemSecondName = null;
        String ItemFilterItemFirstName = null;
        int sectionListVisibility = 0;

        // Mask 15 is any of bits 1, 2, 4 or 8; with none of them set, nothing below is computed or
        // written.
        if ((dirtyFlags & 15L) != 0L) {

            // Only a new item (bit 4) or a full invalidation (bit 8) rebinds the four handlers and
            // reads getResetVisibility; a change in loaded or in the list alone leaves them as
            // they are.
            if ((dirtyFlags & 12L) != 0L && Item != null) {
                if (ViewModelResetClick == null) {
                    ViewModelResetClick = new ResetClickHandler();
                }
                // Each handler's setItem returns the handler itself for a non-null item, so every
                // listener attached later has an item to call.
                ViewModelResetClick1 = ViewModelResetClick.setItem(Item);
                if (ViewModelSectionClick == null) {
                    ViewModelSectionClick = new SectionClickHandler();
                }
                ViewModelSectionClick1 = ViewModelSectionClick.setItem(Item);
                if (ViewModelProvinceClick == null) {
                    ViewModelProvinceClick = new ProvinceClickHandler();
                }
                ViewModelProvinceClick1 = ViewModelProvinceClick.setItem(Item);
                if (ViewModelOrderClick == null) {
                    ViewModelOrderClick = new OrderClickHandler();
                }
                ViewModelOrderClick1 = ViewModelOrderClick.setItem(Item);
                // read item.resetVisibility
                resetLayoutVisibility = Item.getResetVisibility();
            }

            // Mask 13 excludes bit 2, so a change to the list alone leaves the order tab
            // untouched.
            if ((dirtyFlags & 13L) != 0L) {
                // read item.loaded
                ObservableBoolean ItemVisible = null;
                if (Item != null) {
                    ItemVisible = Item.loaded;
                }

                // Switches the observed loaded object to the current item's, so its later changes
                // set bit 1 through onFieldChange case 0.
                updateRegistration(0, ItemVisible);

                // read item.loaded.get()
                boolean ItemVisibleGet = false;
                if (ItemVisible != null) {
                    ItemVisibleGet = ItemVisible.get();
                }
                if ((dirtyFlags & 13L) != 0L) {
                    if (ItemVisibleGet) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                // The order tab is hidden once loaded is true and shown otherwise, including when
                // there is no item.
                if (ItemVisibleGet) {
                    orderTabVisibility = android.view.View.GONE;
                } else {
                    orderTabVisibility = android.view.View.VISIBLE;
                }
            }

            // Example: a change to the list alone gives flags 2. 2 & 14 = 2 runs this block, while
            // 2 & 12 and 2 & 13 are 0, so the handlers and the order tab are left as they were.
            if ((dirtyFlags & 14L) != 0L) {
                ObservableArrayList<HomeFilterViewModel.FilterSelection> ItemFilterItems = null;
                if (Item != null) {
                    // read item.filterItems
                    ItemFilterItems = Item.filterItems;
                }

                // Likewise moves observation to the current filterItems list, so list changes set
                // bit 2 through case 1.
                updateRegistration(1, ItemFilterItems);

                HomeFilterViewModel.FilterSelection ItemFilterItemSelectionFirst = null;
                HomeFilterViewModel.FilterSelection ItemFilterItemSelectionThird = null;
                HomeFilterViewModel.FilterSelection ItemFilterItemSelectionSecond = null;
                // A non-null filterItems must hold at least three entries, since indices 0, 1 and
                // 2 are read without a size check; get on a shorter list throws
                // IndexOutOfBoundsException.
                if (ItemFilterItems != null) {
                    // read item.filterItems.get(0)
                    ItemFilterItemSelectionFirst = ItemFilterItems.get(0);
                    // read item.filterItems.get(2)
                    ItemFilterItemSelectionThird = ItemFilterItems.get(2);
                    // read item.filterItems.get(1)
                    ItemFilterItemSelectionSecond = ItemFilterItems.get(1);
                }

                boolean ItemFilterItemFirstSelected = false;
                FilterItemBean ItemFilterItemFirst1 = null;
                if (ItemFilterItemSelectionFirst != null) {
                    // read item.filterItems.get(0).selected
                    ItemFilterItemFirstSelected = ItemFilterItemSelectionFirst.selected;
                    // read item.filterItems.get(0).item
                    ItemFilterItemFirst1 = ItemFilterItemSelectionFirst.item;
                }
                if ((dirtyFlags & 14L) != 0L) {
                    if (ItemFilterItemFirstSelected) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                FilterItemBean ItemFilterItemThird1 = null;
                boolean ItemFilterItemThirdSelected = false;
                if (ItemFilterItemSelectionThird != null) {
                    // read item.filterItems.get(2).item
                    ItemFilterItemThird1 = ItemFilterItemSelectionThird.item;
                    // read item.filterItems.get(2).selected
                    ItemFilterItemThirdSelected = ItemFilterItemSelectionThird.selected;
                }
                if ((dirtyFlags & 14L) != 0L) {
                    if (ItemFilterItemThirdSelected) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                FilterItemBean ItemFilterItemSecond1 = null;
                boolean ItemFilterItemSecondSelected = false;
                if (ItemFilterItemSelectionSecond != null) {
                    // read item.filterItems.get(1).item
                    ItemFilterItemSecond1 = ItemFilterItemSelectionSecond.item;
                    // read item.filterItems.get(1).selected
                    ItemFilterItemSecondSelected = ItemFilterItemSelectionSecond.selected;
                }
                if ((dirtyFlags & 14L) != 0L) {
                    if (ItemFilterItemSecondSelected) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                // Entry 0 drives provinceList and provinceText, entry 1 drives sectionList and
                // sectionText, entry 2 drives orderList and orderText. A missing entry or item leaves
                // its list GONE and its text null.
                if (ItemFilterItemFirstSelected) {
                    provinceListVisibility = android.view.View.VISIBLE;
                } else {
                    provinceListVisibility = android.view.View.GONE;
                }
                if (ItemFilterItemThirdSelected) {
                    orderListVisibility = android.view.View.VISIBLE;
                } else {
                    orderListVisibility = android.view.View.GONE;
                }
                if (ItemFilterItemSecondSelected) {
                    sectionListVisibility = android.view.View.VISIBLE;
                } else {
                    sectionListVisibility = android.view.View.GONE;
                }

                if (ItemFilterItemFirst1 != null) {
                    // read item.filterItems.get(0).item.name
                    ItemFilterItemFirstName = ItemFilterItemFirst1.name;
                }

                if (ItemFilterItemThird1 != null) {
                    // read item.filterItems.get(2).item.name
                    ItemFilterItemThirdName = ItemFilterItemThird1.name;
                }

                if (ItemFilterItemSecond1 != null) {
                    // read item.filterItems.get(1).item.name
                    ItemFilterItemSecondName = ItemFilterItemSecond1.name;
                }
            }
        }

        // Each apply step uses the same mask as the block that filled its locals, so a local left
        // at its default by a skipped block is never written. Example: if only loaded changed (bit
        // 1), 1 & 12 and 1 & 14 are 0, so only the order tab visibility is set.
        if ((dirtyFlags & 12L) != 0L) {
            // resetLayout calls onResetClick, provinceTab calls onProvinceClick, orderTab calls
            // onOrderClick, sectionTab calls onSectionClick.
            this.resetLayout.setOnClickListener(ViewModelResetClick1);
            this.resetLayout.setVisibility(resetLayoutVisibility);
            this.provinceTab.setOnClickListener(ViewModelProvinceClick1);
            this.orderTab.setOnClickListener(ViewModelOrderClick1);
            this.sectionTab.setOnClickListener(ViewModelSectionClick1);
        }
        // A list is shown only when its entry is selected. For example, selected values true,
        // false and false for entries 0, 1 and 2 make provinceList VISIBLE and sectionList and
        // orderList GONE.
        if ((dirtyFlags & 14L) != 0L) {
            this.provinceList.setVisibility(provinceListVisibility);
            this.orderList.setVisibility(orderListVisibility);
            this.sectionList.setVisibility(sectionListVisibility);
            TextViewBindingAdapter.setText(this.provinceText,
                    ItemFilterItemFirstName);
            TextViewBindingAdapter.setText(this.orderText,
                    ItemFilterItemThirdName);
            TextViewBindingAdapter.setText(this.sectionText,
                    ItemFilterItemSecondName);
        }
        // Also reached for bit 1, so a toggle of loaded alone updates this one view.
        if ((dirtyFlags & 13L) != 0L) {
            this.orderTab.setVisibility(orderTabVisibility);
        }
    }
    /**
     * The four handlers share one shape. setItem stores the view model and returns itself, or null
     * for a null model. onClick forwards the clicked view to the matching view model method.
     */
    public static class OrderClickHandler implements View.OnClickListener{
        private unnamed.HomeFilterViewModel item;
        public OrderClickHandler setItem(unnamed.HomeFilterViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onOrderClick(arg0);
        }
    }
    /**
     * Reused across binds; only its item field changes, so a rebind never allocates a new
     * listener.
     */
    public static class ProvinceClickHandler implements View.OnClickListener{
        private unnamed.HomeFilterViewModel item;
        public ProvinceClickHandler setItem(unnamed.HomeFilterViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onProvinceClick(arg0);
        }
    }
    /**
     * Like the others, onClick reads item at click time, so it calls the model set by the latest
     * bind.
     */
    public static class SectionClickHandler implements View.OnClickListener{
        private unnamed.HomeFilterViewModel item;
        public SectionClickHandler setItem(unnamed.HomeFilterViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onSectionClick(arg0);
        }
    }
    /**
     * onClick passes the clicked view through; executeBindings calls setItem only with a non-null
     * item, so an attached handler always has one.
     */
    public static class ResetClickHandler implements View.OnClickListener{
        private unnamed.HomeFilterViewModel item;
        public ResetClickHandler setItem(unnamed.HomeFilterViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onResetClick(arg0);
        }
    }
}
