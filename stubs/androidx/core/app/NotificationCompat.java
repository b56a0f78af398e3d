// Stand-in for androidx.core.app.NotificationCompat (AndroidX Core): only its Style (builder =
// mBuilder) and Extender, which compat.NotificationBuilder (its Builder) keeps.
package androidx.core.app;

import compat.NotificationBuilder;

public final class NotificationCompat {

    private NotificationCompat() {
    }

    /** A rich notification style, linked to the builder that applies it. */
    public abstract static class Style {

        public NotificationBuilder builder;
    }

    /** Adds its own fields to a notification builder; this code only keeps it in a list. */
    public interface Extender {
    }
}
