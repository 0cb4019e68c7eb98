/*
 * Backs a case diary detail screen whose page content arrives through the JS bridge.
 * reportStartApp parses the page's JSON into voteReply and seeds the voted flag and vote count
 * that the bound views observe. Voting sends voteDiary under request id 0, and its response shows
 * the server message, marks the diary voted and adds one to the count locally rather than
 * refetching. The header icon opens a share dialog built from the same parsed reply, so voting and
 * sharing do nothing until reportStartApp has run.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.CommonReplyBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.hybrid.core.JsBridge;
import com.selledex.share.DialogForShare;

public class CaseDiaryDetailViewModel extends BaseViewModel implements TextPairViewModel, TitleBarViewModel, JsBridge.OnLoadWebDataListener {
    public final ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.home_case_diary_detail_title));
    public String diaryId;
    public final ObservableBoolean voted = new ObservableBoolean(false);
    public final ObservableInt voteCount = new ObservableInt(0);
    public final ObservableBoolean shareVisible = new ObservableBoolean(false);
    /**
     * Parsed page data. It stays null until reportStartApp succeeds, and both onVoteClick and
     * onHeaderIconClick return early while it is null.
     */
    private CommonReplyBean voteReply;

    public CaseDiaryDetailViewModel(String diaryId) {
        this.diaryId = diaryId;
    }

    @Override
    public ObservableInt getVoteCount() {
        return voteCount;
    }

    @Override
    public ObservableBoolean getVoted() {
        return voted;
    }

    @Override
    public void onVoteClick(View v) {
        // Does nothing until reportStartApp has parsed a reply, or when the diary is already
        // marked as voted.
        if (voteReply == null || voted.get()) {
            return;
        }
        request(0, ApiManager.getApiService().voteDiary(this.diaryId));
    }

    @Override
    public void onCommentClick(View v) {
        // Only raises shareVisible; whatever observes that flag decides what appears, and nothing
        // here lowers it again.
        this.shareVisible.set(true);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return this.title;
    }

    @Override
    public void onHeaderIconClick(View v) {
        if (this.voteReply == null) {
            return;
        }
        DialogForShare.Builder builder = new DialogForShare.Builder(v.getContext());
        builder.setShareBean(voteReply.share_data);
        builder.setCopyLinkUrl(voteReply.url);
        builder.build().show();
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        switch (originId) {
            case 0:
                ToastUtils.showHint(resource.message);
                this.voted.set(true);
                // Local increment, so a count of 12 shows 13 without re-reading vote_num from the
                // page.
                this.voteCount.set(voteCount.get() + 1);
                break;
        }
    }

    @Override
    public void reportStartApp(String param) {
        try {
            // voteReply is assigned before vote_num is parsed. If vote_num is not a number, the
            // reply and voted flag are kept, voteCount keeps its old value, and the exception is
            // only printed.
            this.voteReply = JsonUtils.fromJson(param, CommonReplyBean.class);
            this.voted.set(voteReply.is_voted);
            this.voteCount.set(Integer.valueOf(voteReply.vote_num));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getHeaderIconRes() {
        return R.drawable.bg_btn_function;
    }
}
