/*
 * Seeds three default filter selections at construction. It then turns the TopicFilterBean that
 * the subclass's call returns into a FilterNormalBean whose first, second and third columns are
 * provinces, sections and orders. The source is marked loaded before normalFilters receives the
 * new bean, so observers of that value run after setLoaded.
 */
package unnamed;

import com.selledex.doctor.bean.FilterNormalBean;
import com.selledex.doctor.bean.TopicFilterBean;
import com.selledex.doctor.domain.GMResponse;

/**
 * Filter source for a list of one content type (getTypeKey, e.g. "diary"): loads the type's
 * TopicFilterBean through the subclass's createCall and publishes it to the three filter columns,
 * provinces, sections and orders, the same way QuestionFilterViewModel does for questions.
 */
public abstract class TypedDataSource extends HomeFilterViewModel {

    public TypedDataSource() {
        super();
        // Defaults for columns one to three, replaced when an option is chosen.
        filterItems.add(new FilterSelection("nationwide", "全国", false));
        filterItems.add(new FilterSelection("", "全部", false));
        // The order column's default has an empty key and an empty label alike.
        filterItems.add(new FilterSelection("", "", false));
    }

    /**
     * Content type the filters belong to; also reported as the screen in filter statistics.
     */
    public abstract String getTypeKey();

    @Override
    public String getFrom() {
        return getTypeKey();
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        // The cast assumes the subclass's call returns a TopicFilterBean; its three lists are
        // assigned by reference into the new bean, not copied.
        TopicFilterBean filter = (TopicFilterBean) data;
        FilterNormalBean filterNormalBean = new FilterNormalBean();
        filterNormalBean.oneBeans = filter.provinces;
        filterNormalBean.twoBeans = filter.sections;
        filterNormalBean.threeBeans = filter.orders;
        setLoaded();
        normalFilters.setValue(filterNormalBean);
    }
}
