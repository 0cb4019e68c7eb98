/*
 * Base data binding for a form with phone and code fields, two buttons and an area-code row. It
 * holds the views that a concrete subclass resolves from the inflated layout, plus a view model
 * slot that the subclass fills. The constructor passes the root and the local observable count to
 * ViewDataBinding and then stores each view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BindPhoneBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final Button bindButton;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final ImageView phoneLabelImage;
    @NonNull
    public final RelativeLayout areaLayout;
    @NonNull
    public final TextView areaCodeText;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Assigned by the subclass's setViewModel and read in its executeBindings. It is null until a
     * model is set and may be set back to null.
     */
    protected BindPhoneViewModel viewModel;

    /**
     * localFieldCount is how many observables the subclass registers through updateRegistration.
     */
    protected BindPhoneBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button sendCodeButton
            , Button bindButton
            , EditText phoneEdit
            , EditText codeEdit
            , ImageView phoneLabelImage
            , RelativeLayout areaLayout
            , TextView areaCodeText
            , LinearLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sendCodeButton = sendCodeButton;
        this.bindButton = bindButton;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.phoneLabelImage = phoneLabelImage;
        this.areaLayout = areaLayout;
        this.areaCodeText = areaCodeText;
        this.contentLayout = contentLayout;
    }
}
