// Stand-in for androidx.core.app.RemoteInput (AndroidX Core), which the code only declares arrays of.
package androidx.core.app;

/** A reply field of a notification action. */
public final class RemoteInput {
}
