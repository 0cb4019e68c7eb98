/*
 * Wraps the caller's list without copying it. getCount treats a null list as empty, and getText
 * expects a position from 0 to getCount() - 1.
 */
package unnamed;

import com.selledex.doctor.bean.ContentBean;

import java.util.List;

/**
 * 首页公告轮播的数据：每条显示 ContentBean 的标题
 */
public class BannerAdapter {

    private final List<ContentBean> items;

    public BannerAdapter(List<ContentBean> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public String getText(int position) {
        return items.get(position).title;
    }
}
