/*
 * Pages through topic search results for a keyword held in an observable value. Each fetch asks
 * the API for the current page with the trimmed keyword. Each response passes its topics to
 * addItems after the base class has handled it, and every row is a TopicItem. A row click opens
 * the topic's detail screen with the topic's id.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.TopicBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.topic.TopicDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

/**
 * Paged topic search results for the keyword given through setKeyword; a click opens the topic.
 */
public class TopicSearchListViewModel extends ListDataSource<TopicBean> {
    public ObservableValue<String> keyword = new ObservableValue<>();

    public void setKeyword(String keyword) {
        this.keyword.setValue(keyword);
    }

    @Override
    public Call createCall() {
        // setKeyword must be called with a non-null keyword before the first fetch.
        return ApiManager.getApiService().searchTopics(this.page, this.keyword.getValue().trim());
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        // The cast assumes the call's data is a list of TopicBean; the base handling runs before
        // the items are added.
        addItems((List<TopicBean>) data);
    }

    @Override
    public void onItemClick(WeakReference<View> view, TopicBean data, int position) {
        super.onItemClick(view, data, position);
        // The intent's context is taken from the clicked view through the weak reference, and the
        // id travels under the "topic_id" extra.
        startActivity(new Intent(view.get().getContext(), TopicDetailActivity.class)
                .putExtra("topic_id", data.id));
    }

    @NonNull
    @Override
    public ItemViewModel<TopicBean> createViewHolder(int viewType) {
        return new TopicItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
