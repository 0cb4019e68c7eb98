/*
 * Base for bindings of a header, list and footer screen. It stores seven views, with a subclass
 * choosing which inflated view goes to each field. It also holds the MsgChatHistoryViewModel that
 * the subclass's setter assigns and its executeBindings reads. Every view field is final and set
 * only in the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FragmentBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ImageView expandButton;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView titleText;
    // variables
    protected MsgChatHistoryViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; a subclass's local ids for
     * updateRegistration must stay below it.
     */
    protected FragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , FrameLayout containerLayout
        , ImageView expandButton
        , ImageView arrowImage
        , RelativeLayout headerLayout
        , RelativeLayout footerLayout
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.expandButton = expandButton;
        this.arrowImage = arrowImage;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }


}
