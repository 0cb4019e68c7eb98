/*
 * Shows a web page from a URL inside a full-screen dialog that the user cannot cancel; only the
 * page can close it, by calling the bridge method "dismissDialog", which dismisses the dialog and
 * then notifies the DismissListener. onCreate reuses or adds the BaseHybridFragment child and
 * attaches a fresh JsToNative bridge. onCreateView then inflates the container that child is
 * committed into and routes the page title to the header.
 */
package com.selledex.doctor.ui.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.webview.BaseHybridFragment;
import com.selledex.doctor.webview.JsToNative;
import com.selledex.hybrid.core.GMHybridFragment;
import com.selledex.hybrid.core.JsBridge;

import unnamed.DeviceInfo;

public class DialogForceAgreement extends DialogFragment {

    private View rootView;
    private ImageView backView;
    private TextView titleView;
    private String url;
    private BaseHybridFragment hybridFragment;
    private FrameLayout container;
    /**
     * Must be set before the page can call dismissDialog, because that handler calls onDismiss
     * directly.
     */
    public DismissListener listener;
    public void setListener(DismissListener listener){
        this.listener=listener;
    }
    public interface DismissListener {
        void onDismiss();
    }

    public static DialogForceAgreement newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        DialogForceAgreement fragment = new DialogForceAgreement();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.dialog_share);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        // Back presses and outside touches do not close the dialog, so the page's dismissDialog
        // call is the only exit here.
        setCancelable(false);
        // After the dialog is re-created, the child manager already holds the restored page
        // fragment in the container; reusing it avoids adding a second one, while the URL and
        // bridge are set again either way.
        hybridFragment = (BaseHybridFragment) getChildFragmentManager().findFragmentById(R.id.dialog_force_agreement_fl);
        boolean restored = hybridFragment != null;
        if (!restored) {
            hybridFragment = new BaseHybridFragment();
        }
        hybridFragment.setUrl(url);
        if (!restored) {
            getChildFragmentManager().beginTransaction().add(R.id.dialog_force_agreement_fl, hybridFragment).commit();
        }
        JsToNative jsToNative = new JsToNative(getActivity(), hybridFragment);
        jsToNative.setOnMethodInvokeObserve(new JsBridge.MethodObserver() {
            @Override
            public void onMethodInvoke(String method, Object[] param) {
                // Bridge calls other than dismissDialog are ignored; the dialog is dismissed
                // before the listener runs.
                if (method.equals("dismissDialog")) {
                   dismiss();
                   listener.onDismiss();
                }
            }
        });
        hybridFragment.setBridge(jsToNative);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_dialog_force_agreement, container, false);
        backView = (ImageView) rootView.findViewById(R.id.iv_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        backView.setVisibility(View.GONE);
        this.container = (FrameLayout) rootView.findViewById(R.id.dialog_force_agreement_fl);
        // The container is sized to the full screen width and height reported by DeviceInfo.
        this.container.getLayoutParams().width = DeviceInfo.getScreenWidth();
        this.container.getLayoutParams().height = DeviceInfo.getScreenHeight();
        hybridFragment.setTitleListener(new GMHybridFragment.TitleListener() {
            @Override
            public void onTitleReceived(String title) {
                titleView.setText(title);
            }
        });
        return rootView;
    }



}
