package unnamed;

import android.app.Application;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

/**
 * STAND-IN. The zxing camera driver of the QR scanner is not part of this project and a device camera
 * cannot be had here, so this plain stand-in only keeps the state CaptureActivity asks about: no
 * camera is opened, no preview frames are produced and nothing is ever decoded. openDriver accepts the
 * preview surface, getCameraResolution reports the screen in camera (landscape) orientation, and the
 * flash light is a flag.
 */
public class CameraManager {

    private static CameraManager cameraManager;

    private final Application application;
    private SurfaceHolder previewHolder;
    private boolean lightOn;

    private CameraManager(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(application);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) {
        previewHolder = holder;
    }

    public void closeDriver() {
        previewHolder = null;
        lightOn = false;
    }

    public boolean isOpen() {
        return previewHolder != null;
    }

    /**
     * 相机分辨率，横屏方向（x 为长边）
     */
    public Point getCameraResolution() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        return new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    public void openLight() {
        lightOn = true;
    }

    public void offLight() {
        lightOn = false;
    }

    public boolean isLightOn() {
        return lightOn;
    }
}
