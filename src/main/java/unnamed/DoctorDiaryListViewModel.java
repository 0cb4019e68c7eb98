/*
 * Lists one doctor's diaries page by page, and defaults to the signed-in doctor when no id is
 * given. The constructor resolves doctorId, doctorName and isOwnProfile from the cached user
 * prefs. createCall then requests getDoctorDiaries for that id and page. Every row view model
 * receives isOwnProfile and the shared sortOrder observable, and any change to sortOrder calls
 * loadData.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.DiaryBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.diary.DiaryDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class DoctorDiaryListViewModel extends ListDataSource<DiaryBean> implements FragmentViewModel {
    private String doctorName;
    private String doctorId;
    private boolean isOwnProfile = false;
    public ObservableLong sortOrder = new ObservableLong();

    public DoctorDiaryListViewModel(String doctorId, String doctorName) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        // Defaults to "my" when no doctor_id is cached, so an empty argument then requests doctor
        // "my".
        String myDoctorID = CacheManager.getCache(AppConfig2.USER_PREFS).getString("doctor_id", "my");
        // 未传入医生ID时展示当前登录医生自己的日记
        if (TextUtils.isEmpty(this.doctorId)) {
            isOwnProfile = true;
            this.doctorId = myDoctorID;
            this.doctorName = ResourceUtils.getString(R.string.menu_bar_personal);
        } else if (myDoctorID.equals(doctorId)) {
            isOwnProfile = true;
        }
        sortOrder.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyID) {
                // Reloads without resetting page or loadState, unlike the diary home list's filter
                // callbacks.
                loadData();
            }
        });
    }

    @NonNull
    @Override
    public ItemViewModel createViewHolder(int viewType) {
        // All rows get the same sortOrder instance through setUpdateTime, so it is the one this
        // class listens to.
        return new DiaryItemViewModel(isOwnProfile).setUpdateTime(sortOrder);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> srv) {
        LinearDividerDecoration deco = (LinearDividerDecoration) super.createItemDecoration(srv);
        deco.setDividerFromResource(srv.get().getContext(), R.drawable.list_divider_height10);
        return deco;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getDoctorDiaries(doctorId, page);
    }

    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> t = new ObservableValue<>();
        // doctorName is the personal-menu label when no id was passed, otherwise the caller's
        // name.
        t.setValue(ResourceUtils.getFormattedString(R.string.case_list_about_doctor_title, doctorName));
        return t;
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        this.addItems((List<DiaryBean>) tag);
    }

    @Override
    public void onItemClick(WeakReference<View> v, DiaryBean data, int index) {
        super.onItemClick(v, data, index);
        startActivity(new Intent(BaseApp.appContext, DiaryDetailActivity.class).putExtra("diary_id", data.diary_id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
