/*
 * Rewrites each request that passes through the OkHttp chain, stamping it with client and device
 * identification. It logs the method and final URL, then passes the rebuilt request on to the rest
 * of the chain.
 */
package unnamed;

import com.selledex.base.GMApplication;
import com.selledex.statistics.utils.LogUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    final String logTag = "HTTP_REQUEST";

    // Appends the shared app and device parameters to every request URL and sets the User-Agent.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends, so a request that already has one of these names ends up with
        // two values. The parameters go on the URL for POST requests too. The screen value joins
        // width and height, so 1080 and 1920 give 1080x1920.
        HttpUrl url = request.url().newBuilder().addQueryParameter("app_name", AppInfo.getAppName()).addQueryParameter("version", AppInfo.getVersionName()).addQueryParameter("platform", "android").addQueryParameter("device_id", DeviceInfo.deviceId).addQueryParameter("os_version", DeviceInfo.osVersion).addQueryParameter("model", DeviceInfo.model).addQueryParameter("screen", DeviceInfo.getScreenWidth() + "x" + DeviceInfo.getScreenHeight()).addQueryParameter("lat", String.valueOf(AppManager.getInstance().latitude)).addQueryParameter("lng", String.valueOf(AppManager.getInstance().longitude)).addQueryParameter("channel", GMApplication.channel).build();
        LogUtil.debug(logTag, "Method:【" + request.method() + "】" + url);
        // header replaces any User-Agent already on the request rather than adding a second one.
        Request newRequest = request.newBuilder().url(url).header("User-Agent", "com.selledex.doctor/3.3.8/Android/" + DeviceInfo.osVersion).build();
        return chain.proceed(newRequest);
    }
}
