/*
 * Adapts Retrofit's callback to the GMResponse envelope that the JSON converters parse. Each
 * outcome first goes through onBeforeCall and then becomes one onSuccess or onError call. That
 * call carries the requestId given at construction, so one subclass can tell several requests
 * apart. An HTTP 401 or 403 also clears the user cache and cookies and opens WelcomeActivity.
 */
package unnamed;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.launch.WelcomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<GMResponse<T>> {
    private int requestId;

    public abstract void onError(int requestId, int errCode, String errMsg);

    public abstract void onSuccess(int requestId, T obj, GMResponse rawResponse);

    public void onBeforeCall(int requestId, Call call) {
    }

    public ApiCallback(int requestId) {
        this.requestId = requestId;
    }

    public void onResponse(Call<GMResponse<T>> c, Response<GMResponse<T>> r) {
        onBeforeCall(requestId, c);

        if (r.isSuccessful()) {
            Object body = r.body();
            if (body instanceof GMResponse) {
                GMResponse gmResponse = (GMResponse) body;
                // Only the SUCCESS code counts as success; any other code is passed on to onError
                // together with the server's own message.
                if (gmResponse.error == GMResponse.SUCCESS) {
                    try {
                        onSuccess(requestId, (T) gmResponse.data, gmResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onError(requestId, gmResponse.error, gmResponse.message);
                }
            } else {
                // Reached when a 2xx response has no body, because a null body fails the
                // instanceof check; the code passed is 1.
                onError(requestId, 1, ResourceUtils.getString(R.string.server_exception));
            }
        } else if (r.code() == 403 || r.code() == 401) {
            onError(requestId, r.code(), ResourceUtils.getString(R.string.login_please));
            // Runs after onError, so the subclass sees the error before the session is cleared.
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
            // starts WelcomeActivity.
            logout();
        } else {
            onError(requestId, r.code(), r.message() == null ? "" : r.message());
        }
    }

    private void logout() {
        CacheManager.getCache(AppConfig2.USER_CACHE_NAME).clear();
        ApiManager.getInstance().clearCookies();
        BaseApp.application.startActivity(new Intent(BaseApp.application, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onFailure(Call<GMResponse<T>> c, Throwable t) {
        onBeforeCall(requestId, c);
        onError(requestId, 2, ResourceUtils.getString(R.string.network_server_exception));
        t.printStackTrace();
    }
}
