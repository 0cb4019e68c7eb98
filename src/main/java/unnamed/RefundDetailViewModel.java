/*
 * Loads one refund record and lets the user approve it, open the reject screen, chat with the
 * customer or call their phone. createCall fetches the detail by the id given at construction, and
 * onResponse stores it in refundDetail under request code -1. Approval goes through a confirmation
 * dialog whose confirm button posts an audit with the "approve" action under request code 0. That
 * reply triggers refresh, so the detail is fetched again. Rejection is handled in a separate
 * screen started for result with request code 1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.RefundDetailBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;
import com.selledex.doctor.ui.personal.RefundVerifyActivity;
import com.selledex.uikit.view.WMDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RefundDetailViewModel extends ListViewModel implements FragmentViewModel {

    /**
     * These strings are the action values sent to auditRefund, and they also pick the dialog
     * subtitle in showConfirmDialog.
     */
    private final String approveAction = "approve";
    private final String rejectAction = "reject";

    private ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.refund_detail_title));

    private ObservableValue<String> refundId = new ObservableValue<>();
    public ObservableValue<RefundDetailBean> refundDetail = new ObservableValue<>();

    /**
     * The id is read from this holder by createCall, the reject screen extras and submitAudit.
     */
    public RefundDetailViewModel(String id) {
        refundId.setValue(id);
    }

    @Override
    public void onRetryClick(View view) {
        refresh();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getRefundDetail(refundId.getValue());
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        super.onResponse(requestCode, result, responseBean);
        // Code -1 is treated as carrying the RefundDetailBean. Code 0 is the audit reply sent by
        // submitAudit, and it reloads the detail so the new refund state shows. Other codes are
        // ignored.
        switch (requestCode) {
            case -1:
                refundDetail.setValue((RefundDetailBean) result);
                break;
            // 退款状态刷新
            case 0:
                refresh();
                break;
        }
    }

    /**
     * 同意退款
     */
    public void onApproveClick(View view) {
        showConfirmDialog(view.getContext(), approveAction);
    }

    /**
     * 拒绝退款
     */
    public void onVerifyClick(View view) {
        // order_id is read from the loaded detail, so refundDetail must already be set. Request
        // code 1 identifies the result of the reject screen.
        startActivityForResult(new Intent(view.getContext(), RefundVerifyActivity.class)
                .putExtra("order_id", refundDetail.getValue().order_id)
                .putExtra("refund_id", refundId.getValue()), 1);
    }

    /**
     * 聊天
     */
    public void onChatClick(View view) {
        // user_key is read from the loaded detail; this handler has no null check.
        startActivity(new Intent(view.getContext(), MsgChatDetailActivity.class)
                .putExtra("user_key", refundDetail.getValue().user_key));
    }

    /**
     * 拨打电话
     */
    public void onCallClick(View view) {
        // Unlike approve, reject and chat, the call handler returns early until the detail has
        // loaded.
        if (refundDetail.getValue() == null) {
            return;
        }
        List<String> mPhoneNumList = new ArrayList<>();
        // The sheet shows the formatted number, while the dial intent below uses the raw
        // customer_phone.
        mPhoneNumList.add(PhoneFormatter.format(refundDetail.getValue().customer_phone));

        new ActionSheet(view.getContext()).
                setStyle(ActionSheet.STYLE_BOTTOM).
                setTitle(R.string.call_user).
                setItems(mPhoneNumList).
                setOnItemClickListener(new ActionSheet.OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        AudioSessionHelper.release();
                        // Any exception from starting the ACTION_CALL intent is caught and
                        // printed, so a failed dial leaves the screen unchanged.
                        try {
                            view.getContext().startActivity(new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + refundDetail.getValue().customer_phone)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).

                show();

    }

    private void showConfirmDialog(Context context, final String action) {
        // An empty action stops here. An action other than approve or reject still shows the
        // dialog, but without a subtitle.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        final WMDialog dialog = new WMDialog(context);
        dialog.setTitle(R.string.hint);
        if (action.equals(approveAction)) {
            dialog.setSubtitle(R.string.refund_detail_dialog_message_agree);
        } else if (action.equals(rejectAction)) {
            dialog.setSubtitle(R.string.refund_detail_dialog_message_disagree);
        }
        dialog.setItemStrings(new int[]{com.selledex.base.R.string.confirm, com.selledex.base.R.string.cancel});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Index 0 is confirm and 1 is cancel, matching the order given to setItemStrings.
                // Confirm submits without dismissing the dialog in this handler.
                if (index == 0) {
                    submitAudit(action);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    // 审核退款
    private void submitAudit(String action) {
        // loading is raised before the request. Code 0 routes the reply to the refresh branch of
        // onResponse.
        loading.set(true);
        request(0,ApiManager.getApiService().auditRefund(refundId.getValue(), action));
    }
}
