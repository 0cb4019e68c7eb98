/*
 * Exposes fields of a ManageOrderItem to item_order through plain getters, each of which returns
 * the bean field with no formatting or null handling.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ManageOrderItem;

public class OrderItem extends ItemViewModel<ManageOrderItem> {
    public String getImageUrl() {
        return item.image;
    }

    public String getServiceName() {
        return item.service_name;
    }

    public String getOrderId() {
        return item.order_id;
    }

    /**
     * Returns selledex_price as sent, without the currency format other items apply.
     */
    public String getPriceText() {
        return item.selledex_price;
    }

    /**
     * The date text and its label are passed through exactly as the server sent them.
     */
    public String getDatetime() {
        return item.datetime;
    }

    public String getDatetimeLabel() {
        return item.datetime_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order;
    }
}
