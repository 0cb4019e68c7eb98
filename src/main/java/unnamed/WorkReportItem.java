/*
 * Binds a WorkReportBean to item_work_report and wraps its infos list in a TagAdapter for the
 * layout.
 */
package unnamed;

import android.content.Context;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.WorkReportBean;

public class WorkReportItem extends ItemViewModel<WorkReportBean> {


    /**
     * Each call builds a new adapter over item.infos.
     */
    public TagAdapter createInfoAdapter(Context context) {
        return new TagAdapter(context, item.infos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_work_report;
    }
}
