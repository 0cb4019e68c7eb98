/*
 * Configures a WMDialog as a cancelable list through chained with-methods, and turns its cancel
 * event into a close callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selledex.uikit.view.WMDialog;

import java.util.List;

/**
 * Menu of choices under a title. Picking an item dismisses the menu and reports the item's index;
 * back or a tap outside closes it without a pick and tells the close listener.
 */
public class MenuDialog extends WMDialog {

    private OnCloseListener closeListener;

    public MenuDialog(Context context) {
        super(context);
        // Registered once here; cancel fires on back or on an outside tap, both of which onCreate
        // enables.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (closeListener != null) {
                    closeListener.onClose();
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

    public MenuDialog withTitle(int title) {
        setDialogTitle(title);
        return this;
    }

    public MenuDialog withItems(List<String> items) {
        // The array is sized to the list, so toArray fills it in order with no spare slot.
        setItemStrings(items.toArray(new String[items.size()]));
        return this;
    }

    public MenuDialog withItemClickListener(OnMenuItemClickListener listener) {
        // Goes straight to WMDialog, which the subinterface makes possible.
        setOnItemClickListener(listener);
        return this;
    }

    public MenuDialog withCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    /**
     * Adds nothing, so it accepts exactly what a WMDialog item listener accepts while giving
     * callers a name in this class.
     */
    public interface OnMenuItemClickListener extends WMDialog.OnItemClickListener {
    }

    public interface OnCloseListener {
        void onClose();
    }
}
