/*
 * Shows the privacy screen and turns two text views into HTML, linking phone numbers in one and
 * mail addresses in the other. A tap on the tracking section opens a two-entry site chooser.
 * onResume sets the toolbar title and onPause clears it, so the title shows only while this screen
 * is in front.
 */
package app.privacy;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.text.HtmlFormatter;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

public class PrivacyFragment extends Fragment
{
	public View rootView;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		rootView = inflater.inflate( R.layout.fragment_privacy, container, false );

		rootView.findViewById( R.id.privacy_tracking_content ).setOnClickListener( new View.OnClickListener()
		{
			@Override public void onClick( View v )
			{
				String[] listItems = new String[] { "Econda", "Widerruf" };

				AlertDialog.Builder builder = new AlertDialog.Builder( PrivacyFragment.this.getActivity() );
				// Filling the builder's params directly does what setTitle and setItems would; a
				// tapped entry reaches OpenLinkListener with its index, 0 or 1.
				AlertController.AlertParams params = builder.P;
				params.mTitle = "Welche Webseite wollen Sie besuchen?";
				params.mItems = listItems;
				params.mOnClickListener = new OpenLinkListener();
				builder.setNegativeButton( R.string.alert_abort, new DismissListener() );
				builder.show();
			}
		} );

		TextView privacyAddressTextView = rootView.findViewById( R.id.privacyAddressTextView );
		// Newlines become <br> because HTML parsing treats line breaks as plain spaces.
		String text = privacyAddressTextView.getText().toString().replaceAll( "\n", "<br>" );
		// Above API 23 the text goes through HtmlFormatter; older releases use the single-argument
		// Html.fromHtml.
		if( Build.VERSION.SDK_INT > Build.VERSION_CODES.M ) {
			privacyAddressTextView.setText( HtmlFormatter.fromHtml( text ) );
		}
		else {
			privacyAddressTextView.setText( Html.fromHtml( text ) );
		}
		Linkify.addLinks( privacyAddressTextView, Linkify.PHONE_NUMBERS );

		TextView privacy_barmer_responsible_phone = rootView.findViewById( R.id.privacy_barmer_responsible_phone );
		// This text keeps its newlines as they are, and only its mail addresses get linked.
		text = privacy_barmer_responsible_phone.getText().toString();
		if( Build.VERSION.SDK_INT > Build.VERSION_CODES.M ) {
			privacy_barmer_responsible_phone.setText( HtmlFormatter.fromHtml( text ) );
		}
		else {
			privacy_barmer_responsible_phone.setText( Html.fromHtml( text ) );
		}
		Linkify.addLinks( privacy_barmer_responsible_phone, Linkify.EMAIL_ADDRESSES );

		return rootView;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}

	// shows the toolbar title
	@Override
	public void onResume()
	{
		// mCalled is set directly in place of calling the super method, and the fragment manager
		// checks this flag after the callback.
		mCalled = true;
		App.instance.activity.setToolbarTitle( getString( R.string.tab_more ), true );
	}

	// clears the toolbar title
	@Override
	public void onPause()
	{
		mCalled = true;
		App.instance.activity.setToolbarTitle( "", false );
	}
}
