// Stand-in for androidx.databinding.DataBindingComponent (AndroidX Data Binding): the marker type the
// bindings pass on; this app has no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
