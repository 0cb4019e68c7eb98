/*
 * One method, called with the tapped item's index into the adapter's list.
 */
package unnamed;

/**
 * 首页公告轮播的点击回调，position 为 BannerAdapter 中的位置
 */
public interface BannerClickListener {
    void onBannerClick(int position);
}
