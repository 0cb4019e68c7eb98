/*
 * Backs property notification with a plain list guarded by the registry's own lock. add and remove
 * hold the lock briefly, and notifyCallbacks holds it only long enough to copy the list, then
 * calls each callback outside it in the order they were added.
 */
package unnamed;

import android.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the property callbacks of one BaseObservableModel. A callback is kept once, however often
 * it is added. Notification walks a copy, so a callback may remove itself while it is called.
 */
public class CallbackRegistry {

    private final List<Observable.OnPropertyChangedCallback> callbacks = new ArrayList<>();

    public synchronized void add(Observable.OnPropertyChangedCallback callback) {
        // contains compares with equals, so a callback equal to one already kept is neither added
        // again nor called twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void remove(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * @param propertyId 0 means the whole object changed
     * @param arg        unused, kept for the PropertyChangeRegistry call form
     */
    public void notifyCallbacks(Observable sender, int propertyId, Void arg) {
        List<Observable.OnPropertyChangedCallback> copy;
        // Because the calls happen outside the lock, a callback can add or remove others without
        // blocking; such changes take effect from the next notification.
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (Observable.OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(sender, propertyId);
        }
    }
}
