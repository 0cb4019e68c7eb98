/*
 * Row state is held in public fields that layouts and subclasses read directly. setData overwrites
 * them together on each bind, while params keeps its value until setParams changes it. getLayoutId
 * tells the adapter which layout to inflate for this model.
 */
package unnamed;

import android.support.annotation.LayoutRes;

import java.util.List;

/**
 * Model of one RecyclerView row, bound to its layout under variable 13 (the item). The adapter
 * creates one per row view and calls setData on every bind, so item/data and index always
 * describe the row currently shown. Requests and navigation go through BaseViewModel; the adapter
 * hands the row the navigator of the list's screen.
 */
public abstract class ItemViewModel<T> extends BaseViewModel {

    /**
     * The row's object; item and data are the same object.
     */
    public T item;
    public T data;
    /**
     * Position of the row in dataSource.
     */
    public int index;
    /**
     * The whole list the row belongs to; writing the row back (set(index, item)) rebinds it.
     */
    public List<T> dataSource;
    /**
     * Extra object the list hands to all of its rows, or null.
     */
    public Object params;

    /**
     * item and data are set from the same argument, so layouts can use either name.
     */
    public void setData(List<T> dataSource, T item, int index) {
        this.dataSource = dataSource;
        this.item = item;
        this.data = item;
        this.index = index;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public T getItem() {
        return item;
    }

    public T getData() {
        return data;
    }

    @LayoutRes
    public abstract int getLayoutId();
}
