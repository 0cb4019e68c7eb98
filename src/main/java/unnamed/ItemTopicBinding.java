/*
 * Binds one topic list entry from a TopicItem and the TopicBean it wraps. It shows avatar, user
 * name, city, date, content, up to three pictures, a tag flow, doctor, reply, view and vote
 * counts, and vote state. setTopic and change notifications set dirty bit 0x1, and invalidateAll
 * sets 0x2. executeBindings consumes the bits, reads values from the item and its bean, derives
 * visibilities and the vote icon, and writes every view. Two nested listeners, created lazily and
 * rebound each pass, send reply clicks to onCommentClick and vote clicks to onVoteClick.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.TopicBean;
import com.selledex.doctor.ui.views.FlowLayout;

public class ItemTopicBinding extends AbstractTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // zoneItem_ll is found by id into slot 16, which is why 17 slots are mapped and why
        // zoneItemLayout is the only inherited view whose tag is not cleared below.
        viewsWithIds.put(R.id.zoneItem_ll, 16);
    }

    /**
     * Created lazily, reused across passes and rebound to the current topic each time;
     * topicVoteListener ends up on voteText and topicCommentListener on replyNumText.
     */
    private TopicVoteClickListener topicVoteListener;
    private TopicCommentClickListener topicCommentListener;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Held only here because AbstractTopicBinding has no fields for the pictures; each picture
     * gets a height and a URL on every pass.
     */
    @NonNull
    private final ImageView picture3;
    @NonNull
    private final ImageView picture1;
    @NonNull
    private final ImageView picture2;

    public ItemTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17,
                includes, viewsWithIds));
    }

    private ItemTopicBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slots are passed in AbstractTopicBinding's parameter order: for example avatarImage is
        // slot 1, userNameText 2, cityText 3 and voteText 15, while zoneItemLayout takes the
        // id-mapped slot 16.
        super(bindingComponent, root, 1
                , (FlowLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[15]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.picture3 = (ImageView) bindings[10];
        this.picture3.setTag(null);
        this.picture1 = (ImageView) bindings[8];
        this.picture1.setTag(null);
        this.picture2 = (ImageView) bindings[9];
        this.picture2.setTag(null);
        this.tagFlowLayout.setTag(null);
        this.imagesLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.tagsLayout.setTag(null);
        this.contentText.setTag(null);
        this.doctorNumText.setTag(null);
        this.userNameText.setTag(null);
        this.cityText.setTag(null);
        this.dateText.setTag(null);
        this.replyNumText.setTag(null);
        this.viewNumText.setTag(null);
        this.voteText.setTag(null);
        setRootTag(root);
        // Schedules a first pass so an entry with no topic still gets its visibilities, with tags,
        // images and city all hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the only variable id handled; any other id returns false.
        if (13 == variableId) {
            setTopic((TopicItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopic(@Nullable TopicItem Topic) {
        // Observes the new topic in local field 0 so its notifications reach onChangeTopic.
        updateRegistration(0, Topic);
        this.topic = Topic;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on the binding hear of the new value now; the view writes wait for the
        // requested rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopic((TopicItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopic(TopicItem Topic, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the entry dirty; other field ids return false and cause no
            // rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so a change arriving during this pass schedules a new
            // one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String topicImageHalfUrl0 = null;
        java.lang.String topicImageHalfUrl1 = null;
        java.lang.String topicImageHalfUrl2 = null;
        TagAdapter topicCreateTagAdapterViewGetContextTopicTagAdapter = null;
        android.view.View.OnClickListener topicLikeListenerBindTopic = null;
        android.view.View.OnClickListener topicItemListenerBindTopic = null;
        java.lang.String topicViewNumText = null;
        java.lang.String topicReplyNumText = null;
        java.lang.String topicDoctorNumText = null;
        java.lang.String topicVoteNumText = null;
        int topicImageWidth = 0;
        boolean topicHasTags = false;
        boolean topicHasImages = false;
        int topicHasTagsVisibility = 0;
        int topicHasImagesImagesLayoutVisibilityImagesLayoutNoneNoneNoneInt8Int0 = 0;
        int topicCityVisibility = 0;
        java.lang.String topicCity = null;
        java.lang.String topicPortrait = null;
        java.lang.String topicContent = null;
        java.lang.String topicUserName = null;
        java.lang.String topicDate = null;
        Drawable topicVoteDrawable = null;

        TopicItem topic = this.topic;

        if ((dirtyFlags & 0x3L) != 0) {
            // topicBean stays null when topic is null, so every bean-derived value below keeps its
            // default.
            TopicBean topicBean = null;

            // Picture height is taken from getImageWidth, computed with the root's Context; with
            // no topic it stays 0, so the pictures get zero height.
            if (topic != null) {
                // read topic.imageWidth(root.getContext())
                topicImageWidth = topic.getImageWidth(getRoot().getContext());
                // read topic.imageHalfUrl[1]
                topicImageHalfUrl1 = topic.getImageHalfUrl(1);
                if (this.topicVoteListener == null) {
                    this.topicVoteListener = new TopicVoteClickListener();
                }
                // The vote listener is stored in topicItemListenerBindTopic and later set on
                // voteText, where a click calls onVoteClick.
                topicItemListenerBindTopic = this.topicVoteListener.bind(topic);
                // read topic.voteNumText
                topicVoteNumText = topic.getVoteNumText();
                // read topic.hasTags
                topicHasTags = topic.hasTags();
                // read topic.imageHalfUrl[0]
                topicImageHalfUrl0 = topic.getImageHalfUrl(0);
                // read topic.hasImages
                topicHasImages = topic.hasImages();
                // read topic.replyNumText
                topicReplyNumText = topic.getReplyNumText();
                // read topic.viewNumText
                topicViewNumText = topic.getViewNumText();
                // read topic.imageHalfUrl[2]
                topicImageHalfUrl2 = topic.getImageHalfUrl(2);
                // read topic.bean
                topicBean = topic.getItem();
                if (this.topicCommentListener == null) {
                    this.topicCommentListener = new TopicCommentClickListener();
                }
                // The comment listener is stored in topicLikeListenerBindTopic and set on
                // replyNumText, where a click calls onCommentClick.
                topicLikeListenerBindTopic = this.topicCommentListener.bind(topic);
                // read topic.doctorNumText
                topicDoctorNumText = topic.getDoctorNumText();
                // read topic.createTagAdapter(root.getContext())
                topicCreateTagAdapterViewGetContextTopicTagAdapter = topic.createTagAdapter(getRoot().getContext());
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (topicHasTags) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (topicHasImages) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read topic.hasTags ? View.VISIBLE : View.GONE
            topicHasTagsVisibility = topicHasTags ? View.VISIBLE : View.GONE;
            // read topic.hasImages ? View.VISIBLE : View.GONE
            topicHasImagesImagesLayoutVisibilityImagesLayoutNoneNoneNoneInt8Int0 = topicHasImages ? View.VISIBLE : View.GONE;

            // is_voted defaults to false, so a missing bean shows the not-voted icon.
            boolean topicBeanIsVoted = false;
            if (topicBean != null) {
                topicCity = topicBean.city;
                topicPortrait = topicBean.portrait;
                topicContent = topicBean.content;
                topicUserName = topicBean.user_name;
                topicDate = topicBean.date;
                topicBeanIsVoted = topicBean.is_voted;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (topicBeanIsVoted) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // City visibility depends only on the string being non-null; an empty city string
            // still leaves cityText VISIBLE.
            boolean topicHasCity = topicCity != null;

            // read topic.bean.is_voted ? R.drawable.ic_topic_item_likes : R.drawable.ic_topic_item_like
            int topicBeanIsVotedVoteTextDrawableIcTopicItemLikesDrawableIcTopicItemLikeInt01 = topicBeanIsVoted ? R.drawable.ic_topic_item_likes : R.drawable.ic_topic_item_like;
            // The vote icon is resolved from resources against voteText on every pass. Example:
            // is_voted true gives ic_topic_item_likes, while false or no bean gives
            // ic_topic_item_like.
            topicVoteDrawable = getDrawableFromResource(this.voteText, topicBeanIsVotedVoteTextDrawableIcTopicItemLikesDrawableIcTopicItemLikeInt01);

            if ((dirtyFlags & 0x3L) != 0) {
                if (topicHasCity) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            topicCityVisibility = topicHasCity ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // picture1 (slot 8) shows URL index 0, picture2 (slot 9) index 1 and picture3 (slot
            // 10) index 2.
            ViewUtils.setHeight(this.picture3, topicImageWidth);
            // Each picture's height is set to topicImageWidth before its image is requested, with
            // null drawables and false for the flag.
            ViewUtils.loadImage(this.picture3, topicImageHalfUrl2, (Drawable) null, (Drawable) null, false, 0, 0, 0);
            ViewUtils.setHeight(this.picture1, topicImageWidth);
            ViewUtils.loadImage(this.picture1, topicImageHalfUrl0, (Drawable) null, (Drawable) null, false, 0, 0, 0);
            ViewUtils.setHeight(this.picture2, topicImageWidth);
            ViewUtils.loadImage(this.picture2, topicImageHalfUrl1, (Drawable) null, (Drawable) null, false, 0, 0, 0);
            // A new tag adapter built from the topic with the root's Context is handed over on
            // each pass; with no topic the flow layout gets null.
            this.tagFlowLayout.setAdapter(topicCreateTagAdapterViewGetContextTopicTagAdapter);
            this.imagesLayout.setVisibility(topicHasImagesImagesLayoutVisibilityImagesLayoutNoneNoneNoneInt8Int0);
            // The avatar passes the default portrait drawable in both drawable arguments and true
            // for the flag, where the pictures pass null drawables and false.
            ViewUtils.loadImage(this.avatarImage, topicPortrait,
                    getDrawableFromResource(this.avatarImage, R.drawable.icon_default_user_portrait),
                    getDrawableFromResource(this.avatarImage, R.drawable.icon_default_user_portrait), true, 0, 0, 0);
            this.tagsLayout.setVisibility(topicHasTagsVisibility);
            TextViewBindingAdapter.setText(this.contentText, topicContent);
            TextViewBindingAdapter.setText(this.doctorNumText, topicDoctorNumText);
            TextViewBindingAdapter.setText(this.userNameText, topicUserName);
            TextViewBindingAdapter.setText(this.cityText, topicCity);
            this.cityText.setVisibility(topicCityVisibility);
            TextViewBindingAdapter.setText(this.dateText, topicDate);
            // When topic is null both listeners are null, which clears click handling on the reply
            // and vote texts.
            this.replyNumText.setOnClickListener(topicLikeListenerBindTopic);
            TextViewBindingAdapter.setText(this.replyNumText, topicReplyNumText);
            TextViewBindingAdapter.setText(this.viewNumText, topicViewNumText);
            this.voteText.setOnClickListener(topicItemListenerBindTopic);
            TextViewBindingAdapter.setDrawableLeft(this.voteText, topicVoteDrawable);
            TextViewBindingAdapter.setText(this.voteText, topicVoteNumText);
        }
    }

    /**
     * Holds the topic from the last bind and passes each click, with the clicked view, to that
     * topic's onCommentClick.
     */
    public static class TopicCommentClickListener implements View.OnClickListener {
        private TopicItem topic;

        public TopicCommentClickListener bind(TopicItem value) {
            this.topic = value;
            // Returning null for a null topic lets the caller clear a view's listener directly.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.topic.onCommentClick(arg0);
        }
    }

    /**
     * Same pattern as TopicCommentClickListener, but each click goes to the bound topic's
     * onVoteClick.
     */
    public static class TopicVoteClickListener implements View.OnClickListener {
        private TopicItem topic;

        public TopicVoteClickListener bind(TopicItem value) {
            this.topic = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.topic.onVoteClick(arg0);
        }
    }
}
