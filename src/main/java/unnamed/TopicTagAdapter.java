/*
 * Gives the base tag adapter the label of each topic tag: the tag's name, or an empty string when
 * the tag or its name is null.
 */
package unnamed;

import android.content.Context;

import com.selledex.doctor.bean.CommonTagBean;

import java.util.List;

/**
 * 话题标签 adapter：每个标签显示其名称
 */
public class TopicTagAdapter extends TagAdapter<CommonTagBean> {

    public TopicTagAdapter(Context context, List<CommonTagBean> tags) {
        super(context, tags);
    }

    @Override
    protected CharSequence getText(CommonTagBean tag) {
        return tag == null || tag.name == null ? "" : tag.name;
    }
}
