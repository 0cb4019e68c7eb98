package unnamed;

/**
 * The component type the app's bindings and DataBinderMapperImpl take; it is the data binding
 * library's component, so bindings pass it on to ViewDataBinding unchanged.
 */
public interface DataBindingComponent extends android.databinding.DataBindingComponent {
}
