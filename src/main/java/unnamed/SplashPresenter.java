package unnamed;

/**
 * Presenter of activity_splash. The layout binds no member of it; the binding only keeps it.
 */
public interface SplashPresenter extends PropertyObservable {
}
