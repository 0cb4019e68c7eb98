/*
 * Pages through diary search results for the keyword. createCall sends the current page with the
 * trimmed keyword, each response tag is appended as DiaryBeans, and a click opens the diary detail
 * screen for that diary_id.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.DiaryBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.diary.DiaryDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class DiarySearchListViewModel extends ListDataSource<DiaryBean> {
    public ObservableValue<String> keyword = new ObservableValue<>();

    public void setKeyword(String keyword) {
        // Only updates the observable. No change callback is registered in this class, so setting
        // a keyword does not start a fetch by itself.
        this.keyword.setValue(keyword);
    }

    @Override
    public Call createCall() {
        // Precondition: setKeyword has run with a non-null value, because trim is called directly.
        // For example, "  nose " is sent as "nose".
        return ApiManager.getApiService().searchDiaries(this.page, this.keyword.getValue().trim());
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        this.addItems((List<DiaryBean>) tag);
    }

    @Override
    public void onItemClick(WeakReference<View> v, DiaryBean data, int index) {
        super.onItemClick(v, data, index);
        // The intent is built from the clicked view's context through the weak reference, so that
        // view must still be reachable.
        Intent intent = new Intent(v.get().getContext(), DiaryDetailActivity.class);
        intent.putExtra("diary_id", data.diary_id);
        startActivity(intent);
    }

    @NonNull
    @Override
    public ItemViewModel<DiaryBean> createViewHolder(int viewType) {
        return new DiaryItemViewModel();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> srv) {
        LinearDividerDecoration deco = (LinearDividerDecoration) super.createItemDecoration(srv);
        deco.setDividerFromResource(srv.get().getContext(), R.drawable.list_divider_height10);
        return deco;
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
