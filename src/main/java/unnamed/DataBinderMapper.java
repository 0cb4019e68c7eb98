package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to its binding, for one root view or for several.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class DataBinderMapper {

    // Binding for a single root view of the given layout.
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId);

    // Binding for a layout with several root views.
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId);

    // Mappers this one depends on; none by default.
    @NonNull
    public List<DataBinderMapper> getDependencies() {
        // This shared empty list is immutable. Subclasses override the method to name other
        // mappers rather than adding to it.
        return Collections.emptyList();
    }
}
