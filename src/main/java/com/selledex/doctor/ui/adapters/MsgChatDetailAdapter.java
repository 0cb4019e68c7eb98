/*
 * Renders a chat conversation as list rows of twelve kinds. The kind depends on each message's
 * type code and on whether the sender's uid equals the current user's id. getItemViewType picks
 * the kind, and createViewHolder inflates the matching layout with a holder whose @Bind fields
 * name that row's views. bindViewHolder casts the holder back and fills it from a
 * MsgChatDetailItem. Sent rows show a progress bar and a failure icon; tapping the failure icon
 * offers a resend that is reported to a ResendListener. Text rows offer copy to clipboard on long
 * press.
 */
package com.selledex.doctor.ui.adapters;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgChatDetailItem;
import com.selledex.doctor.ui.views.LinkableTextView;
import com.selledex.uikit.view.WMDialog;

import java.util.List;

import unnamed.CircleBitmapTransformation;
import unnamed.DateUtil;
import unnamed.EmotionTextBuilder;
import com.squareup.picasso.Picasso;
import unnamed.ListAdapter;
import unnamed.ToastUtils;
import unnamed.VoicePlayHelper;

/**
 * Messages come from the items list kept by ListAdapter. The only instance state this class adds
 * is userId and resendListener.
 */
public class MsgChatDetailAdapter extends ListAdapter<MsgChatDetailItem> {

    /**
     * Each constant is a view-type value, and together they run 0 to 11 without gaps, matching
     * getViewTypeCount's 12. Even values are rows sent by the current user; odd values are rows
     * from the other party.
     */
    private static final int ITEM_ME_TEXT        = 0;
    private static final int ITEM_HE_TEXT        = 1;
    private static final int ITEM_ME_AUDIO       = 2;
    private static final int ITEM_HE_AUDIO       = 3;
    private static final int ITEM_ME_IMAGE       = 4;
    private static final int ITEM_HE_IMAGE       = 5;
    private static final int ITEM_ME_SERVICE     = 6;
    private static final int ITEM_HE_SERVICE     = 7;
    /**
     * The notify kinds have no layouts of their own. createViewHolder gives them the service/topic
     * layouts and holders.
     */
    private static final int ITEM_ME_NOTIFY_TEXT = 8;
    private static final int ITEM_HE_NOTIFY_TEXT = 9;
    private static final int ITEM_ME_LINK_TEXT   = 10;
    private static final int ITEM_HE_LINK_TEXT   = 11;

    /**
     * Compared with each item's uid to decide the side of the row. Only an exact string match
     * counts as the current user.
     */
    private String                      userId;
    /**
     * Called without a null check when the user confirms a resend, so it has to be set through
     * setResendListener before such a confirm can happen.
     */
    private ResendListener resendListener; //重新发送监听

    /**
     * userId must not be null, because getItemViewType calls equals on it for every row.
     */
    public MsgChatDetailAdapter(@NonNull Context context, @NonNull List<MsgChatDetailItem> items,
                                @NonNull String userId) {
        super(context, items); this.userId = userId;
    }

    /**
     * Receives a confirmed resend. type is the message type code (0 text, 1 audio, 2 image, 3
     * service, 4 notify). itemPosition carries the item's id field. The three strings hold
     * whichever payload fields that row type sends, with empty strings in the unused slots.
     */
    public interface ResendListener{
        void onResend(String content,String image_thumb,String image_meduim,int type,int itemPosition);
    }

    public void setResendListener(ResendListener listener) {
        this.resendListener = listener;
    }

