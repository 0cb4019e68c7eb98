/*
 * Must be built after the camera driver is open: the constructor asks for the first frame at once,
 * and if none comes the state stays PREVIEW, where restart_preview does nothing, so decoding never
 * starts.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selledex.doctor.R;
import com.selledex.qrcode.CaptureActivity;

/**
 * STAND-IN for the decode part of the QR scanner library (its capture handler and decode thread),
 * which no registry serves: a small working replacement on zxing's core. It asks the camera for
 * preview frames, decodes each one on a decode thread inside the scan frame that CaptureActivity
 * gives (getCropLeft/Top/Width/Height, in the portrait view), and hands the text to
 * CaptureActivity.handleScanResult on the main thread. A frame without a code is dropped and the
 * next one is asked for. After a result nothing is decoded until R.id.restart_preview (sent when a
 * result dialog is closed) starts it again.
 */
public class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODED = 2;
    private static final int NOT_FOUND = 3;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final QRCodeReader reader = new QRCodeReader();
    private State state;

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        state = State.SUCCESS;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (state == State.DONE) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == DECODED) {
            state = State.SUCCESS;
            activity.handleScanResult((String) message.obj);
        } else if (message.what == NOT_FOUND && state == State.PREVIEW) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** On the decode thread: the landscape frame is turned to the portrait view and read in the scan frame. */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, activity.getCropLeft(),
                activity.getCropTop(), activity.getCropWidth(), activity.getCropHeight(), false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(DECODED, result.getText()).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(NOT_FOUND).sendToTarget();
        } finally {
            reader.reset();
        }
    }

    /**
     * Unlike zxing's capture handler, which only stops the preview and waits for the decode thread
     * without limit, this closes the camera driver itself and waits at most 500 ms.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().closeDriver();
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODED);
        removeMessages(NOT_FOUND);
        removeMessages(R.id.restart_preview);
    }
}
