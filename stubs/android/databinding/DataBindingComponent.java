package android.databinding;

/**
 * Stand-in for the data binding compiler's DataBindingComponent (generated per app by the 3.x
 * build, which is not run here): the instance binding adapters a binding is given. The app's
 * adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
