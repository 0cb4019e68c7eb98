/*
 * Shows one month's sales summary with three bars and a ring, above a paged list of services sold
 * that month. On the first page of a response it fills the month and year, sets bar maximums,
 * flags zero totals and starts ProgressAnimThread, which steps the values over 20 ticks of 50 ms
 * and posts each tick to progressHandler; the handler writes the observables on the thread that
 * built the view model. Bar values are totals times 100, and the handler divides by 100 for the
 * texts. selectPreMonth and selectPostMonth read saleDetail, so they need a loaded response.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.SaleDetailBean;
import com.selledex.doctor.bean.SaleDetailService;
import com.selledex.doctor.domain.GMResponse;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class SaleDetailViewModel extends ListDataSource<SaleDetailService> implements FragmentViewModel {


    private SaleDetailBean saleDetail;
    /**
     * Bar progress values are on a times-100 scale, matching saleMax, usedMax and refundMax.
     */
    public ObservableInt circleProgress = new ObservableInt();
    public ObservableInt saleProgress = new ObservableInt();
    public ObservableInt usedProgress = new ObservableInt();
    public ObservableInt refundProgress = new ObservableInt();
    public ObservableInt saleMax = new ObservableInt();
    public ObservableInt usedMax = new ObservableInt();
    public ObservableInt refundMax = new ObservableInt();
    public ObservableValue<String> saleText = new ObservableValue<>();
    public ObservableValue<String> usedText = new ObservableValue<>();
    public ObservableValue<String> refundText = new ObservableValue<>();
    public ObservableValue<String> currentMonthText = new ObservableValue<>();
    public ObservableValue<String> currentYearText = new ObservableValue<>();
    public ObservableBoolean hasData = new ObservableBoolean();

    public ObservableBoolean saleZero = new ObservableBoolean();
    public ObservableBoolean usedZero = new ObservableBoolean();
    public ObservableBoolean refundZero = new ObservableBoolean();

    /**
     * Null until selectPreMonth or selectPostMonth runs; createCall sends it as is.
     */
    private String month;
    private Handler progressHandler;
    private int maxTotal;

    public SaleDetailViewModel() {
        // Sets the ring to 10 * 36 * 100 = 36000 and all bars and texts to zero before any data
        // arrives.
        resetProgress();

        // A no-argument Handler binds to the Looper of the constructing thread, which is why the
        // animation thread posts here instead of setting observables itself.
        progressHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1){
                    circleProgress.set(msg.getData().getInt("pb_circle"));
                    saleProgress.set(msg.getData().getInt("pb_sale"));
                    usedProgress.set(msg.getData().getInt("pb_used"));
                    refundProgress.set(msg.getData().getInt("pb_refund"));
                    // Integer division turns the scaled value back into a total, e.g. 1234 becomes
                    // "12".
                    saleText.setValue(msg.getData().getInt("pb_sale") / 100 + "");
                    usedText.setValue(msg.getData().getInt("pb_used") / 100 + "");
                    refundText.setValue(msg.getData().getInt("pb_refund") / 100 + "");
                }
            }
        };
    }

    @NonNull
    @Override
    public ItemViewModel<SaleDetailService> createViewHolder(int position) {
        return new ServiceSaleDetailItem();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getSaleDetail(page, month);
    }

    public void selectPreMonth() {
        // Resetting to page 1 makes the next response rerun the header and animation setup instead
        // of only appending services.
        page = 1;
        month = saleDetail.pre_month;
    }

    public void selectPostMonth() {
        page = 1;
        month = saleDetail.post_month;
    }

    public String getPreMonth() {
        return saleDetail.pre_month;
    }

    public String getPostMonth() {
        return saleDetail.post_month;
    }

    public void resetProgress() {
        circleProgress.set(10 * 36 * 100);
        refundProgress.set(0);
        saleProgress.set(0);
        usedProgress.set(0);
        hasData.set(false);
        currentMonthText.setValue("");
        currentYearText.setValue("");
        saleText.setValue("0");
        usedText.setValue("0");
        refundText.setValue("0");
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse response) {
        super.onResponse(requestCode, result, response);
        SaleDetailBean saleDetail = (SaleDetailBean)result;
        this.saleDetail = saleDetail;
        // Only the first page refreshes the header; later pages only append services.
        if(page == 1){
            currentMonthText.setValue(saleDetail.current_month + "");
            currentYearText.setValue(saleDetail.current_year);
            hasData.set(true);
            // Scaled by 100 to match the bar values, e.g. max_total 50 gives 5000 for all three
            // bars.
            maxTotal = saleDetail.order_total.max_total * 100;
            saleMax.set(maxTotal);
            usedMax.set(maxTotal);
            refundMax.set(maxTotal);
            updateZeroFlags(saleDetail);
            // The thread starts first and the texts below are set to raw totals right away; the
            // handler then overwrites them with stepped values and its final message restores the
            // totals.
            ProgressAnimThread animThread = new ProgressAnimThread(saleDetail.current_month, saleDetail.order_total.real_order_amount,
                                                                   saleDetail.order_total.used_total,
                                                                   saleDetail.order_total.refunded_total);
            animThread.start();
            saleText.setValue(saleDetail.order_total.real_order_amount + "" );
            usedText.setValue(saleDetail.order_total.used_total + "");
            refundText.setValue(saleDetail.order_total.refunded_total + "");
        }
        addItems(saleDetail.services);
    }

    /**
     * Reads the saleDetail field rather than the argument; onResponse has just set that field to
     * the same object. Zero or negative totals set the flags.
     */
    public void updateZeroFlags(SaleDetailBean saleDetail){
        saleZero.set(this.saleDetail.order_total.real_order_amount <= 0);
        usedZero.set(this.saleDetail.order_total.used_total <= 0);
        refundZero.set(this.saleDetail.order_total.refunded_total <= 0);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return new ObservableValue<>(ResourceUtils.getString(R.string.service_sale_detail_title));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> view) {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * An inner class, so it posts through the outer progressHandler and reads the outer saleDetail
     * for its final values.
     */
    class ProgressAnimThread extends Thread {
        private int circleStep;
        private int saleStep;
        private int usedStep;
        private int refundStep;
        private int circleTarget;
        private int saleTarget;
        private int usedTarget;
        private int refundTarget;
        private int circleValue = 360;
        private int saleProgressValue;
        private int usedProgressValue;
        private int refundProgressValue = 0;
        private int steps = 20;

        public ProgressAnimThread(int currentMonth, int saleProgress, int usedProgress, int refundProgress){
            // Example for month 3: circleTarget = 360 * 3 / 12 = 90 and circleStep = (360 - 90) /
            // 20 = 13, so after 20 steps the ring ends at 100, not 90. Bar steps are exact because
            // target = total * 100 is divisible by 20, e.g. 7 gives 700 in steps of 35.
            this.circleTarget = circleValue * currentMonth/12;
            this.circleStep = (circleValue - this.circleTarget) / steps;
            this.saleTarget = saleProgress * 100;
            this.usedTarget = usedProgress * 100;
            this.refundTarget = refundProgress * 100;
            this.saleStep = this.saleTarget / steps;
            this.usedStep = this.usedTarget / steps;
            this.refundStep = this.refundTarget / steps;
        }

        @Override
        public void run() {
            // Each tick posts a fresh Bundle; 20 ticks with 50 ms sleeps take about one second.
            for(int i = 0 ; i < steps ; i++){
                circleValue -= circleStep;
                saleProgressValue += saleStep;
                usedProgressValue += usedStep;
                refundProgressValue += refundStep;
                Message message = progressHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putInt("pb_circle", circleValue);
                bundle.putInt("pb_sale", saleProgressValue);
                bundle.putInt("pb_used", usedProgressValue);
                bundle.putInt("pb_refund", refundProgressValue);
                message.setData(bundle);
                message.what = 1;
                progressHandler.sendMessage(message);
                try {
                    // An interrupt is logged and the loop carries on with the next step.
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The final message sets the bars to the exact totals times 100; the ring keeps its
            // last stepped value.
            Message message = progressHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("pb_circle", circleValue);
            bundle.putInt("pb_sale", saleDetail.order_total.real_order_amount * 100);
            bundle.putInt("pb_used", saleDetail.order_total.used_total * 100);
            bundle.putInt("pb_refund", saleDetail.order_total.refunded_total * 100);
            message.setData(bundle);
            message.what = 1;
            progressHandler.sendMessage(message);

        }
    }
}
