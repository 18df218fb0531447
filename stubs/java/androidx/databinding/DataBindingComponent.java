// Stand-in for the data-binding runtime (not served by the registry): the component type that the
// data-binding compiler would generate to carry an app's own binding adapters. The app has none,
// so it is empty and the bindings get null for it.
package androidx.databinding;

public interface DataBindingComponent {
}
