/*
 * Contract for a view model that exposes only an observable title.
 */
package unnamed;

/**
 * Presenter of a plain title header.
 */
public interface TitleProvider extends PropertyObservable {
    ObservableValue<String> getTitle();
}
