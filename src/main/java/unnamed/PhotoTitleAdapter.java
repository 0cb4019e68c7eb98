/*
 * Strip of photo thumbnails, one per StickerItem whose name is an image file path, with a stroke
 * view marking the selected item. selectItem moves the selected flag to one position and redraws.
 * Binding decodes each file once at a size near a 33dp square and keeps the result in a path-keyed
 * map for later binds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: PhotoTitleAdapter
 * @Description: 图片切换
 */
public class PhotoTitleAdapter extends BaseListAdapter<StickerItem>{

    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * The target thumbnail edge in pixels, converted from 33dp.
     */
    private int thumbSize = DensityUtil.dp2px(33.0F);

    public PhotoTitleAdapter(@NonNull Context context, @NonNull List<StickerItem> list) {
        super(context, list);
    }

    public void selectItem(int position){
        // Reselecting the current item returns at once with no refresh.
        if(items.get(position).selected) return;
        for(int p=0;p < items.size();p++){
            if(p == position) items.get(p).selected = true;
            else items.get(p).selected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder createViewHolder(int position, int type, View convertView, ViewGroup parent) {
        View rowView = View.inflate(context, com.selledex.album.R.layout.item_title_bar_photo, null);
        return new PhotoHolder(rowView);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position, StickerItem sticker, int type) {
        PhotoHolder photoHolder = (PhotoHolder) holder;
        photoHolder.image.setImageBitmap(loadThumbnail(sticker.name));
        photoHolder.stroke.setSelected(sticker.selected);
    }

    private Bitmap loadThumbnail(String path){
        // A path whose decode returned null is stored as null, so it is decoded again on every
        // bind.
        if(bitmapCache.get(path) == null) {
            Bitmap bitmap = decodeSampledBitmap(path, thumbSize, thumbSize);
            bitmapCache.put(path, bitmap);
            return bitmap;
        }
        return bitmapCache.get(path);
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Example: a 4000x3000 image for a 99-pixel target gives xscale ceil(40.4) = 41 and yscale
        // ceil(30.3) = 31. The larger, 41, is used so that both sides come out no bigger than the
        // target.
        int xscale = (int)Math.ceil((float)width / (float)reqWidth);
        int yscale = (int)Math.ceil((float)height / (float)reqHeight);
        // When both scales are at most 1 the image is already small enough, and the default sample
        // size keeps full resolution.
        if (xscale > 1 || yscale > 1) {
            if (xscale > yscale) {
                options.inSampleSize = xscale;
            } else {
                options.inSampleSize = yscale;
            }
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the chosen sample size.
        return BitmapFactory.decodeFile(pathName, options);
    }

    public class PhotoHolder extends BaseListAdapter.ViewHolder {

        public ImageView image;
        /**
         * Its selected state, set at bind time, marks the current item.
         */
        public ImageView stroke;

        public PhotoHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(com.selledex.album.R.id.image);
            stroke = (ImageView) itemView.findViewById(com.selledex.album.R.id.img_stroke);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

    }
}
