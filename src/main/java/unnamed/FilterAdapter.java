/*
 * List adapter for filter previews. Each Option is a filter whose title names it and whose value
 * is the shown label, and each row shows the one source bitmap run through that filter.
 * selectFilterByKey and selectFilter set one option's checked flag and clear all the others.
 * Binding mirrors that flag as the selected state of both the label and the row. Filtered previews
 * are cached by filter name for the adapter's life, so each filter is applied to the source once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledex.album.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

/**
 * @ClassName: FilterAdapter
 * @Description: 滤镜适配器
 */
public class FilterAdapter extends BaseListAdapter<Option> {

    /**
     * One filtered bitmap per filter title. Nothing in this class removes entries.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    private Bitmap sourceBitmap;

    public FilterAdapter(@NonNull Context context, @NonNull List<Option> list, Bitmap bitmap, String selectKey) {
        super(context, list);
        this.sourceBitmap = bitmap;
        // The initial selection is applied before the list is first drawn, so no refresh is needed
        // here.
        selectFilterByKey(selectKey);
    }

    public void selectFilterByKey(String key){
        // A key of "0" leaves every option's flag as it was.
        if(items == null || key.equals("0")) return;
        for(Option option : items){
            // Matching is by title, and every option that does not match is unchecked, so a key
            // that matches nothing clears all selections.
            if(option.title.equals(key)){
                option.checked = true;
            }else{
                option.checked = false;
            }
        }
    }

    public void selectFilter(int position){
        // An out-of-range or already checked position returns without a redraw, so tapping the
        // current filter does nothing.
        if(items == null || position >= items.size() || items.get(position).checked) return;
        for(int p=0;p < items.size();p++){
            if(p == position) items.get(p).checked = true;
            else items.get(p).checked = false;
        }
        // The redraw rebinds the visible rows, which take their previews from the cache.
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder createViewHolder(int position, int type, View convertView, ViewGroup parent) {
        View rowView = View.inflate(context, R.layout.item_edit_image_filter, null);
        return new FilterHolder(rowView);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position, Option option, int type) {
        FilterHolder filterHolder = (FilterHolder) holder;
        filterHolder.image.setImageBitmap(processFilter(option.title));
        filterHolder.label.setText(option.value);
        filterHolder.label.setSelected(option.checked);
        // Selecting the whole row as well as the label lets both show the checked state.
        filterHolder.getItemView().setSelected(option.checked);
    }

    private Bitmap processFilter(String filterName){
        Bitmap bitmap = bitmapCache.get(filterName);
        if(bitmap == null) {
            // Runs the named filter over sourceBitmap during the bind the first time each filter
            // name is seen.
            bitmap = FilterManager.shared().process(sourceBitmap, filterName);
            bitmapCache.put(filterName, bitmap);
        }
        return bitmap;
    }

    public class FilterHolder extends BaseListAdapter.ViewHolder {

        public ImageView image;
        public TextView label;

        public FilterHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.image);
            label = (TextView)itemView.findViewById(R.id.text);
        }

        @Override
        public View getItemView(){
            return itemView;
        }

    }
}
