// Stand-in for androidx.core.app.NotificationCompat.Extender (AndroidX Core), which this code only
// keeps in a list.
package compat;

/** Adds its own fields to a notification builder. */
public interface NotificationExtender {
}
