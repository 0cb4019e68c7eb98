/*
 * Wraps the RxJava subscription that a request returns, so callers stop a request without touching
 * RxJava types.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * 进行中的请求，cancel 之后不再回调。
 */
public class RequestHandle {

    private final Disposable disposable;

    public RequestHandle(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * Disposing stops the subscription, so a result that arrives later is dropped; calling this
     * again has no further effect.
     */
    public void cancel() {
        disposable.dispose();
    }
}
