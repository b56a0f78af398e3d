// Stand-in for androidx.core.app.RemoteInput (AndroidX Core), named AreaSpinnerListener in this code,
// which only declares arrays of it.
package compat;

/** A reply field of a notification action. */
public final class AreaSpinnerListener {
}
