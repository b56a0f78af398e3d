// Stand-in for androidx.databinding.DataBindingComponent (AndroidX Data Binding): the component
// type the generated bindings pass along; this app's bindings use none.
package androidx.databinding;

public interface DataBindingComponent {
}
