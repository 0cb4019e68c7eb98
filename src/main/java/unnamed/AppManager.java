/*
 * Holds a single lazily created instance whose public latitude and longitude come from the
 * system's last-known fixes. The constructor reads them once, and getLocation reads them again
 * before returning an immutable Location copy. exitApp stops MsgService and then closes the app's
 * tasks. Both paths use GMApplication.appContext, which must be set first.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.selledex.base.GMApplication;
import com.selledex.doctor.push.MsgService;

/**
 * 应用管理：当前位置（请求参数 lat/lng 用）和退出应用。
 */
public class AppManager {

    private static AppManager instance;

    /**
     * 0 until a location is known, which is what the requests send then.
     */
    public double latitude;
    public double longitude;

    private AppManager() {
        // The first getInstance call therefore reads a location before it returns.
        updateLocation();
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * The newest last-known location, read again on each call.
     */
    public static Location getLocation() {
        AppManager manager = getInstance();
        manager.updateLocation();
        return new Location(manager.latitude, manager.longitude);
    }

    /**
     * Takes the newer of the network and GPS last-known fixes. Without a location permission the
     * previous values are kept.
     */
    private void updateLocation() {
        Context context = GMApplication.appContext;
        // Either the fine or the coarse permission is enough to go on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        android.location.Location best = null;
        try {
            // Only enabled providers are asked; a provider with no cached fix returns null and is
            // skipped.
            for (String provider : locationManager.getProviders(true)) {
                android.location.Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the larger timestamp: a network fix at 5000 ms and a GPS fix
                // at 8000 ms give the GPS fix. On equal times the provider listed first stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A fix found before the exception is still used below.
            e.printStackTrace();
        }
        if (best != null) {
            latitude = best.getLatitude();
            longitude = best.getLongitude();
        }
    }

    /**
     * Stops the message service and closes every task of the app.
     */
    public void exitApp() {
        Context context = GMApplication.appContext;
        context.stopService(new Intent(context, MsgService.class));
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // getAppTasks lists only this app's tasks; finishAndRemoveTask finishes each task's
            // activities and also drops the task from the recent tasks list.
            for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }

    /**
     * Snapshot of one reading; its fields are final, so later updates to the manager leave it
     * unchanged.
     */
    public static class Location {
        public final double lat;
        public final double lng;

        public Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
