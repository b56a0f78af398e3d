/*
 * Opens the phone dialer prefilled with a number when a view is clicked; ACTION_DIAL only shows
 * the number, and the user still starts the call.
 */
package app.emergency;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.telsafen.barmer.kindernotfall.App;

public final class DialClickListener implements View.OnClickListener {
    public final String phoneNumber;

    @Override
    public final void onClick(View v) {
        // Null or empty numbers do nothing; otherwise "12345" becomes the URI tel:12345.
        if (phoneNumber != null && !phoneNumber.equals("")) {
            StringBuilder sb = new StringBuilder("tel:");
            sb.append(phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(sb.toString()));
            App.instance.activity.startActivity(intent);
        }
    }

    public DialClickListener(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
