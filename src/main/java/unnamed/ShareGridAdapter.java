/*
 * BaseAdapter for a share grid that shows one cell per ShareGridItemBean. Each cell is built in
 * code as a vertical LinearLayout with a 50 dp icon above a 12 sp grey label. A cell is created
 * only when the grid offers no view to recycle. A ViewHolder kept in the cell's tag lets a
 * recycled cell be refilled with the bean's icon resource and text without searching its children.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.share.bean.ShareGridItemBean;

import java.util.List;

/**
 * 分享面板的格子：上面图标，下面文字。
 */
public class ShareGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list is held, not copied, so getCount and getView read its current contents each time.
     */
    private final List<ShareGridItemBean> items;

    public ShareGridAdapter(Context context, List<ShareGridItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShareGridItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to recycle, so a new one is built; otherwise
        // the holder stored in its tag is reused.
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // Sizes are given in dp and passed through DensityUtil.dp2px before being used as
            // pixel values.
            int padding = DensityUtil.dp2px(10);
            cell.setPadding(0, padding, 0, padding);
            holder = new ViewHolder();
            holder.icon = new ImageView(context);
            int iconSize = DensityUtil.dp2px(50);
            cell.addView(holder.icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            holder.text = new TextView(context);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.text.setTextColor(Color.parseColor("#666666"));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = DensityUtil.dp2px(8);
            cell.addView(holder.text, textParams);
            // Storing the holder on the cell is what lets the else branch get the icon and label
            // back.
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareGridItemBean item = items.get(position);
        // Both values are written on every call, so a recycled cell never keeps the previous
        // item's icon or text.
        holder.icon.setImageResource(item.icon);
        holder.text.setText(item.text);
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView text;
    }
}
