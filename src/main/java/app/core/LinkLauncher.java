/*
 * Wraps a view intent: url must be set before launch, which parses it and starts the activity from
 * the stored activity.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web link in the browser straight away. launch throws ActivityNotFoundException when no
 * app can show it.
 */
public final class LinkLauncher {
    public final Activity activity;
    public String url;

    public LinkLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
