/*
 * Unlike a device camera driver, openDriver keeps the holder only to mark the driver open and
 * shows no preview on it; with no picture named it opens without error yet sends no frames.
 */
package unnamed;

import android.app.Application;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * STAND-IN. The zxing camera driver of the QR scanner is not part of this project and a device camera
 * cannot be had here, so this plain stand-in only plays the camera: it is pointed at a picture file
 * named by the system property "camera.picture" and gives that picture as its preview frames. Unset,
 * it gives no frames. A frame is the picture fitted into the portrait preview, as luminance bytes in
 * the camera's landscape orientation (the sensor lies across a portrait phone), one frame per
 * requestPreviewFrame, at most ten a second. getCameraResolution reports the screen in camera
 * (landscape) orientation, and the flash light is a flag.
 */
public class CameraManager {

    private static final String PICTURE_PROPERTY = "camera.picture";
    private static final long FRAME_INTERVAL_MS = 100;

    private static CameraManager cameraManager;

    private final Application application;
    private SurfaceHolder previewHolder;
    private boolean lightOn;
    private byte[] frame;
    private HandlerThread previewThread;
    private Handler previewHandler;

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

    public void openDriver(SurfaceHolder holder) throws IOException {
        closeDriver();
        previewHolder = holder;
        String picture = System.getProperty(PICTURE_PROPERTY);
        if (picture != null && !picture.isEmpty()) {
            BufferedImage image = ImageIO.read(new File(picture));
            if (image == null) {
                throw new IOException("not a picture: " + picture);
            }
            frame = frameOf(image);
            previewThread = new HandlerThread("camera-preview");
            previewThread.start();
            previewHandler = new Handler(previewThread.getLooper());
        }
    }

    public void closeDriver() {
        previewHolder = null;
        lightOn = false;
        frame = null;
        if (previewThread != null) {
            previewThread.quit();
            previewThread = null;
            previewHandler = null;
        }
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

    /**
     * The next preview frame goes to the handler as the message: arg1 its width, arg2 its height,
     * obj its luminance bytes. Nothing comes while the camera gives no frames.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        final Handler preview = previewHandler;
        final byte[] data = frame;
        if (preview == null || data == null) {
            return;
        }
        final Point size = getCameraResolution();
        preview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                handler.obtainMessage(message, size.x, size.y, data).sendToTarget();
            }
        });
    }

    /** The picture fitted into the portrait preview on white, turned to the sensor's landscape rows. */
    private byte[] frameOf(BufferedImage picture) {
        Point size = getCameraResolution();
        int viewWidth = size.y, viewHeight = size.x;
        BufferedImage view = new BufferedImage(viewWidth, viewHeight, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = view.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, viewWidth, viewHeight);
        double scale = Math.min((double) viewWidth / picture.getWidth(), (double) viewHeight / picture.getHeight());
        int width = (int) (picture.getWidth() * scale), height = (int) (picture.getHeight() * scale);
        g.drawImage(picture, (viewWidth - width) / 2, (viewHeight - height) / 2, width, height, null);
        g.dispose();
        byte[] data = new byte[size.x * size.y];
        for (int y = 0; y < size.y; y++) {
            for (int x = 0; x < size.x; x++) {
                data[x + y * size.x] = (byte) view.getRaster().getSample(viewWidth - 1 - y, x, 0);
            }
        }
        return data;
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
