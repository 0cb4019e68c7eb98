/*
 * Pages through the notice categories and appends each page as MsgNoticeItem rows separated by the
 * list_divider_height01 drawable. It supplies the notice tab title. Tapping a category opens
 * NotiListActivity, passing the item's type and title as extras.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeItem;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.NotiListActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class MsgNoticeViewModel extends ListDataSource<MsgNoticeItem> implements FragmentViewModel {

    @NonNull
    @Override
    public ItemViewModel<MsgNoticeItem> createViewHolder(int itemType) {
        return new MsgNoticeItemViewModel();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getNotices(page);
    }

    @Override
    public ObservableValue<String> getTitle() {
        // Builds a new observable on each call, holding the notice item string.
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.message_item_notice));
        return title;
    }

    @Override
    public void onRetryClick(View v) {
        refresh();
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        addItems((List<MsgNoticeItem>) data);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> rvRef) {
        // Assumes the base decoration is a LinearDividerDecoration and reuses it, changing only
        // its drawable.
        LinearDividerDecoration decoration = (LinearDividerDecoration) super.createItemDecoration(rvRef);
        decoration.setDividerFromResource(rvRef.get().getContext(), R.drawable.list_divider_height01);
        return decoration;
    }

    @Override
    public void onItemClick(WeakReference<View> v, MsgNoticeItem data, int pos) {
        super.onItemClick(v, data, pos);
        Intent i = new Intent(v.get().getContext(), NotiListActivity.class);
        // The extra keys "type" and "title" are what the opened list screen receives for this
        // category.
        i.putExtra("type", data.type);
        i.putExtra("title", data.title);
        startActivity(i);
    }
}
