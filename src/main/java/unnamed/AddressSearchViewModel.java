/*
 * Runs a keyword search for addresses and leads to the edit screen. Each keyword edit stores the
 * trimmed text and calls refresh(), which builds a new search call from the keyword; an empty
 * keyword yields no call. Picking a result opens the edit screen with that result as JSON, and the
 * footer's confirm action opens the edit screen with no address. Both routes close this screen
 * afterwards.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.personal.AddressEditActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class AddressSearchViewModel extends ListDataSource<AddressBean> implements ActionViewModel, FragmentViewModel {

    /**
     * Set only by onKeywordChanged and read by createCall; it holds trimmed text.
     */
    ObservableValue<String> keyword = new ObservableValue<>();

    public AddressSearchViewModel() {
        // Replaces the list footer with the layout whose confirm action adds an address by hand.
        footer.setLayout(R.layout.layout_footer_address_search_add);
    }

    @NonNull
    @Override
    public ItemViewModel<AddressBean> createViewHolder(int viewType) {
        return new AddressSearchItemViewModel();
    }

    @Override
    public Call createCall() {

        // With an empty or whitespace-only keyword, no search call is built and null is returned
        // instead.
        if (TextUtils.isEmpty(keyword.getValue())) {
            return null;
        }

        return ApiManager.getApiService().searchAddress(keyword.getValue());
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> value = new ObservableValue<>();
        value.setValue(ResourceUtils.getString(R.string.address_add_text));
        return value;
    }

    public void onKeywordChanged(Editable s) {
        keyword.setValue(s.toString().trim());
        // Every keystroke triggers a new search; nothing batches or delays the calls.
        refresh();
    }

    @Override
    public void onConfirmClick(View view) {
        startActivity(new Intent(view.getContext(), AddressEditActivity.class));
        finish();
    }

    @Override
    public void onResponse(int type, Object obj, GMResponse entity) {
        super.onResponse(type, obj, entity);
        List<AddressBean> addressList = (List<AddressBean>) obj;
        addItems(addressList);
    }

    @Override
    public void onItemClick(WeakReference<View> view, AddressBean data, int position) {
        super.onItemClick(view, data, position);
        // The clicked view is reached through a weak reference, so view.get() must still return
        // the view when the click is handled.
        view.get().getContext().startActivity(
                new Intent(view.get().getContext(), AddressEditActivity.class)
                        .putExtra("address", JsonUtils.toJson(data)));
        finish();
    }
}
