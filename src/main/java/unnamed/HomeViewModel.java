/*
 * Drives the home screen. createCall fetches the home data, and onResponse for request -1 replaces
 * the modules in that data with the fixed set from HomeModuleBean.initModules. It then copies that
 * set into the observable modules list, which a three-column grid binds to. The remind observable
 * supplies the unread count of the module at index 6, both when the list is built and whenever
 * remind changes later. loaded is raised once data arrives, and taps on grid items are reported
 * through selectedPosition and selectionState.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.HomeBean;
import com.selledex.doctor.bean.HomeModuleBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.recyclerview.HFGridLayoutManager;
import com.selledex.doctor.ui.search.CommonSearchActivity;
import com.selledex.statistics.StatisticsSDK;

import java.util.HashMap;

import retrofit2.Call;

public class HomeViewModel extends ListViewModel {
    /**
     * Index of the last tapped grid item; it is written before selectionState fires, so observers
     * read the new value.
     */
    public int selectedPosition;

    public ObservableBoolean loaded = new ObservableBoolean();

    public ObservableArrayList<HomeModuleBean> modules = new ObservableArrayList<>();

    public HomeBean home;

    /**
     * Every item type maps to HomeModuleItemViewModel, so all grid cells share one layout.
     */
    public ItemViewFactory adapter = new ItemViewFactory() {
        @NonNull
        @Override
        public ItemViewModel createItemViewModel(int itemType) {
            return new HomeModuleItemViewModel();
        }
    };
    public ObservableBoolean selectionState = new ObservableBoolean();

    public RecyclerView.LayoutManager layoutManager = new HFGridLayoutManager(BaseApp.context, 3);

    public HomeViewModel() {
        remind.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int i) {
                // Slot 6 is expected to hold the schedule module; if the list is shorter or that
                // slot holds another module, nothing changes.
                if (modules.size() <= 6 || modules.get(6).name != R.string.personal_item_schedule)
                    return;
                HomeModuleBean moduleBean = modules.get(6);
                int unread = remind.getValue().getReserve_num();
                // Skips the update when the count has not changed, so no needless list change
                // event is raised.
                if (moduleBean.unread != unread) {
                    // A clone carrying the new count is set into slot 6 instead of mutating the
                    // bean in place, so ObservableArrayList reports a replacement and the bound
                    // cell rebinds.
                    HomeModuleBean tmp = (HomeModuleBean) moduleBean.clone();
                    tmp.unread = unread;
                    modules.set(6, tmp);
                }
            }
        });
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getHome();
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        // Only request code -1 is handled here.
        if (requestCode == -1) {
            home = (HomeBean) data;
            // The modules in the server response are discarded in favour of the locally defined
            // set.
            home.modules = HomeModuleBean.initModules();
            // Reminders that arrived before the modules existed are applied to the schedule slot.
            if (remind.getValue() != null) {
                // Here the bean is written directly, because the list has not been published to
                // observers yet.
                home.modules.get(6).unread = remind.getValue().getReserve_num();
            }
            // Clearing before addAll replaces the whole list, so a reload does not duplicate
            // modules.
            modules.clear();
            modules.addAll(home.modules);
            loaded.set(true);
            // ObservableBoolean.set notifies only when the value changes, so notifyChange forces
            // observers to fire on reloads as well.
            loaded.notifyChange();
        }
    }

    public void onSearchClick(View v) {
        // Logs a search_btn_click event tagged from=home, then opens the common search screen with
        // the from_home extra.
        HashMap<String,Object> sensorMap=new HashMap<>();
        sensorMap.put("from","home");
        StatisticsSDK.onEvent("search_btn_click",sensorMap);
        Intent intent=new Intent(v.getContext(),CommonSearchActivity.class);
        intent.putExtra("from", "from_home");
        startActivity(intent);
    }

    public void onItemClick(View v, int position) {
        // selectionState is never set in this class, so notifyChange is what signals observers
        // that selectedPosition changed.
        selectedPosition = position;
        selectionState.notifyChange();
    }

}
