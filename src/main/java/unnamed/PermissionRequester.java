/*
 * Wraps RxPermissions so a caller asks for several runtime permissions and gets one
 * PermissionResult, not one event per permission. requestAll only records the names. Nothing is
 * asked until subscribe is called on the returned Request, and the RequestHandle it returns stops
 * delivery of the result.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 申请一组运行时权限，回调一次合并后的结果。
 */
public class PermissionRequester {

    /**
     * Built once from the activity in the constructor, so each requester belongs to one
     * FragmentActivity.
     */
    private final RxPermissions rxPermissions;

    public PermissionRequester(FragmentActivity activity) {
        this.rxPermissions = new RxPermissions(activity);
    }

    public Request requestAll(String... permissions) {
        return new Request(permissions);
    }

    public class Request {

        private final String[] permissions;

        private Request(String[] permissions) {
            this.permissions = permissions;
        }

        /**
         * The callback runs once, after every permission has an answer, with all names joined by
         * "," and granted only when each one was granted.
         */
        public RequestHandle subscribe(final ResultCallback<PermissionResult> callback) {
            // toList holds the per-permission events and emits only when requestEach completes, so
            // the callback runs once with every answer.
            return new RequestHandle(rxPermissions.requestEach(permissions).toList()
                    .subscribe(new Consumer<List<Permission>>() {
                        @Override
                        public void accept(List<Permission> results) throws Exception {
                            List<String> names = new ArrayList<>();
                            boolean granted = true;
                            for (Permission permission : results) {
                                names.add(permission.name);
                                // granted starts true and is ANDed, so a single denial makes the
                                // result false. For example, CAMERA granted and RECORD_AUDIO
                                // denied give name
                                // "android.permission.CAMERA,android.permission.RECORD_AUDIO" and
                                // granted false.
                                granted &= permission.granted;
                            }
                            callback.onResult(new PermissionResult(TextUtils.join(",", names), granted));
                        }
                    }));
        }
    }
}
