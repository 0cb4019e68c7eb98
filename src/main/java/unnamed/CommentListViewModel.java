/*
 * Backs a comment list screen shown in a web view, with a vote count, a voted flag and a flag that
 * opens the comment input. Web content reports the starting vote state through reportStartApp. A
 * vote tap sends one of two request types: a diary vote with a fixed "AllComment" tag when no
 * topic id is set, otherwise a topic vote. Either response adds one to the local count and marks
 * the screen as voted.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.CommonReplyBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.hybrid.core.JsBridge;

public class CommentListViewModel extends BaseViewModel implements TextPairViewModel, FragmentViewModel, JsBridge.OnLoadWebDataListener {

    private String diaryId;
    private String topicId;

    private CommonReplyBean reply;

    /**
     * These ints are the request types; onResponse switches on them, so they must stay distinct
     * compile-time constants.
     */
    private final int typeAllComment = 0;
    private final int typeTopicComment = 1;

    public CommentListViewModel(String diaryId, String topicId) {
        this.diaryId = diaryId;
        this.topicId = topicId;
    }

    private final ObservableInt voteCount = new ObservableInt();
    @Override
    public ObservableInt getVoteCount() {
        return voteCount;
    }

    private final ObservableBoolean voted = new ObservableBoolean();
    @Override
    public ObservableBoolean getVoted() {
        return voted;
    }

    /**
     * Set true by a comment tap and never cleared here, so whatever hides the input must reset it.
     */
    public final ObservableBoolean showInput = new ObservableBoolean(false);

    @Override
    public void onVoteClick(View v) {
        if (TextUtils.isEmpty(topicId)) {
            request(typeAllComment, ApiManager.getApiService().voteTopic(diaryId, "AllComment"));
        } else {
            request(typeTopicComment, ApiManager.getApiService().voteTopic(topicId));
        }
    }

    @Override
    public void onCommentClick(View v) {
        showInput.set(true);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return new ObservableValue<>(ResourceUtils.getString(R.string.message_all_comment_title));
    }

    @Override
    public void onResponse(int type, Object obj, GMResponse entity) {
        super.onResponse(type, obj, entity);

        switch (type) {
            case typeAllComment:
            case typeTopicComment:
                // The count is raised locally by one rather than read from the server, so it
                // assumes the vote was accepted and counted once.
                voteCount.set(voteCount.get() + 1);
                voted.set(true);
                break;

            default:
                break;
        }
    }

    /**
     * Receives JSON from the web page through the bridge listener. voted is set before the count
     * is parsed, so if vote_num is not a number, voted has changed while voteCount keeps its old
     * value; the exception is printed and swallowed.
     */
    @Override
    public void reportStartApp(String msg) {
        try {
            reply = JsonUtils.fromJson(msg, CommonReplyBean.class);
            voted.set(reply.is_voted);
            voteCount.set(Integer.valueOf(reply.vote_num));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
