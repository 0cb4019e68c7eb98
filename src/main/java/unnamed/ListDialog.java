/*
 * A WMDialog set up as a cancelable list picker; each setter forwards to WMDialog and returns
 * this, so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.selledex.uikit.view.WMDialog;

import java.util.List;

/**
 * List chooser: an optional message above a list of items. Picking an item dismisses the dialog
 * and reports the item's index; back or a tap outside closes it without a pick.
 */
public class ListDialog extends WMDialog {

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so these settings override whatever WMDialog set there.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public ListDialog setMessage(int message) {
        setSubtitle(message);
        return this;
    }

    public ListDialog setItems(List<String> items) {
        // The list is copied into an array of exactly its size.
        setItemStrings(items.toArray(new String[items.size()]));
        return this;
    }

    /**
     * Places the dialog window; gravity is an android.view.Gravity value.
     */
    public ListDialog setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    /**
     * Adds nothing to WMDialog's listener; it only gives callers a name under this class.
     */
    public interface OnItemClickListener extends WMDialog.OnItemClickListener {
    }
}
