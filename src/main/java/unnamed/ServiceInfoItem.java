/*
 * Formats a ServiceInfoItemBean for item_service_info. The name passes through unchanged, and each
 * of the three amounts is filled into the same service_price_des_rmb template.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ServiceInfoItemBean;

public class ServiceInfoItem extends ItemViewModel<ServiceInfoItemBean> {

    public String getName() {
        return item.name;
    }

    public String getPrePaymentText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, item.pre_payment_price);
    }

    public String getSelledexPriceText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, item.selledex_price);
    }

    public String getHospitalPaymentText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, item.hospital_payment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_info;
    }
}
