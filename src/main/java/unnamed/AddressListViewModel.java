/*
 * Shows the user's saved addresses as a single-choice list and returns the chosen one to the
 * caller as JSON. The whole list is loaded in one request with paging off. After loading, the
 * entry whose id matches the address passed in is marked selected; if none was passed in, the
 * first entry is marked, but only when there are at least two entries. Tapping a row moves the
 * single selection, and the action button sends back the result with RESULT_OK or shows a hint
 * when nothing is chosen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.personal.AddressSearchActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class AddressListViewModel extends ListDataSource<AddressBean> implements ActivityViewModel {

    /**
     * Starts as the caller's address and, after a tap or the action button, points at the matching
     * bean inside items.
     */
    private AddressBean selectedAddress;

    public AddressListViewModel(AddressBean selectedAddress) {
        if (selectedAddress == null) {
            return;
        }
        this.selectedAddress = selectedAddress;
    }

    @NonNull
    @Override
    public ItemViewModel<AddressBean> createViewHolder(int viewType) {
        return new AddressItemViewModel();
    }

    @Override
    public Call createCall() {
        return ApiManager
                .getApiService()
                .getAddressList();
    }

    @Override
    public ObservableValue<String> getToolbarTitle() {
        ObservableValue<String> value = new ObservableValue<String>();
        value.setValue(ResourceUtils.getString(R.string.address_list_title));
        return value;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getActionTitle() {
        ObservableValue<String> value = new ObservableValue<String>();
        value.setValue(ResourceUtils.getString(R.string.save));
        return value;
    }

    @Override
    public void onResponse(int type, Object obj, GMResponse entity) {
        super.onResponse(type, obj, entity);
        // The cast assumes the list request delivers a List of AddressBean; addItems appends, so a
        // second response would add entries again.
        List<AddressBean> addressList = (List<AddressBean>) obj;
        addItems(addressList);

        if (selectedAddress != null) {
            for (int i = 0; i < items.size(); i++) {
                // Matching is by id, so selectedAddress needs a non-null id here, and each item
                // needs a non-null id up to the first match.
                if (selectedAddress.id.equals(items.get(i).id)) {
                    items.get(i).isSelected = true;
                    // Writing the same element back into its slot records a replacement at that
                    // index; only the isSelected flag differs.
                    items.set(i, items.get(i));
                    break;
                }
            }
        } else if (items.size() > 1) {
            items.get(0).isSelected = true;
            items.set(0, items.get(0));
        }
    }

    @Override
    public void onActionClick(View view) {
        if (selectedAddress != null) {
            // Swaps the caller's bean for the equal-id bean in items, so the JSON result carries
            // the server's copy. With no match, the caller's original bean is returned.
            for (AddressBean bean : items) {
                if (bean.id.equals(selectedAddress.id)) {
                    bean.isSelected = true;
                    selectedAddress = bean;
                    break;
                }
            }
        } else if (items.size() > 1) {
            items.get(0).isSelected = true;
            selectedAddress = items.get(0);
        }

        if (selectedAddress == null) {
            ToastUtils.show(R.string.address_list_selected_hint);
        } else {
            // The caller reads the chosen address from the "address" extra as JSON.
            finishWithResult(Activity.RESULT_OK, new Intent().putExtra("address", JsonUtils.toJson(selectedAddress)));
        }
    }

    public void openSearch(View view) {
        startActivity(new Intent(view.getContext(), AddressSearchActivity.class));
    }

    @Override
    public void onItemClick(WeakReference<View> view, AddressBean data, int position) {
        super.onItemClick(view, data, position);

        // Keeps exactly one selected row: the tapped index is set, and only rows that were
        // selected are cleared and written back, which avoids rewriting every row.
        for (int i = 0; i < items.size(); ++i) {
            if (i == position) {
                items.get(i).isSelected = true;
                items.set(i, items.get(i));
                selectedAddress = items.get(i);
            } else {
                if (items.get(i).isSelected) {
                    items.get(i).isSelected = false;
                    items.set(i, items.get(i));
                }
            }
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The address list request has no paging, so load-more is turned off.
        return false;
    }
}
