package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selledex.doctor.R;
import com.selledex.qrcode.CaptureActivity;

/**
 * STAND-IN for the zxing decode handler of the QR scanner. With the stand-in CameraManager there are
 * no preview frames, so nothing is decoded and no result is ever handed to
 * CaptureActivity.handleScanResult; the handler only keeps the scanner state: R.id.restart_preview
 * (sent after a result dialog is closed) puts it back to previewing.
 */
public class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, DONE
    }

    private State state;

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        state = State.PREVIEW;
    }

    @Override
    public void handleMessage(Message message) {
        if (state == State.DONE) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            state = State.PREVIEW;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().closeDriver();
        removeMessages(R.id.restart_preview);
    }
}
