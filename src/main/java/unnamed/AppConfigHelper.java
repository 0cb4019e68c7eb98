/*
 * Fetches the app configuration from the API and acts on it: a forced or optional update dialog, a
 * home popup shown once per distinct content, and storing the customer service number. fetchConfig
 * passes the call to enqueueRequest, which records it in the shared pendingCalls list until the
 * callback's onBeforeCall removes it. On success the response data goes to handleConfig; on error
 * the message is shown unless silent. Every method is static, so all callers share pendingCalls
 * and the values kept in the AppConfig2.PREF cache.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.AppConfig;
import com.selledex.doctor.bean.VersionDataBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.uikit.view.DialogLoad;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 初始化应用方面的一些信息
 * <p>
 * 版本更新，首页弹窗等
 */
public class AppConfigHelper {

    /**
     * Shared by every fetch: a call is added just before it is enqueued and removed again in the
     * callback's onBeforeCall.
     */
    protected static List<Call> pendingCalls = new ArrayList<>();

    /**
     * app配置: 版本更新, 弹窗
     *
     * @param silent true: 出错时不提示，false: 出错时提示
     */
    public static void fetchConfig(Context context, boolean silent) {
        // Request id 0 is passed through to the callback and is not checked anywhere in this
        // class.
        enqueueRequest(context, silent, 0, ApiManager.getApiService().getConfig());
    }

    /**
     * A null config only raises the server error text and returns before the phone number is
     * saved. Any other config, whatever its type, has kefu_phone saved after the switch.
     */
    private static void handleConfig(Context context, AppConfig config, boolean silent) {
        if (config == null) {
            showError(context.getResources().getString(R.string.server_exception), silent);
            return;
        } else {
            switch (config.type) {
                case 1:
                    showVersionDialog(context, config.version_data, true);
                    break;
                case 2:
                    showVersionDialog(context, config.version_data, false);
                    break;
                case 3:
                    if (config.popup != null) {
                        String popupJson = JsonUtils.toJson(config.popup);
                        String cache = CacheManager.getCache(AppConfig2.PREF).getString("home_popup", "");
                        // The popup shows only when its JSON differs from the one last stored. On
                        // first run the cache is "", so it shows and is stored; a later fetch with
                        // the same image and url skips it.
                        if (!cache.equals(popupJson)) {
                            new PopupDialog(context, config.popup.image, config.popup.url).show();
                            CacheManager.getCache(AppConfig2.PREF).putString("home_popup", popupJson)
                                    .apply();
                        }
                    }
                    break;
                default:
                    break;


            }

            saveKefuPhone(config.kefu_phone);
        }
    }

    /**
     * 保存客服电话号码
     */
    public static void saveKefuPhone(String phoneNumber) {
        // Null or empty numbers leave the previously stored value in place.
        if (!TextUtils.isEmpty(phoneNumber)) {
            CacheManager.getCache(AppConfig2.PREF).putString("kefu_phone", phoneNumber).apply();
        }
    }

    private static void showVersionDialog(Context context, final VersionDataBean versionData, final boolean forceUpdate) {
        VersionDialog dialog = new VersionDialog(context, R.style.dialog_check_version, forceUpdate);
        // A forced update shows fixed hint text, while an optional one names the new version in
        // the title and shows its description.
        if (forceUpdate) {
            dialog.setTitle(context.getString(R.string.hint))
                    .setDescription(context.getString(R.string.update_newversion_describe));
        } else {
            dialog.setTitle(context.getString(R.string.update_newversion) + versionData.version)
                    .setDescription(versionData.version_desc);
        }
        dialog.setListener(new VersionDialog.Listener() {
            @Override
            public void onConfirm() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(versionData.apk);
                    intent.setData(content_url);
                    context.startActivity(intent);
                    // Reached only if startActivity did not throw. The loading dialog cannot be
                    // cancelled, so a forced update leaves it covering the screen.
                    if (forceUpdate) {
                        DialogLoad loading = new DialogLoad(context);
                        loading.setCancelable(false);
                        loading.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                // default do nothing
            }
        }).show();
    }

    private static void showError(String msg, boolean silent) {
        if (!silent) {
            ToastUtils.show(msg);
        }
    }

    private static void enqueueRequest(Context context, boolean silent, int requestId, Call call) {
        pendingCalls.add(call);
        executeCall(context, silent, requestId, call);
    }

    private static void executeCall(Context context, final boolean silent, int requestId, Call call) {
        call.enqueue(new ApiCallback(requestId) {
            @Override
            public void onSuccess(int requestId, Object data, GMResponse response) {
                final AppConfig appConfig = (AppConfig) data;
                handleConfig(context, appConfig, silent);
            }

            @Override
            public void onError(int requestId, int code, String msg) {
                showError(msg, silent);
            }

            @Override
            public void onBeforeCall(int requestId, Call call) {
                super.onBeforeCall(requestId, call);
                pendingCalls.remove(call);
            }
        });
    }
}
