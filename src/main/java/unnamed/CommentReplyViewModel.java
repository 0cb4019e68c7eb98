/*
 * Backs a reply editor for a topic or a case diary. The constructor picks the target from whether
 * a diary id is present and notes which screen opened it; the four ids, joined, form the key for a
 * draft kept in the cache. submit() trims the text, sends a topic or a diary reply, and removes
 * the draft right after the request is issued. The response is packed into a Bundle and handed
 * back to the comment or topic screen. saveDraft() writes the current text under the same key and
 * closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.CommonReplyBean;
import com.selledex.doctor.bean.TopicReplyBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.topic.AllCommentActivity;
import com.selledex.doctor.ui.topic.TopicDetailActivity;

public class CommentReplyViewModel extends BaseViewModel {

    /**
     * isTopic picks both the request and its type: true sends replyTopic with typeTopic, false
     * sends replyDiary with typeComment.
     */
    private boolean isTopic;
    private boolean isCaseDetail;
    private boolean isTopicDetail;

    /**
     * Request types matched in onResponse's switch; they must stay distinct constants.
     */
    private final int typeTopic = 0;
    private final int typeComment = 1;

    private String topicId;
    private String diaryId;
    private String replyId;
    private String authorName;
    private String parentId;

    /**
     * All four ids are joined as strings, so a null id adds the text "null". For example, topic
     * "7", reply "3" and null parent and diary give "73nullnull". Saving and loading must see the
     * same ids to find the same draft.
     */
    private String draftKey;

    public CommentReplyViewModel(String source,
                                 String topicId,
                                 String diaryId,
                                 String replyId,
                                 String authorName,
                                 String parentId) {

        this.topicId = topicId;
        this.diaryId = diaryId;
        this.replyId = replyId;
        this.authorName = authorName;
        this.parentId = parentId;

        //判断回复类型是问题分享还是病例评论
        if (TextUtils.isEmpty(diaryId)) {
            isTopic = true;
        } else {
            isTopic = false;
        }

        // The source strings only choose where the result goes; any other value leaves both flags
        // false.
        if ("case_detail".equals(source)){
            isCaseDetail = true;
        }
        if ("topic_detail".equals(source)){
            isTopicDetail = true;
        }
        this.draftKey = topicId + replyId + parentId + diaryId;
    }

    public void saveDraft(View view) {
        CacheManager
                .init(AppConfig2.CACHE_NAME)
                .put(draftKey, content.getValue())
                .apply();
        finish();

    }

    public void submit(View view) {
        String content = this.content.getValue();
        // content may be null if the field was never edited, so it is checked before trimming.
        if (content != null) {
            content = content.trim();
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showTip(R.string.topic_update_diary_no_content_tip);
            return;
        }

        if (isTopic) {
            request(typeTopic,
                    ApiManager
                            .getApiService()
                            .replyTopic(topicId, replyId, content)
            );
        } else {
            request(typeComment,
                    ApiManager
                            .getApiService()
                            .replyDiary(diaryId, replyId, content)
            );
        }

        // The draft is removed as soon as the request is queued, not when it succeeds, so a failed
        // send leaves no draft.
        CacheManager
                .init(AppConfig2.CACHE_NAME)
                .remove(draftKey)
                .apply();
    }

    @Override
    public void onResponse(int type, Object obj, GMResponse entity) {
        super.onResponse(type, obj, entity);
        switch (type) {
            case typeTopic:
                // The cast assumes a typeTopic response carries a TopicReplyBean; its fields are
                // read before the null check on the next lines.
                TopicReplyBean topicReplyBean = (TopicReplyBean) obj;
                Bundle bundle = new Bundle();
                bundle.putString("reply_data", topicReplyBean.reply_data);
                bundle.putString("comment_data", topicReplyBean.comment_data);

                // An empty string replaces a missing parent id, so the receiver never gets null
                // for this key.
                bundle.putString("reply_parent_id", TextUtils.isEmpty(parentId) ? "" : parentId);
                bundle.putString("reply_id", topicReplyBean == null ? "" : replyId);
                bundle.putString("diary_id", diaryId);

                // Topic replies opened from topic detail return to that screen; all others return
                // to the all-comments screen. Both use RESULT_OK.
                if (this.isTopicDetail) {
                    finishWithResult(Activity.RESULT_OK, new Intent(BaseApp.appContext, TopicDetailActivity.class).putExtras(bundle));
                } else {
                    finishWithResult(Activity.RESULT_OK, new Intent(BaseApp.appContext, AllCommentActivity.class).putExtras(bundle));
                }

                break;
            case typeComment:
                CommonReplyBean commonReplyBean = (CommonReplyBean) obj;

                Bundle bundle_ = new Bundle();
                bundle_.putString("reply_data", commonReplyBean.reply_data);
                bundle_.putString("comment_data", commonReplyBean.comment_data);

                bundle_.putString("reply_parent_id", TextUtils.isEmpty(parentId) ? "" : parentId);
                bundle_.putString("reply_id", commonReplyBean == null ? "" : replyId);
                bundle_.putString("diary_id", diaryId);
                bundle_.putBoolean("is_topic",this.isTopic);

                // 从病例详情跳转过来的对象
                if (this.isCaseDetail){
                    startActivity(new Intent(BaseApp.appContext, AllCommentActivity.class).putExtras(bundle_));

                    finish();
                }else {
                    finishWithResult(Activity.RESULT_OK, new Intent(BaseApp.appContext, AllCommentActivity.class).putExtras(bundle_));
                }

                break;
        }
    }

    /**
     * Declared after the methods that use it, but as an instance field it is initialized before
     * the constructor body runs.
     */
    private final ObservableValue<String> content = new ObservableValue<>();
    public void onContentChanged(Editable s) {
        content.setValue(s.toString().trim());
    }

    public String getHint() {
        // With both author and reply id empty, the prompt addresses the post author; otherwise it
        // is the reply prefix plus authorName, which becomes "null" if only the reply id was
        // given.
        if (TextUtils.isEmpty(authorName) && TextUtils.isEmpty(replyId)) {
            return ResourceUtils.getString(R.string.diary_comment_reply_author);
        } else {
            return ResourceUtils.getString(R.string.message_comment_reply) + authorName;
        }
    }

    /**
     * Fills the bound content and returns the same cached text, read a second time with an
     * empty-string default, so a missing draft yields "".
     */
    public String loadDraft() {
        this.content.setValue(CacheManager
                .init(AppConfig2.CACHE_NAME)
                .getString(draftKey, "")
        );
        return CacheManager
                .init(AppConfig2.CACHE_NAME)
                .getString(draftKey, "");
    }
}
