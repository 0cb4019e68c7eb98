/*
 * Configures a hybrid web-view fragment for the doctor app by overriding hooks of its base class:
 * a user-agent token, the API client's cookies, a map of app and device parameters, the JavaScript
 * interface name and bridge, and a host-based URL filter.
 */
package com.selledex.doctor.webview;

import android.net.Uri;

import com.selledex.base.GMApplication;
import com.selledex.hybrid.core.GMHybridFragment;
import com.selledex.hybrid.core.JsBridge;

import java.net.HttpCookie;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ApiManager;
import unnamed.AppConfig2;
import unnamed.AppInfo;
import unnamed.AppManager;
import unnamed.DeviceInfo;
import unnamed.UrlFilter;

public class BaseHybridFragment extends GMHybridFragment {

    @Override public String getUserAgent() {
        return " gmdoctor/3.3.8";
    }

    @Override public List<HttpCookie> getCookies() {
        return ApiManager.getInstance().getCookies();
    }

    @Override public ConcurrentHashMap<String, String> getParams() {
        // ConcurrentHashMap rejects null values, so a null name, version, device field or channel
        // makes put throw NullPointerException.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap();
        params.put("app_name", AppInfo.getAppName());
        params.put("version", AppInfo.getVersionName());
        params.put("platform", "android");
        params.put("device_id", DeviceInfo.deviceId);
        params.put("os_version", DeviceInfo.osVersion);
        params.put("model", DeviceInfo.model);
        // For example, a 1080 by 1920 screen gives "1080x1920".
        params.put("screen", DeviceInfo.getScreenWidth() + "x" + DeviceInfo.getScreenHeight());
        params.put("lat", String.valueOf(AppManager.getLocation().lat));
        params.put("lng", String.valueOf(AppManager.getLocation().lng));
        params.put("channel", GMApplication.channel);
        return params;
    }

    @Override public String getJsInterfaceName() {
        return "gmdoctor";
    }

    @Override public JsBridge createBridge() {
        // getActivity() returns null while the fragment is not attached, and that null would then
        // reach the bridge.
        return new JsToNative(this.getActivity(), this);
    }

    @Override public String getFragmentKey() {
        return "gmdoctor";
    }

    @Override public UrlFilter createUrlValidator() {
        return new UrlFilter() {
            // only the app's own pages: the API server (as set, or as the splash lookup found it)
            // and the agreement pages' hosts
            @Override public boolean accept(String path) {
                // The host list is rebuilt on each call, so later changes to the configured URLs
                // take effect; a path without a host yields null, matching only if a configured
                // URL also lacks one.
                return Arrays.asList(Uri.parse(AppConfig2.baseUrl()).getHost(), Uri.parse(AppConfig2.getDomain()).getHost(),
                        "m.clinic.example", "m.doctor-app.example").contains(Uri.parse(path).getHost());
            }
        };
    }
}
