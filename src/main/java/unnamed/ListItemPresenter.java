/*
 * Extends a list data source with an empty flag and an abstract title, and keeps that flag in step
 * with the inherited load state.
 */
package unnamed;

import android.databinding.ObservableBoolean;

/**
 * Presenter of activity_work_report: a page title over a list that this model also feeds. empty
 * shows the empty side of the page; it follows the list's load state.
 */
public abstract class ListItemPresenter<T> extends ListDataSource<T> implements FragmentViewModel {
    /**
     * true while the loaded list has nothing to show
     */
    public final ObservableBoolean empty = new ObservableBoolean();

    public ListItemPresenter() {
        loadState.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyID) {
                // Recomputed on every load-state change, so any other state clears it; going from
                // 2 back to 0 on a reload, for example, sets empty to false.
                empty.set(loadState.get() == 2);
            }
        });
    }

    public abstract ObservableValue<String> getTitle();
}
