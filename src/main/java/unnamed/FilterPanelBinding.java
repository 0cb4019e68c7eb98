/*
 * Abstract base that keeps five RelativeLayout panels, three ImageView badges and a
 * MsgHomeViewModel variable for a concrete binding to fill in and bind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class FilterPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView commentBadge;
    @NonNull
    public final ImageView inviteBadge;
    @NonNull
    public final ImageView noticeBadge;
    @NonNull
    public final RelativeLayout commentPanel;
    @NonNull
    public final RelativeLayout invitePanel;
    @NonNull
    public final RelativeLayout chatPanel;
    @NonNull
    public final RelativeLayout noticePanel;
    @NonNull
    public final RelativeLayout salePanel;


    /**
     * Stores each view as passed, without checks; the parameter order is three badges and then
     * five panels, so a subclass must pass its views in that order.
     */
    protected FilterPanelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView commentBadge, ImageView inviteBadge, ImageView noticeBadge, RelativeLayout commentPanel, RelativeLayout invitePanel, RelativeLayout chatPanel, RelativeLayout noticePanel, RelativeLayout salePanel) {
        super(bindingComponent, root, localFieldCount);
        this.commentBadge = commentBadge;
        this.inviteBadge = inviteBadge;
        this.noticeBadge = noticeBadge;
        this.commentPanel = commentPanel;
        this.invitePanel = invitePanel;
        this.chatPanel = chatPanel;
        this.noticePanel = noticePanel;
        this.salePanel = salePanel;
    }

    /**
     * Holds the current view model; nothing in this class reads it, so a subclass's setter and
     * bind logic decide its use.
     */
    protected unnamed.MsgHomeViewModel item;
}
