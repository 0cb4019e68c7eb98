/*
 * Order home screen: it lists product orders in pages and lets the user verify an order by its
 * code. loadData requests one page starting at startNum. It passes showOrders the parsed items, an
 * empty list, or null on failure. showOrders replaces the list when startNum is 0 and appends
 * otherwise, so startNum has to be set before each loadData call: 0 on resume and on pull-down,
 * and the current item count on pull-up. verifyOrder sends only the entered code. On success it
 * opens ManageOrderDetailActivity for the returned order id, the same screen a tap on a list row
 * opens.
 */
package com.selledex.doctor.module.order.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMFragment;
import com.selledex.doctor.common.view.LoadingStatusView;
import com.selledex.doctor.module.order.bean.ManageOrderItem;
import com.selledex.doctor.module.order.ui.ManageOrderDetailActivity;
import com.selledex.doctor.module.order.ui.OrderVerifyOldActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.OrderListAdapter;
import unnamed.ToastUtils;
import unnamed.TopicApi;

/**
 *@描   述：订单核销
 */
public class OrderHomeFragment extends GMFragment implements View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Verification code input read by verifyOrder and cleared after a successful verification.
     */
    private EditText passwordInput;
    private PullToRefreshListView listView;
    private LoadingStatusView statusView;

    /**
     * Offset sent as start_num. A value of 0 means the first page, and showOrders also uses it to
     * decide whether results replace or extend the list.
     */
    private int startNum = 0;
    /**
     * Set from the first non-empty first page and shared with orderAdapter; after that, pages
     * clear or extend this same list in place, so the adapter keeps seeing it.
     */
    private List<ManageOrderItem> orderItems;
    private OrderListAdapter orderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs only on the first inflation, so listeners and the footer spacer are not
        // attached again when the root view is reused.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_order_home, null);
            initViews();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests again from the first page without showing the status view.
        startNum = 0;
        loadData(false);
    }

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.edt_order_home_password);
        findViewById(R.id.btn_order_home_verify).setOnClickListener(this);
        findViewById(R.id.tv_manage_hexiao).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // Mode BOTH turns on pull-down, which reloads from 0, and pull-up, which loads the next
        // page, through the OnRefreshListener2 callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表首位是下拉刷新的头部
                int index = position - 1;
                // Ignores taps on the header or the footer spacer. For example, with 5 items,
                // position 0 gives index -1 and position 6 (the footer) gives index 5; both are
                // dropped.
                if (null == orderItems || index < 0 || index >= orderItems.size()) return;
                openDetail(orderItems.get(index).order_id);
            }
        });

        // Transparent 30dp spacer below the last row; it is added only while the list has fewer
        // than two footer views.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 30.0F));
        View footerView = new View(mContext);
        footerView.setLayoutParams(layoutParams);
        footerView.setBackgroundColor(Color.TRANSPARENT);
        if (listView.getRefreshableView().getFooterViewsCount() < 2) {
            listView.getRefreshableView().addFooterView(footerView);
        }

        findViewById(R.id.btn_to_top).setOnClickListener(this);

        statusView = (LoadingStatusView) findViewById(R.id.order_home_status_view);
        // Retry reloads with the status view shown, using whatever startNum was last set to.
        statusView.setCallback(new LoadingStatusView.OnLoadingCallback() {
            @Override
            public void onLoadData() {
                loadData(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_home_verify:
                trackEvent("Verify_OrderPage");
                verifyOrder();
                break;
            case R.id.tv_manage_hexiao:
                Intent intent = new Intent(getActivity(), OrderVerifyOldActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_to_top:
                // Jumps to the first row; onScroll decides whether this button is shown at all.
                listView.getRefreshableView().setSelection(0);
                break;
            default:
                break;
        }
    }

    // 核销码核销
    private void verifyOrder() {
        String password = passwordInput.getText().toString().trim();
        // An empty code stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, R.string.manage_input_password);
            return;
        }

        // Each of the three callbacks calls hideLoading first, matching this showLoading.
        showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.put("pwd", password);
        TopicApi.verifyOrder(mContext, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Status 0 returns the verified order in "ret". Only its order_id is used, to
                    // open the detail screen after the input is cleared.
                    if (status == 0) {
                        String ret = jsonObject.optString("ret");
                        JSONObject retObj = new JSONObject(ret);
                        ManageOrderItem item = new Gson().fromJson(retObj.toString(), ManageOrderItem.class);
                        passwordInput.setText("");
                        openDetail(item.order_id);
                        return;
                    } else if (status == 100) {
                        String message = jsonObject.optString("message");
                        if (TextUtils.isEmpty(message))
                            message = getString(R.string.verification_failure);
                        ToastUtils.show(mContext, message);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.show(mContext, R.string.verification_failure);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                hideLoading();
                ToastUtils.show(mContext, R.string.verification_failure);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
                hideLoading();
                ToastUtils.show(mContext, R.string.verification_failure);
            }
        });
    }

    // 打开产品订单详情页
    private void openDetail(String orderId) {
        Intent intent = new Intent(getActivity(), ManageOrderDetailActivity.class);
        intent.putExtra("info", orderId);
        startActivity(intent);
    }

    // 请求产品订单数据
    private void loadData(boolean loading) {
        if (loading) statusView.setVisibility(View.VISIBLE);

        RequestParams requestParams = new RequestParams();
        // The offset is sent as a string; the server returns the page that starts at this item
        // count.
        requestParams.put("start_num", String.valueOf(startNum));
        TopicApi.getOrderList(mContext, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // A missing "data" key makes getJSONArray throw, which ends in
                    // showOrders(null). An empty array, or a list that Gson maps to empty, becomes
                    // an empty list instead, so showOrders can tell "no orders" apart from a
                    // failure.
                    if (status == 0) {
                        String ret = jsonObject.optString("ret");
                        JSONObject retObj = new JSONObject(ret);
                        JSONArray array = retObj.getJSONArray("data");
                        if (null != array && array.length() > 0) {
                            Gson gson = new Gson();
                            List<ManageOrderItem> items = gson.fromJson(array.toString(),
                                    new TypeToken<List<ManageOrderItem>>() {
                                    }.getType());
                            if (null != items && items.size() > 0) {
                                showOrders(items);
                                return;
                            }
                        }
                        showOrders(new ArrayList<ManageOrderItem>());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for a non-zero status or any parse exception.
                showOrders(null);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showOrders(null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
                showOrders(null);
            }
        });
    }

    private void showOrders(List<ManageOrderItem> items) {
        // null means failure: the status view shows its failed state and the pull indicator is
        // released.
        if (null == items) {
            statusView.loadFailed();
            listView.onRefreshComplete();
            return;
        }
        // An empty first page shows the empty state. An empty later page falls through, appends
        // nothing and still ends as a success.
        if (startNum == 0 && items.size() == 0) {
            statusView.loadEmptyData();
            listView.onRefreshComplete();
            return;
        }
        if (startNum == 0) {
            // The first successful first page creates the adapter over orderItems. Later first
            // pages refill that same list object, so the adapter's reference stays valid.
            if (null == orderAdapter) {
                orderItems = items;
                orderAdapter = new OrderListAdapter(mContext, orderItems);
                listView.getRefreshableView().setAdapter(orderAdapter);
            } else {
                orderItems.clear();
                orderItems.addAll(items);
                orderAdapter.notifyDataSetChanged();
            }
        } else {
            // Later pages are appended. For example, with 20 items loaded, pull-up sends start_num
            // 20 and the returned rows are added after them.
            orderItems.addAll(items);
            orderAdapter.notifyDataSetChanged();
        }
        statusView.loadSuccess();
        // onRefreshComplete is called on each of the three exits, so the pull indicator is
        // released whether the result is a failure, empty or a success.
        listView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pull-down always restarts from the first page, which replaces the current list.
        startNum = 0;
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The offset equals the number of items already held; while nothing has loaded, orderItems
        // is null and the offset stays 0.
        startNum = null == orderItems ? 0 : orderItems.size();
        loadData(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 屏幕往下滑动超过7个条目时显示 快速回到顶部的按钮
        if (firstVisibleItem > 7) {
            // firstVisibleItem counts the pull-to-refresh header too, so the button appears once
            // more than eight rows have scrolled past the top.
            findViewById(R.id.btn_to_top).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_to_top).setVisibility(View.GONE);
        }
    }
}
