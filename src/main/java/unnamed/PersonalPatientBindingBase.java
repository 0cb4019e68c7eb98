/*
 * Holds the views of one patient list row and the PatientItem shown in it. The constructor keeps
 * the five views already found in the inflated row. A subclass implements setPatient to attach the
 * item, and a row without one is allowed.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the patient row: portrait, user name, operation name and the used-status tag.
 */
public abstract class PersonalPatientBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView portraitImage;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView usedStatusText;
    @NonNull
    public final TextView operationNameText;
    @NonNull
    public final LinearLayout contentLayout;

    // variables
    protected PatientItem mPatient;

    protected PersonalPatientBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView portraitImage
            , TextView userNameText
            , TextView usedStatusText
            , TextView operationNameText
            , LinearLayout contentLayout) {
        // super must run before the views are assigned; localFieldCount should equal the
        // observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.portraitImage = portraitImage;
        this.userNameText = userNameText;
        this.usedStatusText = usedStatusText;
        this.operationNameText = operationNameText;
        this.contentLayout = contentLayout;
    }

    /**
     * Accepts null, so an implementation must also handle clearing the row when it is reused.
     */
    public abstract void setPatient(@Nullable PatientItem patient);
}
