/*
 * Handles the search hint dialog's button: a ticked checkbox stores showAgain as false in the
 * given preferences, which SearchListFragment reads to stop showing the dialog.
 */
package app.emergency;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

public final class DontShowAgainListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final SharedPreferences preferences;

    public DontShowAgainListener(CheckBox checkBox, SharedPreferences preferences) {
        this.checkBox = checkBox;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (checkBox.isChecked()) {
            preferences.edit().putBoolean("showAgain", false).apply();
        }
        // Dismisses whether or not the box was ticked.
        dialog.dismiss();
    }
}
