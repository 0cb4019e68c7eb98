/*
 * Wraps one value and calls notifyChange from setValue when the new reference differs from the
 * stored one.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class ObservableValue<T> extends BaseObservableModel implements Serializable {
    static final long serialVersionUID = 1L;
    private T value;

    public ObservableValue(T value) {
        this.value = value;
    }

    public ObservableValue() {
    }

    @Nullable
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
      // Compares references, not equals(): an equal but distinct String still notifies, while
      // setting the same instance again does not.
      if(value != this.value) {
          this.value = value;
          notifyChange();
      }
    }
}
