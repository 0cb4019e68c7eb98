/*
 * Item view model for a diary row. It derives the doctor and hospital line, the comment label and
 * the before and after image urls from the bound DiaryBean. It also lets the user pin the diary,
 * either from a popup menu or from a confirm dialog. Both paths call updateDiaryTop, which sends
 * request 291. onResponse toasts the server message and, on success, writes the current time into
 * the updateTime observable, so whoever supplied that observable through setUpdateTime sees the
 * change.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableLong;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.DiaryBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.uikit.view.WMDialog;

import java.util.ArrayList;
import java.util.List;

public class DiaryItemViewModel extends ItemViewModel<DiaryBean> {
    private ObservableLong updateTime = new ObservableLong();

    public ObservableBoolean isTop = new ObservableBoolean();


    public DiaryItemViewModel() {
        isTop.set(false);
    }

    public DiaryItemViewModel(boolean isTop) {
        this.isTop.set(isTop);
    }

    /**
     * Replaces the default private observable with one supplied by the caller and returns this for
     * chaining, so several rows can report pin changes to one shared observer.
     */
    public DiaryItemViewModel setUpdateTime(ObservableLong updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * Adds a trailing space after the doctor name only when it is present; e.g. an empty doctor
     * name with hospital "City" gives "City", and both present give "Dr A City". operation_info
     * must be non-null.
     */
    public String getDoctorAndHospital() {
        return (TextUtils.isEmpty(data.operation_info.doctor_name) ? "" : data.operation_info.doctor_name + " ")
                + (TextUtils.isEmpty(data.operation_info.hospital_name) ? "" : data.operation_info.hospital_name);
    }

    /**
     * Zero replies show the plain comment label; any other count is shown as formatted by
     * CommonUtils.formatCount.
     */
    public String getCommentLabel() {
        if (data.reply_num == 0) {
            return ResourceUtils.getString(R.string.comment);
        }
        return CommonUtils.formatCount(data.reply_num);
    }

    /**
     * Returns the half-size url of the post-operation image, or null when that image is absent.
     */
    public String getPostImageUrl() {
        if (data.operation_info.post_operation_image!= null) {
            return data.operation_info.post_operation_image.image_half;
        }
        return null;
    }

    /**
     * Same lookup for the pre-operation image, with null when it is absent.
     */
    public String getPreImageUrl() {
        if (data.operation_info.pre_operation_image!= null) {
            return data.operation_info.pre_operation_image.image_half;
        }
        return null;
    }

    /**
     * Builds a popup with a single entry at index 0 that pins the diary; cancel only dismisses the
     * popup.
     */
    public void onMoreClick(View v) {
        List<String> items = new ArrayList<String>();
        items.add(0, "设为置顶");
        final ListMenuPopup menu = new ListMenuPopup(v.getContext());
        menu.setItems(items);
        menu.setTitleVisibility(View.GONE);
        menu.setOnItemClickListener(new ListMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                switch (i) {
                    case 0:
                        updateDiaryTop(data);
                        break;
                }
            }
        }).setOnCancelClickListener(new ListMenuPopup.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                menu.dismiss();
            }
        }).show();
    }

    /**
     * Two-button confirm dialog: index 1, cancel, dismisses it, and any other index, namely
     * confirm at 0, sends the pin request.
     */
    public void onTopClick(final View v) {
        final WMDialog dialog = new WMDialog(v.getContext(), R.string.hint,
                R.string.case_item_text_top_cancle);
        dialog.setItemStrings(new int[]{com.selledex.base.R.string.confirm,
                com.selledex.base.R.string.cancel});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (1 == i) {
                    dialog.dismiss();
                } else {
                    updateDiaryTop(data);
                }
            }
        });
        dialog.show();
    }

    public void updateDiaryTop(DiaryBean diaryBean) {
        // Request code 291 is the code onResponse matches; the diary id comes from the argument,
        // not from the bound data.
        request(291, ApiManager.getApiService().updateDiaryTop(diaryBean.diary_id));
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        // The base handler runs first. For request 291 the message is toasted whatever the
        // outcome, and updateTime is bumped only on success when an observable is set.
        super.onResponse(requestCode, data, response);
        if (requestCode == 291) {
            ToastUtils.showText(response.message);
            if (response.error == GMResponse.SUCCESS && updateTime != null) {
                updateTime.set(System.currentTimeMillis());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_diary;
    }
}
