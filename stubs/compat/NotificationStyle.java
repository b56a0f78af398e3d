// Stand-in for androidx.core.app.NotificationCompat.Style (AndroidX Core): only the members this app
// calls (builder = mBuilder).
package compat;

/** A rich notification style, linked to the builder that applies it. */
public abstract class NotificationStyle {

    public NotificationBuilder builder;
}
