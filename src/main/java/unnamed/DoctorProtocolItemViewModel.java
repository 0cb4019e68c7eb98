/*
 * Binds a DoctorProtocolBean to a row showing its title; tapping the row opens the bean's url
 * through DeepLinkUtils using the view's context.
 */
package unnamed;

import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.DoctorProtocolBean;

public class DoctorProtocolItemViewModel extends ItemViewModel<DoctorProtocolBean> {


    public String getTitle(){
        return  data.title;
    }

    public void onProtocolClick(View view){
        DeepLinkUtils.openDeepLink(view.getContext(),data.url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_doctor_protocol;
    }
}
