/*
 * Grid adapter that shows device photos after a fixed first cell for the camera. ensureCameraItem
 * keeps a placeholder Photo with id -1 at index 0, so real photos start at index 1, and addPhoto
 * inserts new ones there, ahead of older ones. Each cell's height is set when its holder is
 * created, and images load through Universal Image Loader with separate options for the camera
 * tile and for photos.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selledex.album.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 相册图片栅格适配器
 */
public class PhotoGridAdapter extends BaseListAdapter<Photo> {

    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(R.drawable.icon_take_photo)
            .build();
    private boolean hideCamera;

    public PhotoGridAdapter(@NonNull Context context, List<Photo> data, boolean hideCamera) {
        super(context, data);
        ensureCameraItem();
        this.hideCamera = hideCamera;
    }

    public void setData(List<Photo> data) {
        // The given list is used as is and receives the camera entry; a null list is stored
        // without one.
        this.items = data;
        ensureCameraItem();
        notifyDataSetChanged();
    }

    public void addPhoto(Photo photo) {
        // Index 1 keeps the camera entry first, which requires the list to already hold that
        // entry.
        items.add(1, photo);
        notifyDataSetChanged();
    }

    private void ensureCameraItem() {
        if (items == null) {
            return;
        }
        // 确保第一个位置是相机入口
        if (items.size() == 0 || items.get(0).id != -1) {
            Photo item = new Photo();
            item.id = -1;
            items.add(0, item);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, int position, View convertView, ViewGroup parent) {
        PhotoHolder holder = new PhotoHolder(View.inflate(parent.getContext(), R.layout.item_grid_photos, null));
        // The height is a third of the width left after two 3dp gaps. For example, a 1080 px
        // screen where 3dp is 9 px gives (1080 - 18) / 3 = 354 px.
        holder.photo.getLayoutParams().height = (DeviceInfo.getScreenWidth() - DensityUtil.dip2px(3.0f) * 2) / 3;
        return holder;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position, Photo item, int viewType) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        // Position 0 is always drawn as the camera tile from a drawable URI, with no select mark.
        if (position == 0) {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_take_photo, holder.photo, imageOptions);
            holder.selectMark.setVisibility(View.GONE);
        } else {
            // hideCamera hides the select marks on photo cells, not the camera tile.
            if (hideCamera) {
                holder.selectMark.setVisibility(View.GONE);
            } else {
                holder.selectMark.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(item.path, holder.photo, TuSdkManager.displayOptions);
        }
        // The mark image is updated even when the mark is hidden, so it is correct if it is later
        // shown.
        holder.selectMark.setImageResource(item.selected ? R.drawable.icon_photo_selected : R.drawable.icon_photo_unselected);
    }

    class PhotoHolder extends ViewHolder {

        public ImageView photo;
        public ImageView selectMark;

        public PhotoHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.img_album_photo);
            selectMark = itemView.findViewById(R.id.img_album_photo_select);
        }

        @Override
        public View getItemView() {
            return itemView;
        }
    }
}
