/*
 * Builds the used, refunded and sold lines of a SaleDetailService for item_service_sale_detail,
 * each from its own string template.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.SaleDetailService;

/**
 * 服务销售详情
 */
public class ServiceSaleDetailItem extends ItemViewModel<SaleDetailService> {

    public String getServiceName() {
        return item.service_name;
    }

    public String getUsedTotalText() {
        return ResourceUtils.getFormattedString(R.string.service_detail_test_acounts, item.used_total);
    }

    public String getRefundTotalText() {
        return ResourceUtils.getFormattedString(R.string.service_detail_refund_acounts, item.refunded_total);
    }

    public String getSaleAmountText() {
        // Concatenating with an empty string hands the template a String whatever the field's
        // type; for example, 12 becomes "12".
        return ResourceUtils.getFormattedString(R.string.service_detail_sale_acounts, item.real_order_amount + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_sale_detail;
    }
}
