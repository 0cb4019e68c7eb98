package android.databinding;

/**
 * The component that data binding hands to every binding. This app declares no instance binding
 * adapters, so the component has no getters; the app's bindings use unnamed.DataBindingComponent,
 * which extends this one.
 */
public interface DataBindingComponent {
}
