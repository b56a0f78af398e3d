// Stand-in for androidx.lifecycle.LifecycleOwner (AndroidX Lifecycle): only the members this app calls.
package androidx.lifecycle;

/** Something with an Android lifecycle, such as an activity. */
public interface LifecycleOwner {

    Lifecycle getLifecycle();
}
