/*
 * Shows the detail screen for one product order. onCreate takes the order id from the "info"
 * extra, and initViews binds the text views and calls loadDetail. loadDetail requests that order
 * and passes the parsed ManageOrderDetail to showDetail, or null if anything goes wrong.
 * showDetail either fills the eight text views and marks the status view as loaded, or switches
 * the status view to its failed state, whose retry callback runs loadDetail again. The activity
 * closes itself when the extra is missing or empty, so every later step can rely on info being a
 * non-empty string.
 */
package com.selledex.doctor.module.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.LoadingStatusView;
import com.selledex.doctor.module.order.bean.ManageOrderDetail;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import unnamed.TopicApi;

/**
 *@描   述：产品订单的详情页
 */

public class ManageOrderDetailActivity extends GMActivity implements View.OnClickListener {

    /**
     * Order id from the launching intent's "info" extra; it is set once in onCreate before any
     * request and reused by every retry.
     */
    private String info;
    private TextView orderNameView;
    private TextView descriptionView;
    private TextView orderIdView;
    private TextView selledexPriceView;
    private TextView prePaymentPriceView;
    private TextView hospitalPaymentView;
    private TextView paymentDateView;
    private TextView orderUseTimeView;
    /**
     * loadDetail makes this status view visible, and showDetail finishes it with loadFailed or
     * loadSuccess; its callback is the retry path back into loadDetail.
     */
    private LoadingStatusView loadingStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_order_detail);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras there is no order id to request, so the screen closes before any view is
        // bound; the return stops initViews from running after finish().
        if (null == bundle) {
            finish();
            return;
        }
        String info = bundle.getString("info");
        // A null or empty id is handled the same way as a missing bundle.
        if (TextUtils.isEmpty(info)) {
            finish();
            return;
        }
        this.info = info;
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_titlebar_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_titlebar_center)).setText(R.string.order_management);

        orderNameView = (TextView) findViewById(R.id.tv_order_name);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        selledexPriceView = (TextView) findViewById(R.id.tv_selledex_price);
        prePaymentPriceView = (TextView) findViewById(R.id.tv_pre_payment_price);
        hospitalPaymentView = (TextView) findViewById(R.id.tv_hospital_payment);
        paymentDateView = (TextView) findViewById(R.id.tv_payment_date);
        orderUseTimeView = (TextView) findViewById(R.id.tv_order_use_time);

        loadingStatusView = (LoadingStatusView) findViewById(R.id.status_loading_view);
        // Retry entry point: when the status view asks for data, the same request is sent again
        // with the unchanged info.
        loadingStatusView.setCallback(new LoadingStatusView.OnLoadingCallback() {
            @Override
            public void onLoadData() {
                loadDetail(true);
            }
        });

        loadDetail(true);
    }

    private void loadDetail(boolean loading) {
        // With loading false the status view keeps its current visibility; both callers in this
        // class pass true.
        if (loading) loadingStatusView.setVisibility(View.VISIBLE);

        TopicApi.getOrderDetail(mContext, info, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Only status 0 counts as success. The "ret" field is read as a string and
                    // parsed again as an object, then Gson maps its keys onto the public fields of
                    // ManageOrderDetail that share their names. Any other status, or an exception
                    // while parsing, falls through to showDetail(null).
                    if (status == 0) {
                        String ret = jsonObject.optString("ret");
                        JSONObject retObj = new JSONObject(ret);
                        Gson gson = new Gson();
                        ManageOrderDetail detail = gson.fromJson(retObj.toString(), ManageOrderDetail.class);
                        showDetail(detail);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for a non-zero status or a parse exception; the success branch returns
                // before this line.
                showDetail(null);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Both failure overloads end in the same failed state as a bad response, so the
                // user gets the same retry option.
                showDetail(null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
                showDetail(null);
            }
        });
    }

    private void showDetail(ManageOrderDetail detail) {
        if (null == detail) {
            loadingStatusView.loadFailed();
            return;
        }

        orderNameView.setText("" + detail.order_name);
        descriptionView.setText("" + detail.description);
        orderIdView.setText("" + detail.order_id);
        // The three price fields get the R.string.yuan text appended; for example, a
        // selledex_price of "1200" is shown as 1200 followed by that currency text.
        selledexPriceView.setText(detail.selledex_price + getString(R.string.yuan));
        prePaymentPriceView.setText(detail.pre_payment_price + getString(R.string.yuan));
        hospitalPaymentView.setText(detail.hospital_payment + getString(R.string.yuan));
        paymentDateView.setText("" + detail.payment_date);
        orderUseTimeView.setText("" + detail.order_use_time);

        // Reached only after all eight views have been filled.
        loadingStatusView.loadSuccess();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's left button simply closes the screen.
            case R.id.btn_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

}
