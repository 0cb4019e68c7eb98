/*
 * Centered dialog with a single confirm button that the back key and outside touches cannot close.
 * Its type picks the strings: type 0 shows one set of title, description and button texts, and
 * type 1 shows another. The constructor inflates the layout, fills these texts from resources and
 * wires the button. A click calls the optional listener and then dismisses the dialog. The main
 * content text is set afterwards through setContent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selledex.base.R;

/**
 * 权限申请对话框
 */

public class PermissionDialog extends Dialog implements View.OnClickListener {

    private TextView confirmButton;
    private TextView titleView;
    private TextView contentView;
    private TextView descView;

    private Context context;

    private int type = 0;

    private OnConfirmListener listener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public PermissionDialog(@NonNull Context context, int type) {
        // The two-argument form uses the common_dialog theme; the delegated constructor has
        // already set type, so the next line only repeats it.
        this(context, R.style.common_dialog, type);
        this.type = type;
    }

    public PermissionDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
        // type and context must be assigned before setup(), because initViews reads both.
        this.type = type;
        this.context = context;
        setCancelable(false);
        setup();
        getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * Returns this so it can be chained after construction.
     */
    public PermissionDialog setContent(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    private void setup() {
        setContentView(R.layout.layout_permission_dialog);
        setCanceledOnTouchOutside(false);
        initViews();
        bindEvents();
    }

    private void bindEvents() {
        confirmButton.setOnClickListener(this);
    }

    private void initViews() {
        titleView = findViewById(R.id.permission_tv_title);
        contentView = findViewById(R.id.permission_tv_content);
        descView = findViewById(R.id.permission_tv_desc);
        confirmButton = findViewById(R.id.permission_tv_bottom_btn);
        // Any type other than 0 or 1 leaves the layout's default texts.
        switch (type) {
            case 0:
                descView.setText(context.getString(R.string.permission_request_desc));
                titleView.setText(context.getString(R.string.permission_request_title));
                confirmButton.setText(context.getString(R.string.permission_request_confirm));
                break;
            case 1:
                descView.setText(context.getString(R.string.permission_deny_desc));
                titleView.setText(context.getString(R.string.permission_deny_title));
                confirmButton.setText(context.getString(R.string.permission_deny_setting));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.permission_tv_bottom_btn) {
            if (listener != null) {
                listener.onConfirm();
            }
            // The dialog closes after the click whether or not a listener is set.
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
