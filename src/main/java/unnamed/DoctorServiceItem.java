/*
 * Formats a ServiceBean's prices and sell count into display strings for item_doctor_service. Both
 * price getters use the same service_price_des_rmb template, so only the bean field they supply
 * differs.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ServiceBean;

public class DoctorServiceItem extends ItemViewModel<ServiceBean> {

    public String getSelledexPriceText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, item.selledex_price);
    }

    public String getOriginalPriceText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, item.original_price);
    }

    public String getSellAmountText() {
        return ResourceUtils.getFormattedString(R.string.service_doctor_sell_amount, item.sell_amount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_doctor_service;
    }
}
