/*
 * Holds the views of one question list row: the header with the asker's avatar and name, the
 * title, time, answer count and ask area. The constructor keeps the seven views already found in
 * the inflated row. The QuestionItem reaches the row only through the abstract setQuestion.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the question row: asker's avatar and name, time, question title, the ask area and the answer count.
 */
public abstract class QuestionItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout askLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView answerNumText;
    @NonNull
    public final TextView timeText;

    // variables
    protected QuestionItem question;

    /**
     * Views arrive in this fixed order, and each is assigned to the field of the same name, so a
     * subclass must pass them in this order.
     */
    protected QuestionItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , LinearLayout askLayout
            , RelativeLayout headerLayout
            , TextView titleText
            , TextView userNameText
            , TextView answerNumText
            , TextView timeText) {
        // super must run before the views are assigned; localFieldCount should equal the
        // observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.askLayout = askLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.userNameText = userNameText;
        this.answerNumText = answerNumText;
        this.timeText = timeText;
    }

    /**
     * Null is allowed, so an implementation must also handle a row with no question, for instance
     * when it is reused.
     */
    public abstract void setQuestion(@Nullable QuestionItem question);
}
