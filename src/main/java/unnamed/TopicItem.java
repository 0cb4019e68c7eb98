/*
 * Presents a TopicBean in item_topic. Image, tag and counter getters feed the layout, and a vote
 * tap sends request 0. On that reply, onResponse marks the topic voted, increments vote_num and
 * sets the item back into dataSource at its index. Each counter shows a fixed word when it is zero
 * and CommonUtils.formatCount otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.TopicBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.topic.TopicDetailActivity;

public class TopicItem extends ItemViewModel<TopicBean> {
    private int imageWidth;

    {
        // Runs once per instance: the screen width minus 44 dp is split into three. For example,
        // at density 3 a 1080 px screen gives (1080 - 132) / 3 = 316 px.
        imageWidth = (AppInfo.getScreenWidth() - DensityUtil.dp2px(44.0F)) / 3;
    }

    public boolean hasImages() {
        return item.images != null && item.images.size() > 0;
    }

    public String getImageHalfUrl(int index) {
        // Returns null when there are no images or when index is at or past the end of the list.
        if (!hasImages()) return null;
        if (item.images != null && index < item.images.size())
            return item.images.get(index).image_half;
        else return null;
    }

    /**
     * context is not used; the method returns the width computed when the item was created.
     */
    public int getImageWidth(Context context) {
        return imageWidth;
    }

    public TopicTagAdapter createTagAdapter(Context context) {
        return new TopicTagAdapter(context, item.tags);
    }

    public boolean hasTags() {
        return item.tags != null && item.tags.size() > 0;
    }

    public String getViewNumText() {
        // Zero shows a word label instead of a number; for example, 0 views shows the view_num
        // string while 1200 goes through formatCount.
        if (item.view_num == 0) {
            return ResourceUtils.getString(R.string.view_num);
        } else return CommonUtils.formatCount(item.view_num);
    }

    public String getDoctorNumText() {
        if (item.doctor_num == 0) {
            return ResourceUtils.getString(R.string.doctor_answer);
        } else return CommonUtils.formatCount(item.doctor_num);
    }

    public String getReplyNumText() {
        if (item.reply_num == 0) {
            return ResourceUtils.getString(R.string.comment);
        } else return CommonUtils.formatCount(item.reply_num);
    }

    public String getVoteNumText() {
        if (item.vote_num == 0) {
            return ResourceUtils.getString(R.string.like);
        } else return CommonUtils.formatCount(item.vote_num);
    }

    public void onVoteClick(View view) {
        // Once is_voted is set, further taps send no request.
        if (item.is_voted) return;
        request(0, ApiManager.getApiService().voteTopic(item.id, "home_topic"));
    }

    @Override
    public void onResponse(int requestId, Object data, GMResponse response) {
        super.onResponse(requestId, data, response);
        if (requestId == 0) {
            // The local bean changes only after the server replies, and setting it at index makes
            // dataSource hold the updated item at that position.
            item.is_voted = true;
            item.vote_num++;
            dataSource.set(index, item);
            // Concatenating with an empty string turns a null message into the text "null" rather
            // than passing null.
            ToastUtils.show(response.message + "");
        }
    }

    public void onCommentClick(View view) {
        // Opens the topic's detail with show_comment set to "1" alongside topic_id.
        startActivity(new Intent(BaseApp.context, TopicDetailActivity.class)
                .putExtra("topic_id", item.id)
                .putExtra("show_comment", "1"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic;
    }
}
