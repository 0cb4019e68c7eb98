/*
 * Holds the order-management screen's views in public final fields: four tab radio buttons and
 * their group, the code input and its verify button, the scan icon and layouts, the verify,
 * old-verify and finished-verify layouts, the content area and an embedded title bar binding. It
 * also holds the current OrderVerifyViewModel. A subclass finds these views, passes them to the
 * constructor, and then writes view model values onto them.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.selledex.doctor.ui.views.ClearEditText;

public abstract class ActivityManageOrderBaseBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton allRadio;
    @NonNull
    public final RadioButton prepaidRadio;
    @NonNull
    public final RadioButton refundedRadio;
    @NonNull
    public final RadioButton verifiedRadio;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final Button verifyButton;
    @NonNull
    public final ClearEditText codeInput;
    @NonNull
    public final ImageView scanIcon;
    @NonNull
    public final RelativeLayout scanLayout;
    @NonNull
    public final RelativeLayout verifyLayout;
    @NonNull
    public final RelativeLayout oldVerifyLayout;
    @NonNull
    public final RelativeLayout verifyFinishLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TitlebarSimpleBinding mTitlebar;
    /**
     * The subclass's setViewModel assigns this field, and each rebind reads it; it stays null
     * until a view model is supplied.
     */
    protected OrderVerifyViewModel mViewModel;

    /**
     * Each view reference is stored as received, and localFieldCount goes straight to
     * ViewDataBinding, which sizes its table of observed objects from it.
     */
    protected ActivityManageOrderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button verifyButton, ClearEditText codeInput, ImageView scanIcon, RelativeLayout scanLayout, RelativeLayout verifyLayout, RelativeLayout verifyFinishLayout, RelativeLayout oldVerifyLayout, RadioButton allRadio, RadioButton prepaidRadio, RadioButton refundedRadio, RadioButton verifiedRadio, RadioGroup tabGroup, RelativeLayout contentLayout, TitlebarSimpleBinding titlebar) {
        super(bindingComponent, root, localFieldCount);
        this.verifyButton = verifyButton;
        this.codeInput = codeInput;
        this.scanIcon = scanIcon;
        this.scanLayout = scanLayout;
        this.verifyLayout = verifyLayout;
        this.verifyFinishLayout = verifyFinishLayout;
        this.oldVerifyLayout = oldVerifyLayout;
        this.allRadio = allRadio;
        this.prepaidRadio = prepaidRadio;
        this.refundedRadio = refundedRadio;
        this.verifiedRadio = verifiedRadio;
        this.tabGroup = tabGroup;
        this.contentLayout = contentLayout;
        this.mTitlebar = titlebar;
        // Links the included title bar binding to this binding as its container, after the field
        // has been assigned.
        setContainedBinding(this.mTitlebar);
    }
}
