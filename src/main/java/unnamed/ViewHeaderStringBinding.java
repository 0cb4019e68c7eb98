/*
 * Reuses TitlebarSimpleBinding whole: the constructor passes its arguments straight through, so
 * this header gets the same views, variables and binding logic.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of view_header_string: a list header showing the title of a TitleProvider, laid out and
 * bound as titlebar_simple.
 */
public class ViewHeaderStringBinding extends TitlebarSimpleBinding {

    public ViewHeaderStringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
