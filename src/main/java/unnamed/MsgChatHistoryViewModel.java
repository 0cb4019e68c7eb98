/*
 * Lists chat conversations for the currently selected doctor and lets the user switch doctors from
 * an expandable list that comes back with each page. Doctor id, user uid and portrait start from
 * cached values. Picking a doctor replaces them and the name, then sets title, whose change
 * callback reloads the list so the next request uses the new doctor id. Each response appends its
 * conversations and replaces the whole doctor list. Tapping a conversation of type 1 or 6 clears
 * its unread count and opens the chat screen with the selected doctor's details; any other type
 * only shows an error toast.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.MsgChatHistoryData;
import com.selledex.doctor.bean.MsgChatHistoryDoctorItem;
import com.selledex.doctor.bean.MsgChatHistoryItem;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.recyclerview.HFLinearLayoutManager;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class MsgChatHistoryViewModel extends ListDataSource<MsgChatHistoryItem> {

    private String doctorId;
    private String doctorName;

    private String userUid;
    private String portrait;

    /**
     * Starts as the cached nickname, or the chat item string when none is cached; any later
     * setValue fires the callback registered in the constructor.
     */
    public final ObservableValue<String> title = new ObservableValue<String>(CacheManager.init(AppConfig2.context).get("nickname", ResourceUtils.getString(R.string.message_item_chat)));
    public final ObservableBoolean expanded = new ObservableBoolean(false);
    public final ObservableArrayList<MsgChatHistoryDoctorItem> doctorList = new ObservableArrayList<>();

    public MsgChatHistoryViewModel() {
        // Read from cache at construction; createCall rereads the id while it is still empty, and
        // onDoctorSelected overwrites all three along with doctorName.
        doctorId = CacheManager.init(AppConfig2.context).get("doctor_id", "");
        userUid = CacheManager.init(AppConfig2.context).get("user_uid", "");
        portrait = CacheManager.init(AppConfig2.context).get("potrait", "");

        // divider is built by its field initializer, which Java runs before this constructor body
        // even though the field is declared further down.
        divider.setDividerFromResource(BaseApp.appContext, R.drawable.list_divider_msg_doctor);
        title.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // Reloads the list; by the time the title changes, onDoctorSelected has already
                // stored the new doctorId that the request will carry.
                load(false);
            }
        });
    }

    /**
     * Half of DeviceInfo.getScreenWidth() with integer division, so 1080 gives 540 and 1081 also
     * gives 540.
     */
    public final ObservableInt halfWidth = new ObservableInt(DeviceInfo.getScreenWidth() * 1 / 2);

    public RecyclerView.LayoutManager layoutManager = new HFLinearLayoutManager(BaseApp.appContext);

    /**
     * Builds the rows of the doctor picker list, separately from the conversation rows that
     * createViewHolder builds.
     */
    public ItemViewFactory viewHolderFactory = new ItemViewFactory() {
        @Override
        @NonNull
        public ItemViewModel createItemViewModel(int itemType) {
            return new MsgChatDoctorItemViewModel();
        }
    };

    public LinearDividerDecoration divider = new LinearDividerDecoration(BaseApp.appContext, LinearLayoutManager.VERTICAL);

    @NonNull
    @Override
    public ItemViewModel<MsgChatHistoryItem> createViewHolder(int itemType) {
        return new MsgConversationItemViewModel();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> rvRef) {
        // Builds a new decoration on each call, apart from the divider field, but with the same
        // drawable.
        LinearDividerDecoration decoration = new LinearDividerDecoration(BaseApp.appContext, LinearLayoutManager.VERTICAL);
        decoration.setDividerFromResource(BaseApp.appContext, R.drawable.list_divider_msg_doctor);
        return decoration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public Call createCall() {
        // Covers an id that was not yet cached when this model was constructed.
        if (TextUtils.isEmpty(doctorId)) {
            doctorId = CacheManager.init(AppConfig2.context).get("doctor_id", "");
        }
        return ApiManager.getApiService().getChatHistory(page, doctorId);
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        MsgChatHistoryData responseData = (MsgChatHistoryData) data;
        addItems(responseData.conversation_list);
        // Cleared before adding, so the doctor list always matches the latest response rather than
        // growing with each page.
        doctorList.clear();
        doctorList.addAll(responseData.doctor_list);
    }

    @Override
    public void onItemClick(WeakReference<View> viewRef, MsgChatHistoryItem data, int position) {
        super.onItemClick(viewRef, data, position);
        int type = items.get(position).conversation_type;
        // Only types 1 and 6 open a chat; for example, type 3 shows err_chat and leaves the unread
        // count unchanged.
        if (type != 1 && type != 6) {
            ToastUtils.show(R.string.err_chat);
        } else {
            // The item is zeroed and set back at its position so the row can be redrawn without
            // its unread count.
            data.unread_num = 0;
            items.set(position, data);
            Intent i = new Intent(viewRef.get().getContext(), MsgChatDetailActivity.class);
            i.putExtra("user_key", data.user_key);
            i.putExtra("doctor_user_id", userUid);
            i.putExtra("doctor_user_portrait", portrait);
            i.putExtra("doctor_id", doctorId);
            i.putExtra("doctor_name", doctorName);
            startActivity(i);
        }
    }

    public void onToggleClicked(View v) {
        expanded.set(!expanded.get());
    }

    public void onDoctorSelected(View v, int position) {
        doctorId = doctorList.get(position).doctor_id;
        doctorName = doctorList.get(position).doctor_name;
        userUid = doctorList.get(position).user_id;
        portrait = doctorList.get(position).portrait;
        // Picking happens in the expanded list, so toggling here normally collapses it.
        expanded.set(!expanded.get());
        // Must come last, because this change triggers the reload that reads the fields set above.
        title.setValue(doctorList.get(position).doctor_name);
    }

    public void onRetryClick(View v) {
        refresh();
    }
}
