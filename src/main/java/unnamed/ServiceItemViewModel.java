/*
 * Item view model for a service row. It supplies the prices, a selection highlight, a share dialog
 * and a link to service details from the bound ServiceBean.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ServiceBean;
import com.selledex.doctor.ui.order.ServiceInfoActivity;
import com.selledex.share.DialogForShare;

public class ServiceItemViewModel extends ItemViewModel<ServiceBean> {
    public ObservableBoolean selected = new ObservableBoolean();

    /**
     * Selection comes from the constructor; there is no no-argument constructor, so whoever
     * creates rows must pass it.
     */
    public ServiceItemViewModel(boolean selected) {
        this.selected.set(selected);
    }

    public int getBackgroundRes() {
        // Returns a drawable resource id when selected and a color resource id otherwise.
        return selected.get() ? R.drawable.sel_common_item_bg : com.selledex.share.R.color.white;
    }

    public String getPriceText() {
        // All three price getters use the same service_price_des_rmb format, reading
        // pre_payment_price, selledex_price and hospital_payment in turn.
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, data.pre_payment_price);
    }

    public String getSelledexPriceText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, data.selledex_price);
    }

    public String getHospitalPriceText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, data.hospital_payment);
    }

    public void onShareClick(View v) {
        // Passes the bean's share_data to the share dialog builder, then shows the built dialog.
        new DialogForShare.Builder(v.getContext())
                .setShareBean(data.share_data)
                .build()
                .show();
    }

    public void onDetailClick(View v) {
        // Opens the service info screen with the service id in the service_id extra.
        startActivity(new Intent(v.getContext(), ServiceInfoActivity.class)
                .putExtra("service_id", data.id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_service;
    }
}
