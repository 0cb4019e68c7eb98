/*
 * Binds a ReserveBean to item_reserve; a tap opens ReserveDetailActivity with the bean's id as
 * reserve_id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveBean;
import com.selledex.doctor.ui.home.ReserveDetailActivity;

/**
 * 接诊单
 */
public class ReserveItem extends ItemViewModel<ReserveBean> {

    public void onReserveClick(View view) {
        // Uses the tapped view's context to start the detail screen.
        startActivity(new Intent(view.getContext(), ReserveDetailActivity.class)
                .putExtra("reserve_id", item.id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reserve;
    }
}
