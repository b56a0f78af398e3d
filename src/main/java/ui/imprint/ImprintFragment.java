/*
 * Imprint screen listing contact entries, legal texts and build information. onCreateView binds
 * the text views. For each link view it takes the markup text from the layout, renders it as HTML
 * and linkifies it by content, then fills the device info view with a version and the build date.
 * All link views route clicks to onClick, which maps view ids to a mail chooser, a dialer chooser
 * or a browser chooser, using values from string resources. onResume sets the toolbar title and
 * onPause clears it again.
 */
package ui.imprint;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import build.BuildInfo;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import app.text.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the imprint with contact links and build information.
 */
public class ImprintFragment extends Fragment implements View.OnClickListener {
    public View rootView;

    public TextView insurerEmailView;
    public TextView insurerPhoneView;
    public TextView operatorEmailView;
    public TextView operatorPhoneView;
    public TextView developerEmailView;
    public TextView developerPhoneView;
    public TextView developerWebView;
    /**
     * Kept out of the link list below, so it gets no HTML rendering, no linkification and no click
     * listener.
     */
    public TextView deviceInfoView;
    public TextView disclaimerView;
    public TextView ombudView;
    public TextView taxView;
    public TextView clubView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_imprint, container, false);

        // Get all views
        insurerEmailView = rootView.findViewById(R.id.imprint_barmer_email);
        insurerPhoneView = rootView.findViewById(R.id.imprint_barmer_phone);
        operatorEmailView = rootView.findViewById(R.id.imprint_juh_email);
        operatorPhoneView = rootView.findViewById(R.id.imprint_juh_phone);
        developerEmailView = rootView.findViewById(R.id.imprint_developer_email);
        developerPhoneView = rootView.findViewById(R.id.imprint_developer_phone);
        developerWebView = rootView.findViewById(R.id.imprint_developer_web);
        deviceInfoView = rootView.findViewById(R.id.imprint_developer_device_infos);
        disclaimerView = rootView.findViewById(R.id.imprint_disclaimer);
        ombudView = rootView.findViewById(R.id.ombudTextView);
        taxView = rootView.findViewById(R.id.taxTextView);
        clubView = rootView.findViewById(R.id.clubTextView);

        // Add them all to the list for looping
        List<TextView> linkViews = new ArrayList<>();
        linkViews.add(insurerEmailView);
        linkViews.add(insurerPhoneView);
        linkViews.add(operatorEmailView);
        linkViews.add(operatorPhoneView);
        linkViews.add(developerEmailView);
        linkViews.add(developerPhoneView);
        linkViews.add(developerWebView);
        linkViews.add(disclaimerView);
        linkViews.add(ombudView);
        linkViews.add(taxView);
        linkViews.add(clubView);

        // Loop through all link views to render their HTML text and linkify them
        for (int i = 0; i < linkViews.size(); i++) {
            TextView link = linkViews.get(i);
            link.setOnClickListener(this);
            // The layout text is read before it is replaced, so the raw markup from the layout is
            // both parsed as HTML and tested for link markers.
            String contentText = link.getText().toString();

            // Set text as HTML
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                link.setText(HtmlFormatter.fromHtml(contentText));
            } else {
                link.setText(Html.fromHtml(contentText));
            }

            // Linkify links
            String text = contentText.toLowerCase(Locale.getDefault());
            if (text.contains("+49") || text.contains("@")) {
                Linkify.addLinks(link, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            } else {
                Linkify.addLinks(link, Linkify.WEB_URLS);
            }
        }

        // The version is a fixed string here, not read from the package; only the build date comes
        // from BuildInfo.
        String infoText = "App-Version: 1.2.6\n";
        infoText += "Build-Datum: " + BuildInfo.buildDate;
        deviceInfoView.setText(infoText);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the title set in onResume(); the two calls must stay paired.
        App.instance.activity.setToolbarTitle("", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.instance.activity.setToolbarTitle(getString(R.string.tab_more), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Email and phone cases pass the matching value string resource to the helpers below, the
        // two web cases open a browser chooser, and any other id does nothing.
        switch (v.getId()) {
            case R.id.imprint_barmer_email:
                sendEmail(getString(R.string.imprint_barmer_email_value));
                break;
            case R.id.imprint_barmer_phone:
                makePhoneCall(getString(R.string.imprint_barmer_phone_value));
                break;
            case R.id.imprint_juh_email:
                sendEmail(getString(R.string.imprint_juh_email_value));
                break;
            case R.id.imprint_juh_phone:
                makePhoneCall(getString(R.string.imprint_juh_phone_value));
                break;
            case R.id.imprint_developer_email:
                sendEmail(getString(R.string.imprint_developer_email_value));
                break;
            case R.id.imprint_developer_phone:
                makePhoneCall(getString(R.string.imprint_developer_phone_value));
                break;
            case R.id.imprint_developer_web:
                String url = getString(R.string.imprint_developer_web_value);
                if (!url.contains("http://") && !url.contains("https://")) {
                    url = "http://" + url;
                }
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(webpage);
                getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_choose_web)));
                break;
            case R.id.imprint_disclaimer:
            // url, webpage and intent were declared in the previous case and are reused here,
            // since all cases of a switch share one scope.
            url = getString(R.string.imprint_disclaimer_url);
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }
            webpage = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(webpage);
            getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_choose_web)));
            break;
            default:
                break;
        }
    }

    /**
     * Open the phone dialer with the given number to make a call.
     * @param number to call
     */
    public void makePhoneCall(String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            // Wrapped in a chooser so the user picks the dialing app; if no activity can handle
            // it, the exception is logged under the tag Imprint instead of propagating.
            getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_choose_call)));
        } catch (ActivityNotFoundException e) {
            Log.e("Imprint", "makePhoneCall: " + e);
        }
    }

    /**
     * Opens a chooser for apps that handle message/rfc822 sends, prefilled with the given
     * recipient; a null address leaves the recipient list out.
     */
    public void sendEmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        if (email != null) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        emailIntent.setType("message/rfc822");
        getActivity().startActivity(Intent.createChooser(emailIntent, getString(R.string.dialog_choose_mail)));
    }
}
