package unnamed;

import com.selledex.base.GMApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import unnamed.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    final String logTag = "HTTP_REQUEST";

    // Appends the shared app and device parameters to every request URL and sets the User-Agent.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // screen joins width and height with "x", so 1080 and 1920 give "1080x1920".
        HttpUrl url = request.url().newBuilder().a("app_name", AppInfo.getAppName()).a("version", AppInfo.getVersionName()).a("platform", "android").a("device_id", DeviceInfo.deviceId).a("os_version", DeviceInfo.osVersion).a("model", DeviceInfo.model).a("screen", DeviceInfo.getScreenWidth() + "x" + DeviceInfo.getScreenHeight()).a("lat", String.valueOf(AppManager.getInstance().latitude)).a("lng", String.valueOf(AppManager.getInstance().longitude)).a("channel", GMApplication.channel).build();
        // The logged URL already carries every added parameter.
        LogUtil.debug(logTag, "Method:【" + request.method() + "】" + url);
        // The User-Agent pairs a fixed app version with the same osVersion that is sent as
        // os_version.
        Request newRequest = request.newBuilder().url(url).b("User-Agent", "com.selledex.doctor/3.3.8/Android/" + DeviceInfo.osVersion).build();
        return chain.proceed(newRequest);
    }
}
