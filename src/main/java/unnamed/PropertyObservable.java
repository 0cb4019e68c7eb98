package unnamed;

import android.databinding.Observable;

/**
 * 可观察属性接口
 */
public interface PropertyObservable extends Observable {
    /**
     * Subclass this and register it to be told when an observed value changes.
     */
    abstract class OnPropertyChangedCallback extends Observable.OnPropertyChangedCallback {
        /**
         * @param sender 可观察属性的接口对象
         * @param propertyID 属性对应的ID
         */
        public abstract void onPropertyChanged(PropertyObservable sender, int propertyID);

        /**
         * Data binding's own observables (ObservableBoolean, ObservableInt...) call this one; their
         * sender is not a PropertyObservable and arrives as null.
         */
        @Override
        public void onPropertyChanged(Observable sender, int propertyID) {
            onPropertyChanged(sender instanceof PropertyObservable ? (PropertyObservable) sender : null, propertyID);
        }
    }
}
