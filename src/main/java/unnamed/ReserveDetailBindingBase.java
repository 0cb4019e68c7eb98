/*
 * Holds the views of the reservation detail screen: the order fields as label and value texts,
 * three action buttons, and the binding of the included title bar. The constructor keeps views
 * already found in the inflated layout, then registers the title bar binding as contained in this
 * one. The ReserveDetailViewModel reaches the screen only through the abstract setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the reservation detail screen (activity_reserve_detail), plus the ReserveDetailViewModel
 * set by ReserveDetailBinding.setViewModel.
 */
public abstract class ReserveDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout orderLayout;
    @NonNull
    public final Button rejectButton;
    @NonNull
    public final Button chatButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView orderIdLabel;
    @NonNull
    public final TextView placeLabel;
    @NonNull
    public final TextView prepaidLabel;
    @NonNull
    public final TextView stillPayLabel;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView placeText;
    @NonNull
    public final TextView prepaidText;
    @NonNull
    public final TextView stillPayText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView typeLabel;
    /**
     * The binding of the included titlebar_normal layout, not a view. Its own views are reached
     * through it.
     */
    @NonNull
    public final TitlebarNormalBinding titlebarBinding;
    protected ReserveDetailViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ReserveDetailBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout orderLayout, Button rejectButton, Button chatButton, Button confirmButton,
        TextView nameLabel, TextView orderIdLabel, TextView placeLabel, TextView prepaidLabel,
        TextView stillPayLabel, TextView timeLabel, TextView orderIdText, TextView placeText,
        TextView prepaidText, TextView stillPayText, TextView timeText, TextView nameText,
        TextView typeText, TextView userNameText, TextView typeLabel,
        TitlebarNormalBinding titlebarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderLayout = orderLayout;
        this.rejectButton = rejectButton;
        this.chatButton = chatButton;
        this.confirmButton = confirmButton;
        this.nameLabel = nameLabel;
        this.orderIdLabel = orderIdLabel;
        this.placeLabel = placeLabel;
        this.prepaidLabel = prepaidLabel;
        this.stillPayLabel = stillPayLabel;
        this.timeLabel = timeLabel;
        this.orderIdText = orderIdText;
        this.placeText = placeText;
        this.prepaidText = prepaidText;
        this.stillPayText = stillPayText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.typeText = typeText;
        this.userNameText = userNameText;
        this.typeLabel = typeLabel;
        this.titlebarBinding = titlebarBinding;
        // Links the title bar binding to this one, so its rebinds run through this binding's
        // executePendingBindings. Without the link the included title bar would be updated on its
        // own schedule.
        setContainedBinding(this.titlebarBinding);
    }

    /**
     * Null is allowed, so an implementation must handle the screen with no view model set.
     */
    public abstract void setViewModel(@Nullable ReserveDetailViewModel viewModel);
}
