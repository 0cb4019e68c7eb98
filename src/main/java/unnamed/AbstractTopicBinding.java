/*
 * Holds the thirteen views of a topic list entry and the TopicItem shown in it. The views cover
 * avatar, user name, city, date, content, tags, images, counters and vote. A subclass maps these
 * views from the layout into numbered slots and hands them to the constructor in this parameter
 * order. On each rebind it fills them from topic.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.ui.views.FlowLayout;

public abstract class AbstractTopicBinding extends ViewDataBinding {

    @NonNull
    public final FlowLayout tagFlowLayout;
    @NonNull
    public final LinearLayout imagesLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout zoneItemLayout;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView doctorNumText;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView replyNumText;
    @NonNull
    public final TextView viewNumText;
    @NonNull
    public final TextView voteText;
    // variable values
    protected TopicItem topic;

    /**
     * Positional order matters because most parameters share the TextView type, so a swap in the
     * subclass would still compile but show the wrong value. topic is not set here; the subclass's
     * setTopic writes it.
     */
    protected AbstractTopicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   FlowLayout tagFlowLayout, LinearLayout imagesLayout, ImageView avatarImage, LinearLayout zoneItemLayout, LinearLayout tagsLayout, TextView contentText, TextView doctorNumText, TextView userNameText, TextView cityText, TextView dateText, TextView replyNumText, TextView viewNumText, TextView voteText) {
        super(bindingComponent, root, localFieldCount);
        this.tagFlowLayout = tagFlowLayout;
        this.imagesLayout = imagesLayout;
        this.avatarImage = avatarImage;
        this.zoneItemLayout = zoneItemLayout;
        this.tagsLayout = tagsLayout;
        this.contentText = contentText;
        this.doctorNumText = doctorNumText;
        this.userNameText = userNameText;
        this.cityText = cityText;
        this.dateText = dateText;
        this.replyNumText = replyNumText;
        this.viewNumText = viewNumText;
        this.voteText = voteText;
    }
}
