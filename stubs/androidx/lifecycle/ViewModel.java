// Stand-in for androidx.lifecycle.ViewModel (AndroidX Lifecycle): the base type only; the app creates
// its view models directly and calls no member of it.
package androidx.lifecycle;

/**
 * This stub has no members, unlike the AndroidX class, which has onCleared.
 */
public abstract class ViewModel {
}
