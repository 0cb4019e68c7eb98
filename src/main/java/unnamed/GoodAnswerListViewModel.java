/*
 * Serves a paged list of question items filtered by province and sort order. Each request is built
 * from the current page number and both filter values. The two observable filters reset the paging
 * state and call refresh whenever either changes, which leads to createCall building the request.
 * onResponse appends each returned list to the items. Tapping a row opens the question detail
 * screen with that item's id, and the divider comes from a drawable resource.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.QuestionBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.topic.QuestionDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

/*
* 精选回答
* */
public class GoodAnswerListViewModel extends ListDataSource<QuestionBean> implements FragmentViewModel {

    public ObservableValue<String> province = new ObservableValue<>();
    public ObservableValue<String> orderBy = new ObservableValue<>();

    public GoodAnswerListViewModel() {
        super();
        // Changing the province restarts the list. The state goes back to 0 and the page to 1
        // before refresh, so createCall fetches the first page for the new filter instead of
        // continuing the old paging.
        province.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                loadState.set(0);
                page = 1;
                refresh();
            }
        });
        // Same reset as for province, so either filter change discards the current paging.
        orderBy.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                loadState.set(0);
                page = 1;
                refresh();
            }
        });
    }

    @NonNull
    @Override
    public ItemViewModel<QuestionBean> createViewHolder(int viewType) {
        return new QuestionItem();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> weakReferenceView) {
        // The cast assumes the parent's decoration is a LinearDividerDecoration; any other type
        // throws ClassCastException here. The weak reference is dereferenced without a check, so
        // the RecyclerView must still be held when this runs.
        LinearDividerDecoration disDecoration = (LinearDividerDecoration) super.createItemDecoration(weakReferenceView);
        disDecoration.setDividerFromResource(weakReferenceView.get().getContext(), R.drawable.list_divider_height10);
        return disDecoration;
    }

    @Override
    public void onItemClick(WeakReference<View> weakReferenceView, QuestionBean item, int position) {
        super.onItemClick(weakReferenceView, item, position);
        // The detail screen is started from the application context rather than the clicked view's
        // context, and question_id is the only extra passed.
        startActivity(new Intent(BaseApp.appContext, QuestionDetailActivity.class)
                .putExtra("question_id", item.question_id));
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        // Each call builds a new holder with a fixed string; nothing updates it afterwards.
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.home_fragment_grid_goodanswers));
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public Call createCall() {
        // province and orderBy are still null until they are first set.
        return ApiManager.getApiService().getQuestionList(page, province.getValue(), orderBy.getValue());
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        super.onResponse(requestCode, result, responseBean);
        // The result is passed to addItems as a raw List, so the response for this call must be a
        // List or the cast throws.
        addItems((List) result);
    }

}
