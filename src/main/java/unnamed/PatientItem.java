/*
 * Binds a PatientBean to item_patient, supplying nothing but the layout id.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PatientBean;

/**
 * 用户
 */
public class PatientItem extends ItemViewModel<PatientBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_patient;
    }
}
