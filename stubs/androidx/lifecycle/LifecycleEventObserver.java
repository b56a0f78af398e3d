// Stand-in for androidx.lifecycle.LifecycleEventObserver (AndroidX Lifecycle): only the members this app calls.
package androidx.lifecycle;

/** Receives every lifecycle event of the owner it is added to. */
public interface LifecycleEventObserver extends LifecycleObserver {

    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
