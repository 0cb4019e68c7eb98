package unnamed;

/**
 * 可观察属性接口
 */
public interface PropertyObservable {
    /**
     * Subclass this and register it to be told when an observed value changes.
     */
    abstract class OnPropertyChangedCallback {
        /**
         * @param sender 可观察属性的接口对象
         * @param propertyID 属性对应的ID
         */
        public abstract void onPropertyChanged(PropertyObservable sender, int propertyID);
    }

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);
}
