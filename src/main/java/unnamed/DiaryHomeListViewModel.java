/*
 * Drives the paged diary home list. createCall sends the current page together with the province,
 * category and sort filter values, and each response's tag is appended as DiaryBeans. An item
 * click opens the diary detail screen with a diary_id extra, and first logs a diary_detail_view
 * event when a source label was given. The header icon opens the shared search screen, marked as
 * coming from the diary home.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.DiaryBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.diary.DiaryDetailActivity;
import com.selledex.doctor.ui.search.CommonSearchActivity;
import com.selledex.statistics.StatisticsSDK;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Diary home list. A change to province, category or sort restarts paging and fetches again.
 */
public class DiaryHomeListViewModel extends ListDataSource<DiaryBean> implements TitleBarViewModel {
    public ObservableValue<String> province = new ObservableValue<>();
    public ObservableValue<String> categoryFilter = new ObservableValue<>();
    public ObservableValue<String> sortFilter = new ObservableValue<>();
    /**
     * Source label from setFromSource. When it is null or empty, item clicks send no statistics
     * event.
     */
    private String fromSource;

    public DiaryHomeListViewModel() {
        // Each filter change resets loadState and sets page to 1 before fetching, so createCall
        // asks for page 1 with the new filter values.
        province.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyID) {
                loadState.set(0);
                page = 1;
                DiaryHomeListViewModel.this.loadData();
            }
        });
        categoryFilter.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyID) {
                loadState.set(0);
                page = 1;
                DiaryHomeListViewModel.this.loadData();
            }
        });
        sortFilter.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyID) {
                loadState.set(0);
                page = 1;
                DiaryHomeListViewModel.this.loadData();
            }
        });
    }


    @NonNull
    @Override
    public ItemViewModel<DiaryBean> createViewHolder(int viewType) {
        return new DiaryItemViewModel();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> srv) {
        LinearDividerDecoration deco = (LinearDividerDecoration) super.createItemDecoration(srv);
        // The cast requires the parent's decoration to be a LinearDividerDecoration; only its
        // drawable is swapped to list_divider_height10.
        deco.setDividerFromResource(srv.get().getContext(), R.drawable.list_divider_height10);
        return deco;
    }

    @Override
    public void onItemClick(WeakReference<View> v, DiaryBean data, int index) {
        super.onItemClick(v, data, index);
        if (!TextUtils.isEmpty(fromSource)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("from", fromSource);
            StatisticsSDK.onEvent("diary_detail_view", map);
        }
        // Uses BaseApp.appContext, so the weakly held clicked view is not dereferenced here.
        startActivity(new Intent(BaseApp.appContext, DiaryDetailActivity.class).putExtra("diary_id", data.diary_id));
    }

    @Override
    public void onBackClick(View v) {
        this.finish();
    }

    @Override
    public void onHeaderIconClick(View v) {
        Intent intent = new Intent(v.getContext(), CommonSearchActivity.class);
        intent.putExtra("from", "from_diary_home");
        startActivity(intent);
    }

    @Override
    public ObservableValue<String> getTitle() {
        // Builds a new ObservableValue on every call with fixed text, so callers do not share one
        // instance.
        ObservableValue<String> t = new ObservableValue<>();
        t.setValue(ResourceUtils.getString(R.string.tab_home_diary));
        return t;
    }

    @Override
    public Call createCall() {
        // Filters that were never chosen are passed as null values along with the page.
        return ApiManager.getApiService().getDiaryList(this.page, province.getValue(), categoryFilter.getValue(), sortFilter.getValue());
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        // Unchecked cast: the response tag for the list call must be a List<DiaryBean>, which
        // addItems appends to the list.
        this.addItems((List<DiaryBean>) tag);
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    @Override
    public int getHeaderIconRes() {
        return R.drawable.search_titlebar_icon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
