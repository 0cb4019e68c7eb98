package unnamed;

/**
 * Presenter of a main tab's title bar.
 */
public interface MenuTabViewModel extends PropertyObservable {
    ObservableValue<String> getTitle();
}
