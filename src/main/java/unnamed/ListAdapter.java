/*
 * Base AdapterView adapter that keeps its rows in a public list and recycles row views through a
 * ViewHolder stored as each view's tag. Subclasses build holders in createViewHolder and fill them
 * in bindViewHolder. getView calls createViewHolder only when no recycled view is passed in, and
 * calls bindViewHolder for every row. The add and set methods change the list and redraw, and they
 * report failure by returning false instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ListAdapter<T> extends BaseAdapter {

    public List<T> items = new ArrayList<>();
    public Context context;
    /**
     * When non-empty, set() reads this field reflectively from items to keep keySet in step.
     */
    private String keyField;
    private Set<String> keySet = new HashSet<>();
    private int initialSize = 0;

    public ListAdapter(@NonNull Context context, List<T> data) {
        this.context = context;
        // The caller's list is kept itself rather than copied, and a null list becomes an empty
        // one.
        this.items = data == null ? new ArrayList<T>() : data;
        this.initialSize = this.items.size();
    }

    public boolean add(T item) {
        try {
            items.add(item);
            notifyDataSetChanged();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public boolean set(int position, T item) {
        try {
            items.set(position, item);
            notifyDataSetChanged();

            // Key bookkeeping runs only when keyField is set. A reflection failure here returns
            // false even though the item has already been replaced and redrawn.
            if (!TextUtils.isEmpty(keyField)) {
                String newKey = item.getClass().getDeclaredField(keyField).get(item).toString();
                String oldKey = items.get(position).getClass().getDeclaredField(keyField).get(item).toString();
                keySet.remove(oldKey);
                keySet.add(newKey);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = createViewHolder(getItemViewType(position), position, convertView, parent);
            view = holder.getItemView();
            // The holder is saved as the view's tag so that the recycled branch can fetch it back
            // without a new lookup.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The position is reset on every bind because a recycled holder may last have shown
        // another row.
        holder.setPosition(position);
        bindViewHolder(holder, position, item, getItemViewType(position));
        return view;
    }


    protected abstract ViewHolder createViewHolder(int viewType, int position, View convertView, ViewGroup parent);

    protected abstract void bindViewHolder(ViewHolder viewHolder, int position, T item, int viewType);


    public static abstract class ViewHolder {

        public int position;

        public View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
            // ButterKnife binds the subclass's annotated fields against itemView, so those fields
            // are ready once the subclass constructor body runs.
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public abstract View getItemView();

    }
}
