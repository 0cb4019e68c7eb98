/*
 * Declares the views of a three-tab screen (three radio buttons, a radio group and a content
 * frame) and the RefundHomeViewModel field that the subclass binds. The constructor hands the root
 * and local field count to ViewDataBinding and stores the views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioTabsBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout refundFlContent;
    @NonNull
    public final RadioGroup refundRgTabs;
    protected RefundHomeViewModel mViewModel;
    @NonNull
    public final RadioButton doneTab;
    @NonNull
    public final RadioButton pendingTab;
    @NonNull
    public final RadioButton refusedTab;

    protected RadioTabsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RadioButton doneTab
        , FrameLayout refundFlContent
        , RadioButton pendingTab
        , RadioButton refusedTab
        , RadioGroup refundRgTabs
        ) {
        super(bindingComponent, root, localFieldCount);
        this.doneTab = doneTab;
        this.refundFlContent = refundFlContent;
        this.pendingTab = pendingTab;
        this.refusedTab = refusedTab;
        this.refundRgTabs = refundRgTabs;
    }
}
