/*
 * Item view model for a topic row with an image grid, giving a fixed per-image width and
 * bounds-checked lookups of image urls from the bound TopicBean.
 */
package unnamed;

import android.content.Context;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.TopicBean;

public class TopicDoctorItemViewModel extends ItemViewModel<TopicBean> {
    private int imageWidth;

    public TopicDoctorItemViewModel() {
        // Width for three images across after 44 dp of spacing; e.g. a 1080 px screen at 3x
        // density (132 px) gives (1080 - 132) / 3 = 316.
        imageWidth = (DeviceInfo.getScreenWidth() - DensityUtil.dpToPx(44.0F)) / 3;
    }

    public boolean hasImages() {
        return data.images != null && data.images.size() > 0;
    }

    public String getImageUrl(int position) {

        if(!hasImages()){
            return null;
        }

        // A position past the end of the list gives null instead of throwing.
        if (data.images != null && position < data.images.size()) {
            return data.images.get(position).image_half;
        }
        return null;
    }

    public int getImageWidth(Context context) {
        return imageWidth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_doctor;
    }
}
