/*
 * Lists preset reasons for rejecting a reservation, lets the user pick one, and sends status "3"
 * with that reason's content. The list loads once with load more turned off, and a custom footer
 * layout is set in the constructor. Of the two footer clicks, the first opens a chat with the user
 * and the second submits. Selection is tracked by selectedIndex, and each changed item's
 * isSelected flag is written back with items.set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveRejectReason;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class ReserveRejectReasonViewModel extends ListDataSource<ReserveRejectReason> implements ItemViewModel2,FragmentViewModel {

    private String reserveId;
    private String userKey;
    /**
     * -1 means nothing has been picked; onSecondClick shows a prompt instead of submitting until a
     * row is tapped.
     */
    private int selectedIndex = -1;

    public ReserveRejectReasonViewModel(String reserveId, String userKey) {
        this.reserveId = reserveId;
        this.userKey = userKey;
        footer.setLayout(R.layout.layout_footer_reserve_reject_reason);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @NonNull
    @Override
    public ItemViewModel<ReserveRejectReason> createViewHolder(int viewType) {
        return new ReserveRejectReasonItem() ;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getReserveRejectReasons();
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        super.onResponse(requestCode, result, responseBean);
        // 0x124 is the status update from onSecondClick. Its message is shown either way, and the
        // screen closes with -1 (RESULT_OK) only when error is 0.
        if (requestCode == 0x124) {
            ToastUtils.showMessage(responseBean.message);
            if (responseBean.error == GMResponse.SUCCESS)
                finishWithResult(Activity.RESULT_OK);
            return;
        }
        // Any code other than 0x124 is taken as the reason list load.
        List list = (List) result;

        addItems(list);
    }

    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.reject_reason_title));
        return title;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onFirstClick(View view) {
        startActivity(new Intent(view.getContext(), MsgChatDetailActivity.class)
                .putExtra("user_key", userKey));
    }

    @Override
    public void onSecondClick(View view) {
        if (selectedIndex > -1) {
            // The selected reason's content text is sent as the third argument. Status "3" is the
            // code that ReserveDetailViewModel labels canceled.
            request(0x124, ApiManager.getApiService().updateReserveStatus(reserveId, "3", items.get(selectedIndex).content));
        } else {
            ToastUtils.showMessage(R.string.reject_reason_choose);
        }
    }

    @Override
    public void onItemClick(WeakReference<View> weakReferenceView, ReserveRejectReason item, int position) {
        super.onItemClick(weakReferenceView, item, position);
        // The previous row is cleared first, so at most one item has isSelected set. Example:
        // tapping row 2 then row 5 clears row 2, sets row 5 and leaves selectedIndex at 5. Tapping
        // the same row twice clears it and then sets it again.
        if (selectedIndex > -1) {
            ReserveRejectReason model = items.get(selectedIndex);
            model.isSelected = false;
            items.set(selectedIndex, model);
        }
        item.isSelected = true;
        items.set(position, item);
        selectedIndex = position;
    }
}
