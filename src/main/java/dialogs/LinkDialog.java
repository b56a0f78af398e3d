/*
 * Builds and shows a confirmation alert for the link field, which callers must set before show().
 * The dialog message embeds the link through the string's format argument.
 */
package dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.core.LinkLauncher;
import de.telsafen.barmer.kindernotfall.R;

/**
 * Asks before a link leaves the app: on confirm the link opens in the browser, on abort nothing
 * happens.
 */
public final class LinkDialog {
    public final Activity activity;
    public String link;

    public LinkDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.link_dialog_title)
                .setMessage(activity.getString(R.string.link_dialog_message, link))
                .setNegativeButton(R.string.alert_abort, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.alert_accept, (dialog, which) -> {
                    // The link field is read again when the button is tapped, so the URL opened is
                    // the field's value at that moment. A new LinkLauncher is made for each tap.
                    LinkLauncher launcher = new LinkLauncher(activity);
                    launcher.url = link;
                    try {
                        launcher.launch();
                    } catch (ActivityNotFoundException e) {
                        Log.e("LinkDialog", "no app for " + link, e);
                    }
                })
                .show();
    }
}
