/*
 * Runs an order-management screen with four tabs and a QR scan button. A radio group of four tabs
 * swaps one child list fragment into a content container. Each tab's list fragment is built on its
 * first selection and then reused. Its ManageOrderViewModel gets a status string plus this
 * fragment's own OrderVerifyViewModel, so every list shares one verify state. The scan icon asks
 * for camera permission and then launches a QR scanner through a deep link. onActivityResult
 * strips the returned code of whitespace, writes it into the shared view model and opens its
 * verify dialog. A result for request code 100 clears the typed code, reloads statistics and
 * returns to the all tab.
 */
package com.selledex.doctor.ui.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import java.util.HashMap;
import java.util.List;

import unnamed.DeepLinkUtils;
import unnamed.DensityUtil;
import unnamed.ActivityManageOrderBaseBinding;
import unnamed.FragmentRecyclerBinding3;
import unnamed.ManageOrderViewModel;
import unnamed.OrderVerifyViewModel;
import unnamed.PermissionHelper;
import unnamed.BaseViewModel;

public class OrderHomeFragment extends BaseFragment {

    /**
     * One cached list fragment per tab; each stays null until its radio button is first checked,
     * then is kept so switching back reuses the same instance and its view model instead of
     * building a new one.
     */
    private GMRecyclerFragment allOrderFragment;
    private GMRecyclerFragment boughtOrderFragment;
    private GMRecyclerFragment verifiedOrderFragment;
    private GMRecyclerFragment refundedOrderFragment;

    /**
     * Holds 100, the same value onActivityResult handles as its refresh case.
     */
    public final int requestCodeRefresh = 100;

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    /**
     * Protected so a subclass can supply its own OrderVerifyViewModel; createViewModel returns it,
     * and the tab view models and onActivityResult all cast viewModel to this type.
     */
    protected OrderVerifyViewModel newViewModel() {
        return new OrderVerifyViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_home;
    }

    /**
     * The tab listener is set before allRadio is checked, so that initial check passes through the
     * listener and fills the content area with the all-orders list.
     */
    @Override
    public void initData() {
        ((ActivityManageOrderBaseBinding) binding).tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case maps a radio id to the status string given to ManageOrderViewModel:
                // null for all, "1" for bought, "2" for verified, "3" for refunded; any other id
                // does nothing.
                switch (checkedId) {
                    case R.id.order_home_rb_all:
                        if (allOrderFragment == null) {
                            // Passing the fragment's own OrderVerifyViewModel lets every tab's
                            // list act on the same shared verify state.
                            allOrderFragment = new GMRecyclerFragment().setViewModel(new ManageOrderViewModel(null, (OrderVerifyViewModel) viewModel));
                            applyListPadding(allOrderFragment);
                        }
                        // replaceChildFragment swaps whatever is in the content container for this
                        // tab's cached fragment, tagged by tab name.
                        replaceChildFragment(R.id.order_home_rl_content, allOrderFragment, "allOrderFragment", null);
                        break;
                    case R.id.order_home_rb_bought:
                        if (boughtOrderFragment == null) {
                            boughtOrderFragment = new GMRecyclerFragment().setViewModel(new ManageOrderViewModel("1", (OrderVerifyViewModel) viewModel));
                            applyListPadding(boughtOrderFragment);
                        }
                        replaceChildFragment(R.id.order_home_rl_content, boughtOrderFragment, "boughtOrderFragment", null);
                        break;
                    case R.id.order_home_rb_verified:
                        if (verifiedOrderFragment == null) {
                            verifiedOrderFragment = new GMRecyclerFragment().setViewModel(new ManageOrderViewModel("2", (OrderVerifyViewModel) viewModel));
                            applyListPadding(verifiedOrderFragment);
                        }
                        replaceChildFragment(R.id.order_home_rl_content, verifiedOrderFragment, "verifiedOrderFragment", null);
                        break;
                    case R.id.order_home_rb_refunded:
                        if (refundedOrderFragment == null) {
                            refundedOrderFragment = new GMRecyclerFragment().setViewModel(new ManageOrderViewModel("3", (OrderVerifyViewModel) viewModel));
                            applyListPadding(refundedOrderFragment);
                        }
                        replaceChildFragment(R.id.order_home_rl_content, refundedOrderFragment, "refundedOrderFragment", null);
                        break;
                }
            }
        });
        ((ActivityManageOrderBaseBinding) binding).allRadio.setChecked(true);

        ((ActivityManageOrderBaseBinding) binding).scanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is requested on every tap; only onGranted opens the scanner, onDenied
                // shows a dialog listing the denied permissions, and onRationale does nothing.
                PermissionHelper.requestPermissions(getActivity(), new PermissionHelper.PermissionCallback() {
                                                @Override
                                                public void onGranted() {
                                                    openQrScanner();
                                                }

                                                @Override
                                                public void onDenied(List<String> deniedPermissions) {
                                                    PermissionHelper.showPermissionDialog(getActivity(), deniedPermissions);
                                                }

                                                @Override
                                                public void onRationale() {

                                                }
                                            }
                                , Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * Padding is applied from a lifecycle callback rather than right away because fragment.binding
     * and its RecyclerView are only reached once onViewPrepared fires for that child fragment.
     */
    private void applyListPadding(final GMRecyclerFragment fragment) {
        fragment.setListener(new BaseFragment.LifecycleListener() {
            @Override
            public void onViewPreparing() {

            }

            @Override
            public void onViewPrepared() {
                // 10dp becomes a top inset; clipToPadding false lets rows scroll up into that
                // inset instead of being cut off at it, and clipChildren false lets children draw
                // past their own bounds.
                int paddingPx = DensityUtil.dpToPx(10.0F);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setPadding(0, paddingPx, 0, 0);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setClipToPadding(false);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setClipChildren(false);
            }
        });
    }

    /**
     * Builds a view URI from "selledex", "open_qrcode" and mode=normal and starts it with request
     * code 2, which onActivityResult reads back; any exception while building or starting is only
     * printed, so the tap then has no visible effect.
     */
    private void openQrScanner() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mode", "normal");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, DeepLinkUtils.buildUri("selledex", "open_qrcode", params));
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                // All whitespace is removed, so " AB 12 34 " becomes "AB1234" before it goes into
                // codeInput and the verify dialog opens.
                String scanOrderCode = data.getStringExtra("scan_result").trim().replaceAll("\\s+", "");
                ((OrderVerifyViewModel) viewModel).codeInput.setValue(scanOrderCode);
                ((OrderVerifyViewModel) viewModel).showVerifyDialog(getActivity());
                break;
            // Refresh case: clears the typed code, reloads statistics, then checks allRadio so the
            // all tab is shown again.
            case 100:
                ((ActivityManageOrderBaseBinding) binding).codeInput.setText("");
                ((OrderVerifyViewModel) viewModel).loadStatistics();
                ((ActivityManageOrderBaseBinding) binding).allRadio.setChecked(true);
                break;
        }
    }
}
