/*
 * A filter panel of three lists that shows the filter options held by a HomeFilterViewModel and
 * reports each pick back to it. The constructors only inflate the data-bound layout and wire each
 * list to its adapter. setViewModel must then be called: it subscribes bindBeans to the model's
 * normalFilters, subscribes each adapter's selectedItem to selectItem, binds the model into the
 * layout and finally calls refresh. Picks flow from an adapter's selectedItem through selectItem
 * to viewModel.selectItem, tagged with that list's index.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.FilterItemBean;
import com.selledex.doctor.bean.FilterNormalBean;

import unnamed.BindingAdapter;
import unnamed.FilterListAdapter;
import unnamed.HomeFilterViewModel;
import unnamed.LinearDividerDecoration;
import unnamed.PropertyObservable;
import unnamed.SearchResultBinding;
import android.databinding.DataBindingUtil;

/**
 * Three stacked lists (provinceList, sectionList and orderList), each backed by its own
 * FilterListAdapter. Category index 0, 1 and 2 passed to selectItem maps to first, second and
 * third.
 */
public class FilterNormalView extends LinearLayout {
    public SearchResultBinding binding;
    /**
     * Stays null until setViewModel runs, and selectItem dereferences it, so no selection may
     * reach selectItem before then.
     */
    public HomeFilterViewModel viewModel;

    public FilterListAdapter firstCategory;
    public FilterListAdapter secondCategory;
    public FilterListAdapter thirdCategory;
    private BindingAdapter firstAdapter;
    private BindingAdapter secondAdapter;
    private BindingAdapter thirdAdapter;

    public FilterNormalView(Context context) {
        super(context);
        initViews(context);
    }

    public FilterNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FilterNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates straight into this LinearLayout, since attachToRoot is true.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_filter_normal, this, true);
        firstCategory = new FilterListAdapter();
        firstAdapter = new BindingAdapter(context, firstCategory, binding.provinceList);
        // Clearing the item animator turns off RecyclerView's change animations for this list; the
        // two other lists are configured the same way.
        binding.provinceList.setItemAnimator(null);
        binding.provinceList.setLayoutManager(new LinearLayoutManager(context));
        binding.provinceList.addItemDecoration(new LinearDividerDecoration(context, LinearLayout.HORIZONTAL));
        binding.provinceList.setAdapter(firstAdapter);

        secondCategory = new FilterListAdapter();
        secondAdapter = new BindingAdapter(context, secondCategory, binding.sectionList);
        binding.sectionList.setItemAnimator(null);
        binding.sectionList.setLayoutManager(new LinearLayoutManager(context));
        binding.sectionList.addItemDecoration(new LinearDividerDecoration(context, LinearLayout.HORIZONTAL));
        binding.sectionList.setAdapter(secondAdapter);

        thirdCategory = new FilterListAdapter();
        thirdAdapter = new BindingAdapter(context, thirdCategory, binding.orderList);
        binding.orderList.setItemAnimator(null);
        binding.orderList.setLayoutManager(new LinearLayoutManager(context));
        binding.orderList.addItemDecoration(new LinearDividerDecoration(context, LinearLayout.HORIZONTAL));
        binding.orderList.setAdapter(thirdAdapter);
    }

    public void setViewModel(HomeFilterViewModel viewModel) {
        this.viewModel = viewModel;
        // The subscriptions are registered before refresh is called at the end, so any value
        // refresh stores in normalFilters reaches bindBeans.
        this.viewModel.normalFilters.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                bindBeans(FilterNormalView.this.viewModel.normalFilters.getValue());
            }
        });
        firstCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // Each adapter reports with a fixed index: 0 here, 1 for the second list and 2 for
                // the third.
                selectItem(0, firstCategory.selectedItem.getValue());
            }
        });
        secondCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                selectItem(1, secondCategory.selectedItem.getValue());
            }
        });
        thirdCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                selectItem(2, thirdCategory.selectedItem.getValue());
            }
        });
        // 11 is the binding variable id of the view model
        binding.setVariable(11, this.viewModel);
        this.viewModel.refresh();
    }

    /**
     * A null bean set is ignored, and each null or empty sub-list is skipped. Items are appended
     * with addAll and the lists are not cleared here, so every notification adds to what the
     * adapters already hold.
     */
    public void bindBeans(FilterNormalBean beans) {
        if (beans == null) return;

        if (beans.oneBeans != null && beans.oneBeans.size() > 0) {
            // Only the first bean of each list is flagged selectable, and the flag is written on
            // the bean object itself.
            beans.oneBeans.get(0).isSelectable = true;
            firstCategory.items.addAll(beans.oneBeans);
        }
        if (beans.twoBeans != null && beans.twoBeans.size() > 0) {
            beans.twoBeans.get(0).isSelectable = true;
            secondCategory.items.addAll(beans.twoBeans);
        }
        if (beans.threeBeans != null && beans.threeBeans.size() > 0) {
            beans.threeBeans.get(0).isSelectable = true;
            thirdCategory.items.addAll(beans.threeBeans);

            // Only the third list pushes a starting selection: with threeBeans [A, B],
            // viewModel.selectItem(2, A) runs at once, while the first two lists wait for a pick.
            selectItem(2, beans.threeBeans.get(0));
        }
    }

    public void selectItem(int index, FilterItemBean item) {
        viewModel.selectItem(index, item);
    }
}
