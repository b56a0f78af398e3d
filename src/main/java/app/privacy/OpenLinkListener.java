/*
 * Opens a web page for the list entry picked in a dialog: index 1 reads its address from a string
 * resource, and any other index uses a fixed address.
 */
package app.privacy;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.util.Log;

import app.core.LinkLauncher;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

public final class OpenLinkListener implements DialogInterface.OnClickListener
{
	@Override public void onClick( DialogInterface dialog, int which )
	{
		final String link;
		if( which == 1 ) {
			link = App.instance.getString( R.string.privacy_tracking_econda_link );
		}
		else {
			link = "https://www.econda.de";
		}
		try {
			LinkLauncher launcher = new LinkLauncher( App.instance.activity );
			launcher.url = link;
			launcher.launch();
		}
		catch( ActivityNotFoundException e ) {
			Log.e( "Privacy", "DeliveryBoy Send Mail" + e );
		}
	}
}
