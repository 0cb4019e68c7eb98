/*
 * Base view model that adds one bindable selected flag.
 */
package unnamed;

import android.databinding.ObservableBoolean;

public class ObservableStateViewModel extends BaseViewModel {

    public ObservableBoolean isSelected = new ObservableBoolean();

}
