/*
 * Loads a list of area codes and keeps one entry chosen, tracked both by the isChoosed flag on
 * each bean and by selectedIndex. On load the list is replaced and the first entry is chosen. A
 * tap clears the flag on the previous index, sets it on the tapped one, stores the new index, and
 * hides the list through the shared listShown flag that the owner passed in.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.selledex.doctor.bean.AreaBean;
import com.selledex.doctor.domain.GMResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class AreaListViewModel extends ListDataSource<AreaBean> {

    /**
     * Owned by whoever created this model; setting it false hides the list in that owner's UI.
     */
    private ObservableBoolean listShown;
    /**
     * Index into items of the chosen entry; it must stay in range, because onItemClick reads items
     * at this index before updating it.
     */
    public ObservableInt selectedIndex = new ObservableInt(0);

    public AreaListViewModel(ObservableBoolean listShown) {
        this.listShown = listShown;
    }

    @NonNull
    @Override
    public ItemViewModel<AreaBean> createViewHolder(int viewType) {
        return new AreaItemViewModel();
    }

    @Override
    public Call createCall() {
        return ApiManager
                .getApiService()
                .getAreaCodes();
    }

    @Override
    public void onResponse(int type, Object obj, GMResponse entity) {
        super.onResponse(type, obj, entity);
        List<AreaBean> areaBeanList = (List<AreaBean>) obj;
        // The first item is marked so it matches selectedIndex starting at 0. An empty list marks
        // nothing.
        if (!areaBeanList.isEmpty()) {
            areaBeanList.get(0).isChoosed = true;
        }
        // The reset and clear come before addItems, so a reload replaces the list rather than
        // appending to it.
        selectedIndex.set(0);
        items.clear();
        addItems(areaBeanList);
    }

    @Override
    public void onItemClick(WeakReference<View> view, AreaBean data, int position) {
        super.onItemClick(view, data, position);
        // The previous selection is cleared through its index before the new one is set; if the
        // same row is tapped again, it is cleared and then set back.
        AreaBean selected = items.get(selectedIndex.get());
        selected.isChoosed = false;
        items.set(selectedIndex.get(), selected);
        data.isChoosed = true;
        items.set(position, data);
        selectedIndex.set(position);
        listShown.set(false);
    }
}
