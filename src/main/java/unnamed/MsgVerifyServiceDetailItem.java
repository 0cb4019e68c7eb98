package unnamed;

import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeDetailItem;

/**
 * 核销服务
 */
public class MsgVerifyServiceDetailItem extends ItemViewModel<MsgNoticeDetailItem> {
    /**
     * Null and empty selledex_price both count as no price.
     */
    public boolean hasPrice() {
        return !TextUtils.isEmpty(item.selledex_price);
    }

    /**
     * Passes selledex_price unchanged into the service_price_des_rmb format string.
     */
    public String getPriceText() {
        return ResourceUtils.getFormattedString(R.string.service_price_des_rmb, item.selledex_price);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_verify_service_detail;
    }
}
