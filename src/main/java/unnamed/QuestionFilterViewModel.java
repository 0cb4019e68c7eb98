/*
 * Filter bar for questions. The constructor adds three starting selections to the inherited
 * filterItems. createCall fetches the question filter data, and onResponse maps it onto three
 * filter columns before publishing it.
 */
package unnamed;

import com.selledex.doctor.bean.FilterNormalBean;
import com.selledex.doctor.bean.QuestionFilterBean;
import com.selledex.doctor.domain.GMResponse;

import retrofit2.Call;

public class QuestionFilterViewModel extends HomeFilterViewModel {

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getQuestionFilter();
    }


    public QuestionFilterViewModel(){
        // super() runs first so that filterItems exists; the three entries are added in column
        // order, and only the first has a key.
        super();
        filterItems.add(new FilterSelection("nationwide", "全国", false));
        filterItems.add(new FilterSelection("", "最新发布", false));
        filterItems.add(new FilterSelection("", "", false));
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        QuestionFilterBean questionFilterBean = (QuestionFilterBean) data;
        FilterNormalBean filterNormalBean = new FilterNormalBean();
        filterNormalBean.oneBeans = questionFilterBean.provinces;
        filterNormalBean.twoBeans = questionFilterBean.orders;
        // Columns two and three both take the orders list; provinces feed only column one.
        filterNormalBean.threeBeans = questionFilterBean.orders;
        // setLoaded is called before normalFilters is published.
        setLoaded();
        normalFilters.setValue(filterNormalBean);
    }

    @Override
    public String getFrom() {
        return null;
    }
}
