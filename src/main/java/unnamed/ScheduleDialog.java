/*
 * Dialog that shows one day's schedule: a title plus morning and afternoon rows, each with an
 * address and a reservation text. Callers construct it, call bind with a ScheduleMonthDayBean and
 * show it. The close and detail buttons dismiss the dialog and then report to an optional
 * ScheduleListener; the detail button passes the bound bean's id.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selledex.base.R;
import com.selledex.doctor.bean.ScheduleMonthDayBean;

public class ScheduleDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * May stay null; clicks still dismiss the dialog.
     */
    private ScheduleListener listener;

    private TextView title;
    private TextView amView, amAddress, amReserve;
    private TextView pmView, pmAddress, pmReserve;
    /**
     * Set by bind. The detail button reports only when it is non-null.
     */
    private ScheduleMonthDayBean scheduleBean;

    public interface ScheduleListener {

        void onClose();

        void onDetail(String id);
    }

    /**
     * Views are looked up once here, so bind can be called at any time after construction.
     */
    private ScheduleDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    public ScheduleDialog(Context context) {
        this(context, R.style.dialog_share);
    }

    private void initViews() {
        setContentView(com.selledex.doctor.R.layout.layout_dialog_schedule);
        findViewById(com.selledex.doctor.R.id.dialog_schedule_rl_close).setOnClickListener(this);
        findViewById(com.selledex.doctor.R.id.dialog_schedule_btn_detail).setOnClickListener(this);

        this.title = (TextView) findViewById(com.selledex.doctor.R.id.dialog_schedule_tv_title);

        this.amView = (TextView) findViewById(com.selledex.doctor.R.id.dialog_schedule_tv_am);
        this.amReserve = (TextView) findViewById(com.selledex.doctor.R.id.dialog_schedule_tv_am_reserve);
        this.amAddress = (TextView) findViewById(com.selledex.doctor.R.id.dialog_schedule_tv_am_address);

        this.pmView = (TextView) findViewById(com.selledex.doctor.R.id.dialog_schedule_tv_pm);
        this.pmReserve = (TextView) findViewById(com.selledex.doctor.R.id.dialog_schedule_tv_pm_reserve);
        this.pmAddress = (TextView) findViewById(com.selledex.doctor.R.id.dialog_schedule_tv_pm_address);
    }

    public ScheduleDialog setListener(ScheduleListener listener) {
        this.listener = listener;
        return this;
    }

    public ScheduleDialog bind(ScheduleMonthDayBean schedule_bean) {
        this.scheduleBean = schedule_bean;
        title.setText(scheduleBean.title);
        // A missing half-day or an empty reservation_type shows the empty background, a
        // single-space address and the no-reservation text. A null reservation_type is not equal
        // to "" and takes the booked branch.
        if (scheduleBean.am == null || "".equals(scheduleBean.am.reservation_type)) {
            this.amView.setBackgroundResource(com.selledex.doctor.R.drawable.bg_dialog_schedule_nothing);
            this.amAddress.setText(" ");
            this.amReserve.setText(com.selledex.doctor.R.string.schedule_no_reserve);
        } else {
            // The booked branch sets only the texts and keeps whatever background the view already
            // has.
            this.amAddress.setText(scheduleBean.am.address_desc);
            this.amReserve.setText(scheduleBean.am.getReservationTypeDesc());
        }
        if (scheduleBean.pm == null || "".equals(scheduleBean.pm.reservation_type)) {
            this.pmView.setBackgroundResource(com.selledex.doctor.R.drawable.bg_dialog_schedule_nothing);
            this.pmAddress.setText(" ");
            this.pmReserve.setText(com.selledex.doctor.R.string.schedule_no_reserve);
        } else {
            this.pmAddress.setText(scheduleBean.pm.address_desc);
            this.pmReserve.setText(scheduleBean.pm.getReservationTypeDesc());
        }
        // Returns this so bind can be chained with setListener and show.
        return this;
    }

    @Override
    public void onClick(View v) {
        // In both cases dismiss is called before the listener. Clicks on any other view id are
        // ignored.
        switch (v.getId()) {
            case com.selledex.doctor.R.id.dialog_schedule_rl_close:
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case com.selledex.doctor.R.id.dialog_schedule_btn_detail:
                dismiss();
                if (listener != null && scheduleBean != null) {
                    listener.onDetail(scheduleBean.id);
                }
                break;
        }
    }
}
