/*
 * Runs a two-step report flow: fetch the list of reasons, show them in a menu, then send a report
 * for the chosen one. The caller sets the target, source and listener with chained setters before
 * submit(). One loading dialog is reused for both requests, shown before each and hidden in
 * onBeforeCall. The listener's onReported fires when the menu closes and again when the report
 * request calls back, so it can run more than once per flow.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.selledex.uikit.view.DialogLoad;
import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReportReasonBean;
import com.selledex.doctor.domain.GMResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReportPresenter {

    private Context context;

    public ReportPresenter(Context context) {
        this.context = context;
    }

    private String targetId;
    public ReportPresenter setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    private String sourceId;
    public ReportPresenter setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    /**
     * Sent only when sourceId is set; with no sourceId, "0" is sent in its place.
     */
    private String extra;
    @Deprecated
    public ReportPresenter setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Filled by the reasons response and read by index when a menu item is tapped, so menu
     * positions match this list's order.
     */
    private List<ReportReasonBean> reasons;

    private ReportCallback listener;
    public ReportPresenter setListener(ReportCallback listener) {
        this.listener = listener;
        return this;
    }

    private DialogLoad loadingDialog = null;

    public void submit() {
        showLoading();
        // The reason dialog opens only on success; on error, only the message is shown.
        ApiManager.getApiService().getReportReasons().enqueue(new ApiCallback(0) {
            @Override
            public void onSuccess(int type, Object data, GMResponse response) {
                reasons = (List) data;
                showReasonDialog();
            }
            @Override
            public void onError(int type, int code, String message) {
                ToastUtils.show(message);
            }
            @Override
            public void onBeforeCall(int type, Call call) {
                super.onBeforeCall(type, call);
                ReportPresenter.this.hideLoading();
            }
        });
    }

    private void showReasonDialog() {
        // A null response still opens the dialog, with no items.
        if (reasons == null) {
            reasons = new ArrayList<>();
        }

        List<String> dialogMenu = new ArrayList<>();
        for (int i = 0; i < reasons.size(); i++) {
            dialogMenu.add(reasons.get(i).reason);
        }

        new MenuDialog(context)
                .withTitle(R.string.hint)
                .withItems(dialogMenu)
                .withItemClickListener(new MenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ReportReasonBean reason = reasons.get(position);
                        reportWithReason(reason.reason_id, reason.reason);
                    }
                })
                .withCloseListener(new MenuDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                        if (listener != null) {
                            listener.onReported();
                        }
                    }
                })
                .show();
    }

    private void reportWithReason(String reasonId, String reason) {
        // Without a target id, nothing is sent and no loading dialog is shown.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        showLoading();
        // 没有来源id时传"0"，否则传附加参数
        String extraParam = TextUtils.isEmpty(sourceId) ? "0" : extra;

        // If sourceId is set but setExtra was never called, extraParam is null.
        ApiManager.getApiService().report(reasonId, reason, targetId, extraParam, sourceId).enqueue(new ApiCallback(0) {
            @Override
            public void onSuccess(int type, Object data, GMResponse response) {
                ToastUtils.show(response.message);
            }

            @Override
            public void onError(int type, int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onBeforeCall(int type, Call call) {
                super.onBeforeCall(type, call);
                // The listener is told in onBeforeCall, before onSuccess or onError runs, whatever
                // the outcome.
                hideLoading();
                if (listener != null) {
                    listener.onReported();
                }
            }
        });
    }

    public interface ReportCallback {
        void onReported();
    }


    protected void showLoading() {
        // The dialog is created once and reused; show() runs inside try because the context may no
        // longer be able to show it.
        if (this.loadingDialog == null)
            this.loadingDialog = new DialogLoad(this.context);
        try {
            this.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideLoading() {
        try {
            // If showLoading never ran, loadingDialog is null; the NullPointerException is caught
            // and printed here.
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
