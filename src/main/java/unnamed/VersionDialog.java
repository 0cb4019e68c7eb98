/*
 * Builds its content only in onCreate, from the title, description and listener given beforehand
 * through the chainable setters, so values set after the dialog is first created are not picked
 * up. The force flag is fixed at construction and decides both whether the dialog can be cancelled
 * and whether the list holds one item or two. Any item click dismisses the dialog and then reports
 * confirm or cancel to the listener, if one is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * New-version dialog: a title, the release notes and a confirm item. An optional update also has
 * a cancel item; a forced update has none and cannot be closed with the back key.
 */
public class VersionDialog extends Dialog {

    private final boolean force;
    private String title;
    private String description;
    private Listener listener;

    public VersionDialog(Context context, int theme, boolean force) {
        super(context, theme);
        this.force = force;
    }

    public VersionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VersionDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public VersionDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog);
        // A forced dialog ignores the back key and outside touches, so the confirm item is the
        // only way out.
        setCancelable(!force);
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        TextView messageView = (TextView) findViewById(R.id.dialog_message);
        titleView.setText(title);
        // A null or empty title hides its view instead of leaving a blank gap; the message follows
        // the same rule.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(description);
        messageView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        String[] items = force
                ? new String[]{getContext().getString(R.string.confirm)}
                : new String[]{getContext().getString(R.string.confirm), getContext().getString(R.string.cancel)};
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.widget_dialog_item, R.id.dialog_item_text, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback, so a listener that opens another
                // dialog or leaves the screen does so with this one already gone. Without a
                // listener, a click only closes the dialog.
                dismiss();
                if (listener == null) {
                    return;
                }
                // Item 0 is confirm, item 1 (optional updates only) is cancel.
                if (position == 0) {
                    listener.onConfirm();
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
