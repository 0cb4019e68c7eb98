/*
 * Wraps a WMDialog list so the caller passes plain items and the popup appends a localized cancel
 * row after them. One dispatcher, installed in the constructor, splits WMDialog's single index
 * callback: indices below the item count go to the item listener, and the appended row goes to the
 * cancel listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.uikit.view.WMDialog;

import java.util.List;

/**
 * Menu of items with a cancel entry at the end. Picking an item reports its index; picking cancel
 * tells the cancel listener. Either dismisses the popup first.
 */
public class ListMenuPopup extends WMDialog {

    private int itemCount;
    private OnItemClickListener itemListener;
    private OnCancelClickListener cancelListener;

    public ListMenuPopup(Context context) {
        super(context);
        super.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // itemCount stays 0 until setItems runs, so before that every index reaches the
                // cancel branch; with items A and B, indices 0 and 1 report themselves and index 2
                // is cancel.
                if (index < itemCount) {
                    if (itemListener != null) {
                        itemListener.onItemClick(index);
                    }
                } else if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public ListMenuPopup setItems(List<String> items) {
        itemCount = items.size();
        // The array has one spare slot, so toArray fills it in place, and the last slot is then
        // overwritten with the cancel text.
        String[] strings = items.toArray(new String[itemCount + 1]);
        strings[itemCount] = getContext().getString(R.string.cancel);
        setItemStrings(strings);
        return this;
    }

    /**
     * Anything but View.VISIBLE drops the title, and WMDialog hides an empty title.
     */
    public ListMenuPopup setTitleVisibility(int visibility) {
        // Passing View.VISIBLE leaves the current title as it is; a title dropped earlier is not
        // restored.
        if (visibility != View.VISIBLE) {
            setTitle((String) null);
        }
        return this;
    }

    /**
     * Overloads rather than overrides WMDialog's setter, since the parameter type differs; the
     * listener is kept here for the dispatcher instead of being handed to WMDialog.
     */
    public ListMenuPopup setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
        return this;
    }

    public ListMenuPopup setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
