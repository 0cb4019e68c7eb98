/*
 * Binds a PatientActionBean to item_patient_action; only the layout id is supplied here.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PatientActionBean;

/**
 * 用户行为
 */
public class PatientActionItem extends ItemViewModel<PatientActionBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_patient_action;
    }
}
