/*
 * Item view model that binds an AddressBean to an address list row and opens the address editor
 * for it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.ui.personal.AddressEditActivity;

public class AddressItemViewModel extends ItemViewModel<AddressBean> {

    public void onEditClick(View view) {
        // The editor receives the bound address as a JSON string under the "address" extra, not
        // the bean itself.
        startActivity(new Intent(view.getContext(), AddressEditActivity.class)
                .putExtra("address", JsonUtils.toJson(data)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address;
    }
}
