/*
 * Holds state for the main tabbed screen. Switching tabs stores a tab key in selectedTab and
 * reloads reminders. loadRemind sends request 1, whose result is published to the static
 * BaseViewModel.remind and reduced to two flags, hasNewMessage and hasNewOrder. loadContents sends
 * request 2, whose list of contents sets agreementUrl and resets pageIndex.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.selledex.doctor.bean.ContentBean;
import com.selledex.doctor.bean.Remind;
import com.selledex.doctor.domain.GMResponse;

import java.util.List;

public class MainTabViewModel extends BaseViewModel {
    private final int tabType = 1;
    public final ObservableValue<String> selectedTab = new ObservableValue<>();
    public List<ContentBean> contents;
    public int pageIndex = 0;
    //首页消息数量标志
    public ObservableBoolean hasNewMessage = new ObservableBoolean();

    public ObservableBoolean hasNewOrder = new ObservableBoolean();

    public ObservableValue<String> agreementUrl = new ObservableValue<>();

    public void loadRemind() {
        // Request code 1 routes the result to the reminder case in onResponse.
        request(1, ApiManager.getApiService().getRemind(), true);
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        switch (requestCode) {
            case 1:
                Remind remind = (Remind) data;
                // Storing the reminder in the static BaseViewModel.remind lets other view models
                // observe the same counts.
                BaseViewModel.remind.setValue(remind);
                // True if any of the reply, private or notification counts is positive; e.g.
                // counts 0, 0 and 2 give true.
                hasNewMessage.set(BaseViewModel.remind.getValue().getReply_msg_num() > 0
                        || BaseViewModel.remind.getValue().getPrivate_num() > 0
                        || BaseViewModel.remind.getValue().getNotification_num() > 0);
                // The order flag depends only on the count of unviewed orders.
                hasNewOrder.set(BaseViewModel.remind.getValue().getOrder_unview_num() > 0);
                break;
            case 2:
                contents = (List<ContentBean>) data;
                // Each item overwrites agreementUrl, so it ends holding the last url; an empty list
                // leaves it unchanged.
                for (ContentBean contentBean : contents) {
                    agreementUrl.setValue(contentBean.url);
                }
                // pageIndex returns to 0 whenever new contents arrive.
                pageIndex = 0;
                break;
        }
    }

    public void loadContents() {
        request(2, ApiManager.getApiService().getContents(), true);
    }

    /**
     * Each tab handler stores its own key (zixun, dingdan, msg or personal) and reloads reminders,
     * so the flags refresh on every tab switch.
     */
    public void onZixunClick(View view) {
        selectedTab.setValue("zixun");
        loadRemind();
    }

    public void onDingdanClick(View view) {
        selectedTab.setValue("dingdan");
        loadRemind();
    }

    public void onMsgClick(View view) {
        selectedTab.setValue("msg");
        loadRemind();
    }

    public void onPersonalClick(View view) {
        selectedTab.setValue("personal");
        loadRemind();
    }
}
