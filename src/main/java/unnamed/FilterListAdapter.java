/*
 * Filter option list that loads nothing itself: createCall and getCall both return null, and each
 * row uses FilterItemHolder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.selledex.doctor.bean.FilterItemBean;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * Single-choice list of filter options. selectedItem emits the picked item after the flags are
 * updated.
 */
public class FilterListAdapter extends ListDataSource<FilterItemBean> {

    public ObservableValue<FilterItemBean> selectedItem = new ObservableValue<>();

    @Override
    public void onItemClick(WeakReference<View> viewRef, FilterItemBean itemBean, int position) {
        super.onItemClick(viewRef, itemBean, position);
        // The clicked row is marked selected even if it already was, so a second click does not
        // deselect it. Only rows whose flag changes are written back with set, which passes the
        // same element to the list again.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).isSelectable = true;
                items.set(i, items.get(i));
            } else {
                if (items.get(i).isSelectable) {
                    items.get(i).isSelectable = false;
                    items.set(i, items.get(i));
                }
            }
        }
        selectedItem.setValue(itemBean);
    }

    @Override
    public Call createCall() {
        // No network call. Items arrive from FilterNormalView.bindBeans.
        return null;
    }

    @NonNull
    @Override
    public ItemViewModel<FilterItemBean> createViewHolder(int viewType) {
        return new FilterItemHolder();
    }

    public Call getCall() {
        return null;
    }
}
