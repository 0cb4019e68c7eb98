/*
 * Shows one order's detail. The id given to the constructor drives createCall, which issues
 * request 0 itself and returns no Call. onResponse then stores the returned bean along with two
 * formatted price strings, and the chat and call actions read orderDetail, so they depend on that
 * reply having arrived.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ManageOrderDetailBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderDetailViewModel extends ListViewModel implements FragmentViewModel {
    public ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.manage_order_detail_title));
    public ObservableValue<ManageOrderDetailBean> orderDetail = new ObservableValue<>();
    public ObservableValue<String> orderId = new ObservableValue<>();
    public ObservableValue<String> priceText = new ObservableValue<>();
    public ObservableValue<String> hospitalPaymentText = new ObservableValue<>();

    public OrderDetailViewModel(String id) {
        orderId.setValue(id);
    }

    @Override
    public Call createCall() {
        // Reads orderId at call time, so the order fetched is the one whose id was passed to the
        // constructor.
        request(0, ApiManager.getApiService().getOrderDetail(orderId.getValue()));
        return null;
    }

    @Override
    public void onBackClick(View view) {
        // Back always finishes with RESULT_OK, whatever happened on this screen.
        finishWithResult(Activity.RESULT_OK);
    }

    public void onChatClick(View view) {
        // Chat needs a loaded detail with a non-empty user_key; otherwise the tap is ignored.
        if (orderDetail.getValue() == null || TextUtils.isEmpty(orderDetail.getValue().user_key)) {
            return;
        }
        startActivity(new Intent(view.getContext(), MsgChatDetailActivity.class)
                .putExtra("user_key", orderDetail.getValue().user_key)
                .putExtra("doctor_user_id", orderDetail.getValue().doctor_user_id));
    }

    /**
     * Before the detail is loaded, the tap does nothing.
     */
    public void onCallClick(View view) {
        if (orderDetail.getValue() == null) {
            return;
        }
        final List<String> list = new ArrayList<>();
        // The sheet lists a single entry, the customer phone formatted for display, while the dial
        // below uses the raw customer_phone.
        list.add(PhoneFormatter.format(orderDetail.getValue().customer_phone));

        new ActionSheet(view.getContext())
                .setStyle(ActionSheet.STYLE_BOTTOM)
                .setTitle(R.string.call_user)
                .setItems(list)
                .setOnItemClickListener(new ActionSheet.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        AudioSessionHelper.release();
                        try {
                            // ACTION_CALL dials directly and can throw, for example a
                            // SecurityException when the call permission is missing. The exception
                            // is printed and the tap then has no further effect.
                            view.getContext().startActivity(new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + orderDetail.getValue().customer_phone)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    @Override
    public void onResponse(int requestId, Object data, GMResponse response) {
        // Only request 0, the detail fetch, is handled here.
        if(requestId == 0) {
            ManageOrderDetailBean bean = (ManageOrderDetailBean) data;
            orderDetail.setValue(bean);
            // Both texts fill the same manage_order_detail_price template; only the bean field
            // supplied differs.
            priceText.setValue(String.format(ResourceUtils.getString(R.string.manage_order_detail_price), bean.pre_payment_price));
            hospitalPaymentText.setValue(String.format(ResourceUtils.getString(R.string.manage_order_detail_price), bean.hospital_payment));
        }
    }
}
