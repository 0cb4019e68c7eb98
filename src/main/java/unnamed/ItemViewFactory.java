/*
 * Subclasses return a new, non-null row model for each view type; ItemAdapter calls this once for
 * each row view it creates.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes the row model for a view type; ItemAdapter inflates the layout the model names.
 */
public abstract class ItemViewFactory {

    @NonNull
    public abstract ItemViewModel createItemViewModel(int viewType);
}
