/*
 * Base view model that issues Retrofit calls, tracks them so release can cancel any still held,
 * and forwards screen actions to a Navigator supplied by the view. request adds a call to calls
 * and enqueues it with an ApiCallback that carries the caller's tag. Success goes to onResponse,
 * which subclasses override, and errors are shown as a toast. The loading flag is raised for
 * non-silent calls and cleared in onBeforeCall. The static remind holder is shared by every
 * instance.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.selledex.doctor.bean.Remind;
import com.selledex.doctor.domain.GMResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Desc ViewModel基类
 * <p>
 * 1.处理View通用操作
 * 2.处理Request Call
 */
public class BaseViewModel extends BaseObservableModel {
    /**
     * 提醒
     */
    public static ObservableValue<Remind> remind = new ObservableValue<>();
    /**
     * View交互接口
     */
    public Navigator navigator;
    /**
     * 请求列表
     */
    protected List<Call> calls = new ArrayList<>();
    /**
     * 加载中提示
     */
    public final ObservableBoolean loading = new ObservableBoolean();

    /**
     * 设置View交互接口
     * 一般由View层调用
     */
    public void setNavigator(Navigator navigator) {
        // Until this is called, or after it is set to null, the navigation methods below do
        // nothing.
        this.navigator = navigator;
    }

    /**
     * 增加请求
     */
    public void request(int tag, Call call) {
        request(tag, call, false);
    }

    /**
     * 增加请求
     *
     * @param silent true:静默执行不显示加载中
     */
    public void request(int tag, Call call, boolean silent) {
        // A null call is ignored: nothing is tracked and loading stays as it was.
        if (call == null) {
            return;
        }
        // The call is tracked before it is enqueued, so release can cancel it even while it is
        // still in flight.
        calls.add(call);
        enqueue(tag, call, silent);
    }

    private void enqueue(int tag, Call call, boolean silent) {
        if (!silent) {
            loading.set(true);
        }
        call.enqueue(new ApiCallback(tag) {
            @Override
            public void onSuccess(int tag, Object object, GMResponse response) {
                // The tag given to request comes back here, so a subclass with several requests
                // can tell their results apart.
                BaseViewModel.this.onResponse(tag, object, response);
            }

            @Override
            public void onError(int tag, int code, String message) {
                ToastUtils.show(message);
            }


            @Override
            public void onBeforeCall(int tag, Call call) {
                // Runs super first, then clears loading and drops the call from calls, so
                // release no longer reaches it.
                super.onBeforeCall(tag, call);
                if (!silent) {
                    loading.set(false);
                }
                calls.remove(call);
            }
        });
    }

    /**
     * 取消所有请求
     */
    public void release() {
        // Cancels every call still tracked, then empties the list; calls already removed by
        // onBeforeCall are not touched.
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /**
     * 成功回调
     */
    public void onResponse(int tag, Object object, GMResponse response) {

    }


    /**
     * 回退
     */
    public void finish() {
        if (navigator != null) {
            navigator.finish();
        }
    }

    /**
     * 标题栏返回
     */
    public void onBackClick(View view) {
        // Takes a View so a layout click binding can call it directly; the view itself is not
        // used.
        finish();
    }

    /**
     * 启动Activity
     */
    public void startActivity(Intent intent) {
        if (navigator != null) {
            navigator.startActivity(intent);
        }
    }

    /**
     * 启动Activity并带requestCode
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (navigator != null) {
            navigator.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 回退带ResultCode
     */
    public void finishWithResult(int resultCode) {
        if (navigator != null) {
            navigator.setResultAndFinish(resultCode);
        }
    }

    /**
     * 回退带ResultCode和Intent
     */
    public void finishWithResult(int resultCode, Intent intent) {
        if (navigator != null) {
            navigator.setResultAndFinish(resultCode, intent);
        }
    }

    /**
     * @Desc 处理视图交互的接口
     */
    public interface Navigator {

        /**
         * 回退
         */
        void finish();

        /**
         * 回退带ResultCode
         */
        void setResultAndFinish(int resultCode);

        /**
         * 回退带ResultCode和Intent
         */
        void setResultAndFinish(int resultCode, Intent data);

        /**
         * 启动Activity
         */
        void startActivity(Intent intent);

        /**
         * 启动Activity并带requestCode
         */
        void startActivityForResult(Intent intent, int requestCode);
    }
}
