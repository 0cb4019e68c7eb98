/*
 * Gives a chainable front for a ListDialog. Each setter passes its value straight on to the dialog
 * and returns this, so the calls can be strung together and end in show.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.selledex.uikit.view.WMDialog;

import java.util.List;

/**
 * Chainable list of actions shown in a ListDialog; picking an item dismisses it and reports the
 * item's index.
 */
public class ActionSheet {

    /**
     * Anchored to the bottom of the screen; any other style centres the dialog.
     */
    public static final int STYLE_BOTTOM = 0;

    private final ListDialog dialog;

    public ActionSheet(Context context) {
        dialog = new ListDialog(context);
    }

    public ActionSheet setStyle(int style) {
        // Only STYLE_BOTTOM anchors to the bottom; any other int centres the dialog.
        dialog.setGravity(style == STYLE_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        return this;
    }

    /**
     * Takes an int, not a String.
     */
    public ActionSheet setTitle(int title) {
        dialog.setDialogTitle(title);
        return this;
    }

    public ActionSheet setItems(List<String> items) {
        dialog.setItems(items);
        return this;
    }

    public ActionSheet setOnItemClickListener(OnItemClickListener listener) {
        dialog.setOnItemClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Adds no methods; extending WMDialog's listener lets it go straight to
     * ListDialog.setOnItemClickListener.
     */
    public interface OnItemClickListener extends WMDialog.OnItemClickListener {
    }
}