    /**
     * A null uid on an item counts as the other party, because equals is called on userId and not
     * on the uid.
     */
    @Override public int getItemViewType(int position) {
        boolean isMe = userId.equals(items.get(position).uid);
        // message type of the item decides which layout pair is used
        switch (items.get(position).type) {
            case 0: {
                return isMe ? ITEM_ME_TEXT: ITEM_HE_TEXT;
            } case 1: {
                return isMe ? ITEM_ME_AUDIO: ITEM_HE_AUDIO;
            } case 2: {
                return isMe ? ITEM_ME_IMAGE: ITEM_HE_IMAGE;
            } case 3: {
                return isMe ? ITEM_ME_SERVICE : ITEM_HE_SERVICE;
            } case 4: {
                return isMe ? ITEM_ME_NOTIFY_TEXT : ITEM_HE_NOTIFY_TEXT;
            } case 5: {
                return isMe ? ITEM_ME_LINK_TEXT : ITEM_HE_LINK_TEXT;
            } default: {
                return isMe ? ITEM_ME_TEXT: ITEM_HE_TEXT;
            }
        }
    }

    /**
     * Each listed kind inflates a new view with no parent and ignores the convertView passed in.
     * getItemViewType only produces 0 to 11, so it never leads to the default branch, which
     * returns null.
     */
    @Override
    public ViewHolder createViewHolder(int itemViewType, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        switch (itemViewType) {
            case ITEM_ME_TEXT: {
                convertView = View.inflate(context, R.layout.item_chatdetail_text_me, null);
                holder = new ChatDetailMeTextViewHolder(convertView);
                break;
            } case ITEM_HE_TEXT: {
                convertView = View.inflate(context, R.layout.item_chatdetail_text_he, null);
                holder = new ChatDetailHeTextViewHolder(convertView);
                break;
            } case ITEM_ME_AUDIO: {
                convertView = View.inflate(context, R.layout.item_chatdetail_audio_me, null);
                holder = new ChatDetailMeAudioViewHolder(convertView);
                break;
            } case ITEM_HE_AUDIO: {
                convertView = View.inflate(context, R.layout.item_chatdetail_audio_he, null);
                holder = new ChatDetailHeAudioViewHolder(convertView);
                break;
            } case ITEM_ME_IMAGE: {
                convertView = View.inflate(context, R.layout.item_chatdetail_image_me, null);
                holder = new ChatDetailMeImageViewHolder(convertView);
                break;
            } case ITEM_HE_IMAGE: {
                convertView = View.inflate(context, R.layout.item_chatdetail_image_he, null);
                holder = new ChatDetailHeImageViewHolder(convertView);
                break;
            } case ITEM_ME_SERVICE: {
                convertView = View.inflate(context, R.layout.item_chatdetail_service_topic_me, null);
                holder = new ChatDetailMeServiceTopicViewHolder(convertView);
                break;
            } case ITEM_HE_SERVICE: {
                convertView = View.inflate(context, R.layout.item_chatdetail_service_topic_he, null);
                holder = new ChatDetailHeServiceTopicViewHolder(convertView);
                break;
            } case ITEM_ME_NOTIFY_TEXT: {
                convertView = View.inflate(context, R.layout.item_chatdetail_service_topic_me, null);
                holder = new ChatDetailMeServiceTopicViewHolder(convertView);
                break;
            } case ITEM_HE_NOTIFY_TEXT: {
                convertView = View.inflate(context, R.layout.item_chatdetail_service_topic_he, null);
                holder = new ChatDetailHeServiceTopicViewHolder(convertView);
                break;
            } case ITEM_ME_LINK_TEXT: {
                convertView = View.inflate(context, R.layout.item_chatdetail_linktext_me, null);
                holder = new ChatDetailMeLinkViewHolder(convertView);
                break;
            } case ITEM_HE_LINK_TEXT: {
                convertView = View.inflate(context, R.layout.item_chatdetail_linktext_he, null);
                holder = new ChatDetailHeLinkViewHolder(convertView);
                break;
            } default: {
                break;
            }
        }
        return holder;
    }

