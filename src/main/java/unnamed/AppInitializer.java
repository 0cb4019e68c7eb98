/*
 * Holds one shared AppInitializer with the Application given when it is first created; init has an
 * empty body.
 */
package unnamed;

import android.app.Application;

public class AppInitializer {
    private Application application;

    private static AppInitializer instance = null;

    private AppInitializer() {
    }

    /**
     * Once created, later calls return the same instance and ignore their argument.
     */
    public static AppInitializer getInstance(Application application) {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                instance = new AppInitializer();
                instance.application = application;
            }
        }
        return instance;
    }

    public void init() {
    }
}
