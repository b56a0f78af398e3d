// Stand-in for androidx.lifecycle.LifecycleObserver (AndroidX Lifecycle): the marker type observers share.
package androidx.lifecycle;

/** Marks a class that watches a Lifecycle; see LifecycleEventObserver. */
public interface LifecycleObserver {
}