    /**
     * Each cast must match the holder class that createViewHolder built for the same kind; a
     * mismatch throws ClassCastException. Service and notify rows share bind methods. The sent
     * variant also receives the kind, so it can report the matching resend type.
     */
    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position, MsgChatDetailItem bean,
            int itemViewType) {
        switch (itemViewType) {
            case ITEM_ME_TEXT: {
                bindMeTextItem((ChatDetailMeTextViewHolder) viewHolder, bean);
                break;
            } case ITEM_HE_TEXT: {
                bindHeTextItem((ChatDetailHeTextViewHolder) viewHolder, bean);
                break;
            } case ITEM_ME_AUDIO: {
                bindMeAudioItem((ChatDetailMeAudioViewHolder) viewHolder, bean);
                break;
            } case ITEM_HE_AUDIO: {
                bindHeAudioItem((ChatDetailHeAudioViewHolder) viewHolder, bean);
                break;
            } case ITEM_ME_IMAGE: {
                bindMeImageItem((ChatDetailMeImageViewHolder) viewHolder, bean);
                break;
            } case ITEM_HE_IMAGE: {
                bindHeImageItem((ChatDetailHeImageViewHolder) viewHolder, bean);
                break;
            } case ITEM_ME_SERVICE: {
                bindMeServiceTopicItem((ChatDetailMeServiceTopicViewHolder) viewHolder, bean,ITEM_ME_SERVICE);
                break;
            } case ITEM_HE_SERVICE: {
                bindHeServiceTopicItem((ChatDetailHeServiceTopicViewHolder) viewHolder, bean);
                break;
            } case ITEM_ME_NOTIFY_TEXT: {
                // Passing ITEM_ME_NOTIFY_TEXT here instead of ITEM_ME_SERVICE is what makes a
                // resent notify row report type 4 instead of 3.
                bindMeServiceTopicItem((ChatDetailMeServiceTopicViewHolder) viewHolder, bean,ITEM_ME_NOTIFY_TEXT);
                break;
            } case ITEM_HE_NOTIFY_TEXT: {
                bindHeServiceTopicItem((ChatDetailHeServiceTopicViewHolder) viewHolder, bean);
                break;
            } case ITEM_ME_LINK_TEXT: {
                bindMeLinkItem((ChatDetailMeLinkViewHolder) viewHolder, bean);
                break;
            } case ITEM_HE_LINK_TEXT: {
                bindHeLinkItem((ChatDetailHeLinkViewHolder) viewHolder, bean);
                break;
            } default:
                break;
        }
    }

    /**
     * Reports the twelve kinds that getItemViewType can return, values 0 to 11. It has to grow if
     * a constant is added.
     */
    @Override public int getViewTypeCount() {
        return 12;
    }

    //===============绑定类型对应的数据====================//

    private void bindMeTextItem(final ChatDetailMeTextViewHolder holder, MsgChatDetailItem bean) {

        // The time label is hidden when DateUtil.format gives an empty string and shown otherwise.
        // Every bind method below repeats this pattern for its own label.
        String time = DateUtil.format(bean.send_time);
        holder.tv_text_me_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_text_me_time.setVisibility(View.GONE);
        } else {
            holder.tv_text_me_time.setVisibility(View.VISIBLE);
        }

        // The portrait is loaded only for a non-empty portrait value. It goes through
        // VoicePlayHelper.toFullUrl before Picasso loads it, and through
        // CircleBitmapTransformation(0.0F, 0) before display. With no portrait, the image view is
        // left as it is.
        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_text_me_portrait);
        }


        // A null or empty text shows a fixed notice about an unsupported message type, so the
        // bubble never renders blank. Both branches pass through EmotionTextBuilder with the same
        // first argument.
        if (!TextUtils.isEmpty(bean.text)) {
            holder.tv_text_me_content.setText(EmotionTextBuilder
                    .buildEmotionText(1, context,
                            holder.tv_text_me_content, bean.text));
        } else {
            holder.tv_text_me_content.setText(EmotionTextBuilder
                    .buildEmotionText(1, context,
                            holder.tv_text_me_content, "[不支持的私信类型，请在pc版查看]"));
        }
        // Returning true consumes the long press. The dialog copies whatever the view displays
        // when an item is picked, which is the emotion-built text.
        holder.tv_text_me_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                showCopyDialog(holder.tv_text_me_content);
                return true;
            }
        });
        // Progress and failure visibility come directly from show_loading and show_loadingFailed.
        // The failure visibility set here is read back by the next call to decide whether to wire
        // a resend tap.
        holder.pb_text_me_progress.setVisibility(bean.show_loading ? View.VISIBLE : View.GONE);
        holder.iv_text_me_loadingFailed.setVisibility(bean.show_loadingFailed ? View.VISIBLE : View.GONE);
        // Text rows resend with bean.text in the content slot, both image slots empty, type 0, and
        // bean.id as itemPosition.
        bindResendClick(holder.iv_text_me_loadingFailed.getVisibility(),holder.pb_text_me_progress,holder.iv_text_me_loadingFailed,bean.text,"","",
                0,bean.id);//错误点击重新发送
    }

    /**
     * Incoming text rows have no progress or failure views. This method does the time, portrait,
     * content and long-press steps of the sent variant, with no resend wiring.
     */
    private void bindHeTextItem(final ChatDetailHeTextViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_text_he_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_text_he_time.setVisibility(View.GONE);
        } else {
            holder.tv_text_he_time.setVisibility(View.VISIBLE);
        }

        // This if has no braces, so only the Picasso chain below is conditional.
        if(!TextUtils.isEmpty(bean.portrait))
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_text_he_portrait);

        if (!TextUtils.isEmpty(bean.text)) {
            holder.tv_text_he_content.setText(EmotionTextBuilder
                    .buildEmotionText(1, context,
                            holder.tv_text_he_content, bean.text));
        } else {
            holder.tv_text_he_content.setText(EmotionTextBuilder
                    .buildEmotionText(1, context,
                            holder.tv_text_he_content, "[不支持的私信类型，请在pc版查看]"));
        }

        holder.tv_text_he_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                showCopyDialog(holder.tv_text_he_content);
                return true;
            }
        });
    }

    /**
     * The voice icon drawable differs between sides, and only the sending side carries send state
     * and a resend tap.
     */
    private void bindMeAudioItem(final ChatDetailMeAudioViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_audio_me_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_audio_me_time.setVisibility(View.GONE);
        } else {
            holder.tv_audio_me_time.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_audio_me_portrait);
        }

        // The voice icon is set as the background only when bean.audio is non-empty; otherwise the
        // view keeps its current background.
        if(!TextUtils.isEmpty(bean.audio))
            holder.iv_me_audio.setBackgroundResource(R.drawable.ic_chat_voice_me);
        holder.pb_audio_me_progress.setVisibility(bean.show_loading ? View.VISIBLE : View.GONE);
        holder.iv_audio_me_loadingFailed.setVisibility(bean.show_loadingFailed ? View.VISIBLE : View.GONE);
        // Audio rows put bean.audio in the third string slot, image_meduim, with type 1. The
        // content and image_thumb slots are empty.
        bindResendClick(holder.iv_audio_me_loadingFailed.getVisibility(),holder.pb_audio_me_progress,holder.iv_audio_me_loadingFailed,"","",bean.audio,
                1,bean.id);//错误点击重新发送
    }

    /**
     * Same steps as the sent audio row, without progress, failure or resend handling, and with the
     * incoming voice icon.
     */
    private void bindHeAudioItem(final ChatDetailHeAudioViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_audio_he_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_audio_he_time.setVisibility(View.GONE);
        } else {
            holder.tv_audio_he_time.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_audio_he_portrait);
        }
        if(!TextUtils.isEmpty(bean.audio))
            holder.iv_he_audio.setBackgroundResource(R.drawable.ic_chat_voice_he);
    }

    /**
     * Fills a sent image row. Only the thumbnail is shown, and only the thumbnail is passed on a
     * resend.
     */
    private void bindMeImageItem(final ChatDetailMeImageViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_image_me_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_image_me_time.setVisibility(View.GONE);
        } else {
            holder.tv_image_me_time.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_image_me_portrait);
        }
        // The image view is made visible only when a thumbnail load is started. With an empty
        // image_thumb, its visibility stays whatever the layout or a prior bind left.
        if(!TextUtils.isEmpty(bean.image_thumb)) {
            Picasso.get().load(VoicePlayHelper.toFullUrl(bean.image_thumb)).into(holder.iv_me_image);
            holder.iv_me_image.setVisibility(View.VISIBLE);
        }
        holder.pb_image_me_progress.setVisibility(bean.show_loading ? View.VISIBLE : View.GONE);
        holder.iv_image_me_loadingFailed.setVisibility(bean.show_loadingFailed ? View.VISIBLE : View.GONE);
        // Image rows resend image_thumb in the second slot with type 2. The content and third
        // slots are empty.
        bindResendClick(holder.iv_image_me_loadingFailed.getVisibility(),holder.pb_image_me_progress,holder.iv_image_me_loadingFailed,"",bean.image_thumb,"",
                2,bean.id);//错误点击重新发送
    }

    /**
     * Incoming image row: time, portrait and thumbnail with the same rules as the sent variant,
     * but no send state.
     */
    private void bindHeImageItem(final ChatDetailHeImageViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_image_he_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_image_he_time.setVisibility(View.GONE);
        } else {
            holder.tv_image_he_time.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_image_he_portrait);
        }
        if(!TextUtils.isEmpty(bean.image_thumb)) {
            Picasso.get().load(VoicePlayHelper.toFullUrl(bean.image_thumb)).into(holder.iv_he_image);
            holder.iv_he_image.setVisibility(View.VISIBLE);
        }


    }

    /**
     * viewType is ITEM_ME_SERVICE or ITEM_ME_NOTIFY_TEXT. It only decides which type code a resend
     * reports.
     */
    private void bindMeServiceTopicItem(final ChatDetailMeServiceTopicViewHolder holder,
            MsgChatDetailItem bean,int viewType) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_service_topic_me_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_service_topic_me_time.setVisibility(View.GONE);
        } else {
            holder.tv_service_topic_me_time.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_service_topic_me_portrait);
        }
        // With no content object the method returns here. The title, image, body, progress and
        // failure views are not updated, and no resend click is attached for this item.
        if(bean.content == null){return;}
        // Title and body are written only when non-empty. An empty value leaves the view's
        // existing text in place.
        if (!TextUtils.isEmpty(bean.content.title)){
            holder.tv_service_topic_me_title.setText(bean.content.title);
        }
        // A missing content image falls back to the selledex_icon drawable, so the image view is
        // set in both branches.
        if (!TextUtils.isEmpty(bean.content.image)) {
            Picasso.get().load(VoicePlayHelper.toFullUrl(bean.content.image)).into(holder.iv_service_topic_me_image);
        } else {
            holder.iv_service_topic_me_image.setImageResource(R.drawable.selledex_icon);
        }
        if (!TextUtils.isEmpty(bean.content.text)){
            holder.tv_service_topic_me_content.setText(bean.content.text);
        }
        holder.pb_service_topic_me_progress.setVisibility(bean.show_loading ? View.VISIBLE : View.GONE);
        holder.iv_service_or_topic_loadingFailed.setVisibility(bean.show_loadingFailed ? View.VISIBLE : View.GONE);
        // Maps the row kind back to the message type code from getItemViewType. ITEM_ME_SERVICE
        // (6) gives 3, and ITEM_ME_NOTIFY_TEXT (8) gives 4. Any other kind would leave 0.
        int sendType = 0;
        if (viewType == ITEM_ME_SERVICE) {
            sendType = 3;
        }else if (viewType == ITEM_ME_NOTIFY_TEXT) {
            sendType = 4;
        }
        // The resend sends content.text, content.image and content.title in the content,
        // image_thumb and image_meduim slots, in that order.
        bindResendClick(holder.iv_service_or_topic_loadingFailed.getVisibility(),holder.pb_service_topic_me_progress,holder.iv_service_or_topic_loadingFailed,bean.content.text,bean.content.image,bean.content.title,
                sendType,bean.id);//错误点击重新发送
    }

    /**
     * Incoming service, topic or notify card. It follows the sent variant's rules up to the
     * content fields, then stops, because it has no send state or resend.
     */
    private void bindHeServiceTopicItem(final ChatDetailHeServiceTopicViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_service_topic_he_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_service_topic_he_time.setVisibility(View.GONE);
        } else {
            holder.tv_service_topic_he_time.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_service_topic_he_portrait);
        }
        // A null content returns right after the portrait, leaving the title, image and body
        // untouched.
        if(bean.content == null){return;}
        if (!TextUtils.isEmpty(bean.content.title)){
            holder.tv_service_topic_he_title.setText(bean.content.title);
        }
        if (!TextUtils.isEmpty(bean.content.image)) {
            Picasso.get().load(VoicePlayHelper.toFullUrl(bean.content.image)).into(holder.iv_service_topic_he_image);
        } else {
            holder.iv_service_topic_he_image.setImageResource(R.drawable.selledex_icon);
        }
        if (!TextUtils.isEmpty(bean.content.text)){
            holder.tv_service_topic_he_content.setText(bean.content.text);
        }
    }

    /**
     * Link rows have no progress or failure views on either side, so binding ends once the link
     * text is set.
     */
    private void bindMeLinkItem(final ChatDetailMeLinkViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_link_me_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_link_me_time.setVisibility(View.GONE);
        } else {
            holder.tv_link_me_time.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_link_me_portrait);
        }
        if(bean.content == null ){return;}
        // setContent runs only when both text and url are non-empty. A null content or a missing
        // part returns first, and the link view keeps whatever it showed.
        if(TextUtils.isEmpty(bean.content.text)||TextUtils.isEmpty(bean.content.url)){
            return;
        }
        holder.tv_link_me_content.setContent(bean.content.text,bean.content.url);
    }

    /**
     * Mirror of bindMeLinkItem for incoming rows, with the same null and empty checks before
     * setContent.
     */
    private void bindHeLinkItem(final ChatDetailHeLinkViewHolder holder, MsgChatDetailItem bean) {
        String time = DateUtil.format(bean.send_time);
        holder.tv_link_he_time.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.tv_link_he_time.setVisibility(View.GONE);
        } else {
            holder.tv_link_he_time.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(bean.portrait)) {
            Picasso.get()
                    .load(VoicePlayHelper.toFullUrl(bean.portrait))
                    .transform(new CircleBitmapTransformation(0.0F, 0))
                    .into(holder.iv_link_he_portrait);
        }
        if(bean.content == null ){return;}
        if(TextUtils.isEmpty(bean.content.text)||TextUtils.isEmpty(bean.content.url)){
            return;
        }
        holder.tv_link_he_content.setContent(bean.content.text,bean.content.url);
    }

    //===============绑定类型对应的数据====================//

    private void showCopyDialog(final TextView textView){
        // Builds a two-item dialog from string resources. Item 0 copies the text view's current
        // content and dismisses; any other item only dismisses.
        final WMDialog alertDialog = new WMDialog(context, R.string.message_item_dialog_title,R.string.message_item_chat_dialog_message);
        alertDialog.setItemStrings(new int[]{
                R.string.message_item_savepic_dialog_yes, R.string.message_item_savepic_dialog_no
        });
        alertDialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case 0:
                            copyToClipboard(textView.getText().toString(),context);
                            alertDialog.dismiss();
                            return;
                        default:
                            alertDialog.dismiss();
                            return;
                    }
                }
            }).show();
    }


    /**
     * Below API 11, only android.text.ClipboardManager exists, so setText is used. From API 11 on,
     * a plain-text ClipData with a null label is set as the primary clip. Any exception is printed
     * and reported with a copy-failure toast instead of propagating to the caller.
     */
    private void copyToClipboard(String content,Context context){
        try {
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(content);
            } else {
                android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, content);
                clipboardManager.setPrimaryClip(clipData);
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show(R.string.message_item_copy_failure);
        }
    }

    /**
     * show is the failure icon's visibility, and a click listener is attached only when it is
     * VISIBLE. A tap opens a confirm dialog. Item 0 swaps the icon for the progress bar and passes
     * every captured value to resendListener; any other item dismisses. Example: a sent text row
     * with show_loadingFailed true, text "hi" and id 7 reports onResend("hi", "", "", 0, 7).
     */
    private void bindResendClick(int show,final ProgressBar pb,final ImageView img,final String content,final String image_thumb,final String image_meduim, final int type,final int itemPosition){
        if(show == View.VISIBLE){
            img.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    final WMDialog dialog = new WMDialog(context, R.string.message_item_dialog_title,R.string.message_item_send_again);
                    dialog.setItemStrings(new int[]{
                            R.string.message_item_send_yes, R.string.message_item_send_cancel
                    });
                    dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0: {
                                    // The icon is hidden and the progress bar shown before the
                                    // callback, so the row looks in progress as soon as the user
                                    // confirms.
                                    pb.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    resendListener.onResend(content,image_thumb,image_meduim,type,itemPosition);
                                    return;
                                }
                                default:
                                    dialog.dismiss();
                                    return;
                            }
                        }
                    }).show();
                }
            });
        }
    }

    public class ChatDetailMeTextViewHolder extends ViewHolder {
        @Bind(R.id.chatItem_tv_text_me_time_label) public TextView  tv_text_me_time;
        @Bind(R.id.chatItem_iv_text_me_portrait) public ImageView iv_text_me_portrait;
        @Bind(R.id.chatItem_tv_me_content) public TextView  tv_text_me_content;
        @Bind(R.id.chatItem_pb_text_me_progress) public ProgressBar pb_text_me_progress;
        @Bind(R.id.chatItem_iv_text_me_loading_failed) public ImageView iv_text_me_loadingFailed;

        public ChatDetailMeTextViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * Hands back the itemView kept by the base ViewHolder. Every holder below overrides this
         * the same way.
         */
        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * Holds no progress or failure views, matching incoming text rows that cannot be resent.
     */
    public class ChatDetailHeTextViewHolder extends ViewHolder {

        @Bind(R.id.chatItem_tv_text_he_time_label) public TextView  tv_text_he_time;
        @Bind(R.id.chatItem_iv_text_he_portrait) public ImageView iv_text_he_portrait;
        @Bind(R.id.chatItem_tv_text_he_content) public TextView  tv_text_he_content;

        public ChatDetailHeTextViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * Adds a progress bar and a failure icon to the audio row; bindMeAudioItem uses them for send
     * state and resend.
     */
    public class ChatDetailMeAudioViewHolder extends ViewHolder {
        @Bind(R.id.chatItem_tv_audio_me_time_label) public TextView  tv_audio_me_time;
        @Bind(R.id.chatItem_iv_audio_me_portrait) public ImageView iv_audio_me_portrait;
        @Bind(R.id.chatItem_iv_me_audio) public ImageView iv_me_audio;
        @Bind(R.id.chatItem_tv_me_voiceLong) public TextView  tv_audio_duration;
        @Bind(R.id.chatItem_pb_audio_me_progress) public ProgressBar pb_audio_me_progress;
        @Bind(R.id.chatItem_iv_audio_me_loading_failed) public ImageView iv_audio_me_loadingFailed;

        public ChatDetailMeAudioViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * The incoming audio holder, with the same label, portrait, icon and duration fields as the
     * sent one, but no send state.
     */
    public class ChatDetailHeAudioViewHolder extends ViewHolder {
        @Bind(R.id.chatItem_tv_audio_he_time_label) public TextView  tv_audio_he_time;
        @Bind(R.id.chatItem_iv_audio_he_portrait) public ImageView iv_audio_he_portrait;
        @Bind(R.id.chatItem_iv_he_audio) public ImageView iv_he_audio;
        @Bind(R.id.chatItem_tv_he_voiceLong) public TextView  tv_audio_duration;

        public ChatDetailHeAudioViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * The sent image holder; its progress and failure views are passed to bindResendClick.
     */
    public class ChatDetailMeImageViewHolder extends ViewHolder {

        @Bind(R.id.chatItem_tv_image_me_time_label) public TextView  tv_image_me_time;
        @Bind(R.id.chatItem_iv_image_me_portrait) public ImageView iv_image_me_portrait;
        @Bind(R.id.chatItem_iv_me_image) public ImageView iv_me_image;
        @Bind(R.id.chatItem_pb_image_me_progress) public ProgressBar pb_image_me_progress;
        @Bind(R.id.chatItem_iv_image_me_loading_failed) public ImageView iv_image_me_loadingFailed;

        public ChatDetailMeImageViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * The incoming image holder, with only the time label, portrait and image.
     */
    public class ChatDetailHeImageViewHolder extends ViewHolder {
        @Bind(R.id.chatItem_tv_image_he_time_label) public TextView  tv_image_he_time;
        @Bind(R.id.chatItem_iv_image_he_portrait) public ImageView iv_image_he_portrait;
        @Bind(R.id.chatItem_iv_he_image) public ImageView iv_he_image;

        public ChatDetailHeImageViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * Shared by sent service and sent notify rows. Its progress and failure fields carry the send
     * state for both kinds.
     */
    public class ChatDetailMeServiceTopicViewHolder extends ViewHolder {

        @Bind(R.id.chatItem_tv_service_topic_me_time_label) public TextView  tv_service_topic_me_time;
        @Bind(R.id.chatItem_iv_service_topic_me_portrait) public ImageView iv_service_topic_me_portrait;
        @Bind(R.id.chatItem_ll_me_service_or_topic_tv_title) public TextView  tv_service_topic_me_title;
        @Bind(R.id.chatItem_ll_me_service_or_topic_iv_image) public ImageView iv_service_topic_me_image;
        @Bind(R.id.chatItem_ll_me_service_or_topic_tv_content) public TextView  tv_service_topic_me_content;
        @Bind(R.id.chatItem_pb_service_or_topic_me_progress) public ProgressBar pb_service_topic_me_progress;
        @Bind(R.id.chatItem_iv_service_or_topic_me_loading_failed) public ImageView iv_service_or_topic_loadingFailed;

        public ChatDetailMeServiceTopicViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * Shared by incoming service and incoming notify rows, with no send-state views.
     */
    public class ChatDetailHeServiceTopicViewHolder extends ViewHolder {
        @Bind(R.id.chatItem_tv_service_topic_he_time_label) public TextView  tv_service_topic_he_time;
        @Bind(R.id.chatItem_iv_he_service_topic_portrait) public ImageView iv_service_topic_he_portrait;
        @Bind(R.id.chatItem_ll_he_service_or_topic_tv_title) public TextView  tv_service_topic_he_title;
        @Bind(R.id.chatItem_ll_he_service_or_topic_iv_image) public ImageView iv_service_topic_he_image;
        @Bind(R.id.chatItem_ll_he_service_or_topic_tv_content) public TextView  tv_service_topic_he_content;

        public ChatDetailHeServiceTopicViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * The content field is a LinkableTextView, so bindMeLinkItem can call setContent with text and
     * url.
     */
    public class ChatDetailMeLinkViewHolder extends ViewHolder {
        @Bind(R.id.chatItem_tv_link_me_time_label) public TextView  tv_link_me_time;
        @Bind(R.id.chatItem_iv_link_me_portrait) public ImageView iv_link_me_portrait;
        @Bind(R.id.chatItem_tv_link_me_content) public LinkableTextView  tv_link_me_content;

        public ChatDetailMeLinkViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }

    /**
     * Incoming link holder; its content is also a LinkableTextView filled through setContent.
     */
    public class ChatDetailHeLinkViewHolder extends ViewHolder {
        @Bind(R.id.chatItem_tv_link_he_time_label) public TextView  tv_link_he_time;
        @Bind(R.id.chatItem_iv_link_he_portrait) public ImageView iv_link_he_portrait;
        @Bind(R.id.chatItem_tv_link_he_content) public LinkableTextView  tv_link_he_content;

        public ChatDetailHeLinkViewHolder(View convertView) {
            super(convertView);
        }

        @Override public View getItemView() {
            return itemView;
        }
    }
}
