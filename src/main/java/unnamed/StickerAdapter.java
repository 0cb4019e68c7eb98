package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selledex.album.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: StickerAdapter
 * @Description:贴纸适配器
 */
public class StickerAdapter extends BaseListAdapter<Integer> {

    private Integer[] stickerIds = {
            R.drawable.stickers_01,
            R.drawable.stickers_02,
            R.drawable.stickers_03,
            R.drawable.stickers_04,
            R.drawable.stickers_05,
            R.drawable.stickers_06,
            R.drawable.stickers_07,
            R.drawable.stickers_08,
            R.drawable.stickers_09,
            R.drawable.stickers_10,
            R.drawable.stickers_11,
            R.drawable.stickers_12,
    };
    /**
     * Arrays.asList returns a fixed-size list backed by the array, so adding or removing items
     * throws.
     */
    private List<Integer> stickerList = Arrays.asList(stickerIds);

    public StickerAdapter(@NonNull Context context, @NonNull List<Integer> list) {
        super(context, list);
        // Overwrites the list set by the base constructor, so getCount and getItem read the fixed
        // stickers and the passed list is ignored.
        items = stickerList;
    }

    @Override
    protected ViewHolder createViewHolder(int position, int type, View convertView, ViewGroup parent) {
        View rowView = View.inflate(context, R.layout.item_edit_image_sticker, null);
        return new StickerHolder(rowView);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position, Integer res, int type) {
        StickerHolder stickerHolder = (StickerHolder) holder;
        // Reads stickerList directly instead of the res argument; both give the same id because
        // items is stickerList.
        ImageLoader.getInstance().displayImage("drawable://" + String.valueOf(stickerList.get(position)), stickerHolder.image, TuSdkManager.displayOptions);
    }

    public class StickerHolder extends BaseListAdapter.ViewHolder {

        public ImageView image;

        public StickerHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.image);
        }

        @Override
        public View getItemView(){
            return itemView;
        }

    }
}
