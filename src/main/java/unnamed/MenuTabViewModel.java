/*
 * Redeclares getTitle as an observable string for the tab's title bar.
 */
package unnamed;

/**
 * Presenter of a main tab's title bar (titlebar_simple, bound as a TitleProvider).
 */
public interface MenuTabViewModel extends TitleProvider {
    ObservableValue<String> getTitle();
}
