/*
 * View model for a list screen that loads data through a Retrofit call built by subclasses and
 * publishes a load state plus empty and failure hints for the view. load() adds the call to the
 * shared calls collection; enqueue then sets the state and, unless silent, the loading flag, and
 * starts the request. The callback records success or error and passes successful data to
 * onResponse. Its onBeforeCall removes the call from calls and clears the loading flag for
 * non-silent loads. A retry from the failure view performs a silent refresh.
 */
package unnamed;

import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.selledex.base.R;
import com.selledex.doctor.domain.GMResponse;

import retrofit2.Call;

/**
 * 列表页面视图模型
 */

public abstract class ListViewModel extends BaseViewModel implements StatefulViewModel {

    public final ObservableValue<String> emptyHint = new ObservableValue<>(ResourceUtils.getString(R.string
            .loading_empty));
    public final ObservableValue<String> failureHint = new ObservableValue<>(ResourceUtils.getString(R.string
            .loading_failure));
    /**
     * Starts at -1. This class sets 0 or -1 when a request starts, 1 on success and 3 on error.
     */
    public final ObservableInt loadState = new ObservableInt(-1);

    public abstract Call createCall();

    /**
     * First load, with the loading indicator.
     */
    public void loadData() {
        load(false);
    }

    public void refresh() {
        load(true);
    }

    public void load(boolean silent) {
        Call call = createCall();
        // If createCall returns null, nothing is enqueued and neither the state nor the loading
        // flag changes.
        if (call != null) {
            calls.add(call);
            enqueue(-1, call, silent);
        }
    }

    private final void enqueue(int requestId, Call call, boolean silent) {
        // After a successful load the state returns to -1, otherwise it becomes 0. For example, a
        // refresh after success sets -1, and a retry after an error sets 0.
        if (loadState.get() != 1) {
            loadState.set(0);
        } else {
            loadState.set(-1);
        }
        if (!silent) {
            loading.set(true);
        }
        call.enqueue(new ApiCallback(requestId) {
            @Override
            public void onSuccess(int what, Object data, GMResponse response) {
                loadState.set(1);
                // A non-empty server message replaces the empty-list hint.
                if (!TextUtils.isEmpty(response.message)) {
                    emptyHint.setValue(response.message);
                }
                // onResponse always receives -1 as its id, not the callback's what value.
                ListViewModel.this.onResponse(-1, data, response);
            }

            @Override
            public void onError(int what, int code, String error) {
                // Only the state and hint change; onResponse is not called.
                loadState.set(3);
                if (!TextUtils.isEmpty(error)) {
                    failureHint.setValue(error);
                }
            }

            @Override
            public void onBeforeCall(int what, Call cl) {
                super.onBeforeCall(what, cl);
                calls.remove(cl);
                if (!silent) {
                    loading.set(false);
                }
            }
        });
    }

    @Override
    public ObservableValue<String> getEmptyHint() {
        return emptyHint;
    }

    @Override
    public ObservableValue<String> getFailureHint() {
        return failureHint;
    }

    @Override
    public ObservableInt getLoadState() {
        return loadState;
    }

    @Override
    public void onRetryClick(View view) {
        // The retry is silent, so the loading flag is not raised again.
        refresh();
    }

}
