/*
 * Edits a schedule template. A load response appends its content rows to templateItems and keeps
 * its id, replaceItem swaps an edited row in by id, and the action button posts the id with all
 * rows as JSON under request code 0. A code 0 response only shows a save toast; any other code is
 * treated as a template load.
 */
package unnamed;

import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.ScheduleListBean;
import com.selledex.doctor.bean.TemplateBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.recyclerview.HFLinearLayoutManager;

import retrofit2.Call;

public class ScheduleTemplateViewModel extends ListViewModel implements ActivityViewModel {

    public ObservableArrayList<ScheduleListBean> templateItems = new ObservableArrayList<>();
    public int templateId;

    public ItemViewFactory itemFactory = new ItemViewFactory() {

        @NonNull
        @Override
        public ItemViewModel createItemViewModel(int position) {
            return new SetTemplateItem();
        }
    };

    public RecyclerView.LayoutManager layoutManager = new HFLinearLayoutManager(BaseApp.appContext);

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getTemplate();
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse response) {
        super.onResponse(requestCode, result, response);
        // Load responses append with addAll without clearing, so a second load adds the rows
        // again.
        if (requestCode == 0) {
            ToastUtils.show(R.string.save_success);
        } else {
            TemplateBean template = (TemplateBean) result;
            templateItems.addAll(template.content);
            templateId = template.id;
        }
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getToolbarTitle() {
        return new ObservableValue<>(ResourceUtils.getString(R.string.set_template));
    }

    @Override
    public ObservableValue<String> getActionTitle() {
        return new ObservableValue<>(ResourceUtils.getString(R.string.save));
    }

    /**
     * Replaces only the first row with an equal id; if no row matches, nothing changes.
     */
    public void replaceItem(ScheduleListBean item) {
        for (int i = 0; i < templateItems.size(); i++) {
            if (templateItems.get(i).id.equals(item.id)) {
                templateItems.set(i, item);
                break;
            }
        }
    }

    @Override
    public void onActionClick(View v) {
        // templateId stays 0 until a template has loaded.
        request(0, ApiManager.getApiService().saveTemplate(templateId, JsonUtils.toJson(templateItems)));
    }

}
