/*
 * Abstract base for a section header binding. It exposes the section layout and its title text
 * view as public final fields, and keeps the current DoctorProtocolItemViewModel in a protected
 * field for a subclass to set and bind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseDoctorSectionBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout sectionLayout;
    @NonNull
    public final TextView sectionTitle;

    protected BaseDoctorSectionBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RelativeLayout sectionLayout
        , TextView sectionTitle
    ) {
        super( bindingComponent, root_, localFieldCount);
        this.sectionLayout = sectionLayout;
        this.sectionTitle = sectionTitle;
    }

    protected DoctorProtocolItemViewModel section;
}
