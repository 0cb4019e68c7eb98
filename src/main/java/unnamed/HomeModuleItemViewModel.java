/*
 * Item view model for one home-screen module tile, deriving an unread badge from the bean's unread
 * count.
 */
package unnamed;

import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.HomeModuleBean;

public class HomeModuleItemViewModel extends ItemViewModel<HomeModuleBean> {

    public int getVisibility() {
        // Any nonzero count shows the badge and zero hides it.
        return getData().unread != 0 ? View.VISIBLE : View.GONE;
    }

    public String getBadgeText() {
        // Counts above 99 show the badges_more string; e.g. 100 shows it, while 99 shows "99".
        return getData().unread > 99 ? ResourceUtils.getString(R.string.badges_more) : String.valueOf(getData().unread);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_module;
    }
}
