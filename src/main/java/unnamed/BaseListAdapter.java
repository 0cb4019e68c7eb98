/*
 * Generic ListView adapter that pairs a list of items with a view-holder pattern. Subclasses build
 * a row in createViewHolder and fill it in bindViewHolder. getView creates a holder only when no
 * recycled view is passed in and stores that holder as the view's tag. When a view is reused,
 * getView takes the holder back from the tag, so each row view carries one holder for its whole
 * life. Item ids are simply positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BaseListAdapter
 * @Description: 列表基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Public and reassignable, so a subclass can swap the whole list after construction.
     */
    public List<T> items;
    protected Context context;
    private int initialSize = 0;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getCount returns 0 rather than failing.
        this.items = list != null ? list : new ArrayList<T>();
        initialSize = this.items.size();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids equal positions, an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T data = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // A holder is built only for a fresh row. Its view becomes the row, and the holder is
            // kept on the tag so that later reuse skips inflation and view lookups.
            holder = createViewHolder(position, getItemViewType(position), convertView, parent);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is refreshed on every bind because a recycled holder still holds the index
        // of the row it showed before.
        holder.setPosition(position);
        bindViewHolder(holder, position, data, getItemViewType(position));
        return convertView;
    }

    protected abstract ViewHolder createViewHolder(int position, int type, View convertView, ViewGroup parent);

    protected abstract void bindViewHolder(ViewHolder holder, int position, T t, int type);

    public static abstract class ViewHolder {

        public int position;
        public View itemView;

        public ViewHolder(View itemView) {
            // Subclass holders pass their inflated row here, so a failed inflation is reported at
            // construction rather than later in getView.
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public abstract View getItemView();

    }

}
