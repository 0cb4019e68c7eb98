/*
 * Keeps a list of change callbacks for data binding and notifies them, either for one property id
 * or with id 0 for the whole object.
 */
package unnamed;

import android.databinding.Observable;
import android.support.annotation.NonNull;

/**
 * A convenient base class for Observable objects
 */
public class BaseObservableModel implements PropertyObservable {

    private transient CallbackRegistry mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        // The registry is created lazily under the object's lock; adding, removing and notifying
        // happen outside the lock, after the null check.
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CallbackRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            // If no callback was ever added there is nothing to remove or notify, so this call and
            // the two notify methods return at once.
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    public void notifyChange() {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
