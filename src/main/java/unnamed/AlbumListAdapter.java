/*
 * Shows each AlbumFolder as a list row with its cover image, name and photo count in parentheses.
 * BaseListAdapter.getView calls createViewHolder only when the list has no recycled row to offer,
 * and it calls bindViewHolder on every call. The view lookups in AlbumHolder therefore run once
 * per row, while the cover load and text updates run each time a row is shown.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @ClassName: AlbumListAdapter
 * @Description: 相册列表
 */
public class AlbumListAdapter extends BaseListAdapter<AlbumFolder>{

    public AlbumListAdapter(@NonNull Context context, List<AlbumFolder> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createViewHolder(int position, int type, View convertView, ViewGroup parent) {
        // Inflating with a null parent means the root layout params in the row XML are not applied
        // relative to the list.
        View rowView = View.inflate(parent.getContext(), com.selledex.album.R.layout.item_list_albums, null);
        return new AlbumHolder(rowView);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position, AlbumFolder folder, int type) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        // The shared ImageLoader loads the cover from coverPath into the recycled ImageView, using
        // the display options held by TuSdkManager.
        ImageLoader.getInstance().displayImage(folder.coverPath, albumHolder.cover,TuSdkManager.displayOptions);
        albumHolder.name.setText(folder.name);
        // The count is the size of the folder's photo list; for example, 12 photos show as "(12)".
        albumHolder.count.setText("(" + folder.photos.size() +")");
    }

    /**
     * Looks up the three child views once, when the row is created, so later binds only set their
     * contents.
     */
    class AlbumHolder extends BaseListAdapter.ViewHolder {

        public ImageView cover;
        public TextView name;
        public TextView count;

        public AlbumHolder(View itemView) {
            super(itemView);
            cover = (ImageView)itemView.findViewById(com.selledex.album.R.id.img_album_cover);
            name = (TextView)itemView.findViewById(com.selledex.album.R.id.tv_album_name);
            count = (TextView)itemView.findViewById(com.selledex.album.R.id.tv_photo_count);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

    }
}
