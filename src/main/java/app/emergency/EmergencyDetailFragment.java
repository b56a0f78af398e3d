/*
 * Shows one emergency place (an office, hospital, clinic or other place) handed in through
 * newInstance. onCreateView copies its name, coordinates, phone, ID and address into fields and
 * views, picks a header icon by EmergencyType, and starts loading a static map image. The click
 * handler later reads those same fields: the phone button dials phoneNumber, the map and
 * navigation button open a geo intent built from pos_lat, pos_lon and titel, and the feedback
 * dialog sends emergencyID. The fragment is also the result listener for that feedback request,
 * and it sets the toolbar title on resume and clears it on pause.
 */
package app.emergency;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.requests.FeedbackRequest;
import app.tracking.SnackbarHelper;

import util.EventBus;

import listeners.ClickListener;

import com.bumptech.glide.Glide;

import app.protocol.BackendSettings;

import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import firstaid.EmergencyType;

import io.realm.RealmModel;

import java.util.ArrayList;

/**
 * Plays two listener roles: View.OnClickListener for its own buttons, and ClickListener, whose
 * onResult receives the outcome of the FeedbackRequest built with this fragment.
 */
public class EmergencyDetailFragment  extends Fragment  implements View.OnClickListener, ClickListener {

    public EmergencyDetailFragment() {
        new ArrayList<>();
    }

    /**
     * onCreateView reads both fields, so they must be set before the view is created. A null
     * emergency makes onCreateView trigger a back press instead of filling the view.
     */
    public static EmergencyDetailFragment newInstance(RealmModel emergency, EmergencyType type){
        EmergencyDetailFragment fragment = new EmergencyDetailFragment();
        fragment.emergency = emergency;
        fragment.type = type;
        return fragment;
    }

    public EmergencyType type;

    /**
     * Tested against Office, Hospital, Clinic and then Place, in that order; the first match
     * decides which getters fill the fields below.
     */
    public RealmModel emergency;

    public LinearLayout addressContainer;
    public LinearLayout phoneContainer;
    public LinearLayout webContainer;
    public LinearLayout descriptionContainer;
    public LinearLayout mapContainer;
    public ConstraintLayout errorFeedbackContainer;
    public View rootView;

    /**
     * These defaults stay in place when the place type is unknown: an empty phone number, -1.0
     * coordinates, a null ID and an empty title.
     */
    public String phoneNumber = "";
    public double pos_lat = -1.0;
    public double pos_lon = -1.0;
    public String emergencyID = null;
    public String titel = "";

    public TextView title;
    public ImageView headerIcon;
    public ImageView addToContactButton;
    public TextView addressView;
    public ImageView navButton;
    public TextView phoneView;
    public ImageView phoneButton;
    public ImageView mapImageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so emergency and type survive; they
        // are plain fields and are never written to a Bundle.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_emergency_detail, container, false);

        title = rootView.findViewById(R.id.emergency_detail_title);
        headerIcon = rootView.findViewById(R.id.emergency_detail_header_icon);
        addToContactButton = rootView.findViewById(R.id.emergency_detail_add_to_contact_btn);

        ConstraintLayout contactContainer = rootView.findViewById(R.id.emergency_contact_container);
        addressContainer = rootView.findViewById(R.id.emergency_address_container);
        addressView = rootView.findViewById(R.id.emergency_address);
        navButton = rootView.findViewById(R.id.emergency_detail_nav_btn);
        phoneContainer = rootView.findViewById(R.id.emergency_phone_container);
        phoneView = rootView.findViewById(R.id.emergency_phone);
        phoneButton = rootView.findViewById(R.id.emergency_detail_phone_btn);
        webContainer = rootView.findViewById(R.id.emergency_web_container);
        TextView webView = rootView.findViewById(R.id.emergency_web);
        mapContainer = rootView.findViewById(R.id.emergency_map_container);
        mapImageView = rootView.findViewById(R.id.emergency_map_imageview);
        descriptionContainer = rootView.findViewById(R.id.emergency_description_container);
        TextView descriptionView = rootView.findViewById(R.id.emergency_description);
        errorFeedbackContainer = rootView.findViewById(R.id.emergency_error_feedback_container);

        addToContactButton.setOnClickListener(this);
        navButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        errorFeedbackContainer.setOnClickListener(this);
        mapImageView.setOnClickListener(this);

        // The method still returns the inflated view even after asking the activity to go back.
        if (emergency == null) {
            getActivity().onBackPressed();
        } else {
            String addressLine;
            String address;
            String distance;
            String phone;
            if (emergency instanceof Office) {
                // getTitle is the office's cleaned name.
                titel = ((Office) emergency).getTitle().trim();
                addressLine = ((Office) emergency).getAddressLine();
                // The newline is added only when there is a street line, so the address never
                // starts with a blank line. For example, street S, zip Z and city C give "S\nZ C",
                // and an empty street line gives just "Z C".
                if (addressLine.length() > 0) {
                    addressLine += "\n";
                }
                pos_lat = ((Office) emergency).getLatitude();
                pos_lon = ((Office) emergency).getLongitude();
                address = addressLine + ((Office) emergency).getZipCode() + " " + ((Office) emergency).getCity();
                distance = ((Office) emergency).getDistance();
                phone = ((Office) emergency).getPhone();
                // The local phone only decides whether the phone row is shown; the phoneNumber
                // field is what the dial button later reads.
                phoneNumber = ((Office) emergency).getPhone();
                emergencyID = ((Office) emergency).getUuid();
            } else if (emergency instanceof Hospital) {
                titel = ((Hospital) emergency).getName();
                addressLine = ((Hospital) emergency).getAddressLine();
                if (addressLine.length() > 0) {
                    addressLine += "\n";
                }
                pos_lat = ((Hospital) emergency).getLatitude();
                pos_lon = ((Hospital) emergency).getLongitude();
                address = addressLine + ((Hospital) emergency).getZipCode() + " " + ((Hospital) emergency).getCity();
                distance = ((Hospital) emergency).getDistance();
                phone = ((Hospital) emergency).getPhone();
                phoneNumber = ((Hospital) emergency).getPhone();
                emergencyID = ((Hospital) emergency).getUuid();

            } else if (emergency instanceof Clinic) {
                titel = ((Clinic) emergency).getName();
                addressLine = ((Clinic) emergency).getAddressLine();
                if (addressLine.length() > 0) {
                    addressLine += "\n";
                }
                pos_lat = ((Clinic) emergency).getLatitude();
                pos_lon = ((Clinic) emergency).getLongitude();
                address = addressLine + ((Clinic) emergency).getZipCode() + " " + ((Clinic) emergency).getCity();
                distance = ((Clinic) emergency).getDistance();
                phone = ((Clinic) emergency).getPhone();
                phoneNumber = ((Clinic) emergency).getPhone();
                emergencyID = ((Clinic) emergency).getUuid();
            } else if (emergency instanceof Place) {
                titel = ((Place) emergency).getName();
                addressLine = ((Place) emergency).getAddressLine();
                if (addressLine.length() > 0) {
                    addressLine += "\n";
                }
                pos_lat = ((Place) emergency).getLatitude();
                pos_lon = ((Place) emergency).getLongitude();
                address = addressLine + ((Place) emergency).getZipCode() + " " + ((Place) emergency).getCity();
                distance = ((Place) emergency).getDistance();
                phone = ((Place) emergency).getPhone();
                phoneNumber = ((Place) emergency).getPhone();
                emergencyID = ((Place) emergency).getUuid();
            } else {
                // Unknown types leave emergencyID null and phoneNumber empty, and the -1.0
                // coordinates still feed the map and navigation.
                titel = "";
                pos_lat = -1.0;
                pos_lon = -1.0;
                address = "";
                distance = "";
                phone = "";
            }
            // Removes every occurrence of the text "null" anywhere in the title, then trims what
            // is left for display.
            titel = titel.replace("null", "");
            title.setText(titel.trim());
            // type must be non-null, because switching on a null enum throws NullPointerException.
            // Types without a case keep the layout's default icon.
            switch(type) {
                case PEDIATRIST: headerIcon.setImageResource(R.drawable.ic_doctor); break;
                case HOSPITAL: headerIcon.setImageResource(R.drawable.ic_hospital); break;
                case PHARMACY: headerIcon.setImageResource(R.drawable.ic_pharmacy); break;
                case SURGEON: headerIcon.setImageResource(R.drawable.ic_surgeon); break;
            }

            // The literal string "null" is treated the same as an empty phone, and both hide the
            // whole phone row.
            if ((phone.length() == 0) || (phone.equals("null"))) {
                phoneContainer.setVisibility(View.GONE);
            } else {
                phoneView.setText("Telefon: " + phone);
            }

            // The web and description rows are always hidden in this view; only the address, phone
            // and map rows can appear.
            webContainer.setVisibility(View.GONE);

            // distance in km, rounded; left unchanged if it is not a number
            try {
                // Math.round on a float returns an int, so "3.6" becomes "4" and "2.4" becomes
                // "2".
                distance = "" + Math.round(Float.parseFloat(distance));
            } catch (NumberFormatException e) {
                Log.e("SurgeryHolder", "NumberFormat: " + e);
            }

            // The address row needs both parts. For example, address "Z C" with distance "4" shows
            // "Z C\nEntfernung: 4 km", but an empty distance hides the row.
            if ((address.length() == 0) || (distance.length() == 0)) {
                addressContainer.setVisibility(View.GONE);
            } else {
                addressLine = address.trim() + "\nEntfernung: " + distance + " km";
                addressView.setText(addressLine);
            }


            // The map is centred on the stored coordinates with a marker at the same point, at
            // zoom 15 and size 512x300 with scale 2. For an unknown type this still uses
            // -1.0,-1.0.
            String mapurl = BackendSettings.mapImageUrl + "?center=" + pos_lat + ","
                    + pos_lon
                    + "&zoom=15&size=512x300&scale=2&sensor=false%22&markers=color:red|"
                    + pos_lat + "," + pos_lon;

            Log.d("MAPS", "loading image from:" + mapurl);
            // Glide loads the image asynchronously into mapImageView, and the listener is given
            // this fragment.
            Glide.with(getContext())
                    .load(mapurl)
                    .listener(new VisibilityImageCallback(EmergencyDetailFragment.this))
                    .into(mapImageView);

            descriptionContainer.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Clears the toolbar title and passes false; onResume restores the search tab title with true.
     */
    @Override
    public final void onPause() {
        super.onPause();

        App.instance.activity.setToolbarTitle("", false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the dialer or a map app, so the search tab
        // title comes back each time.
        App.instance.activity.setToolbarTitle(getString(R.string.tab_emergency_search), true);
    }

    @Override
    public final void onResult(boolean success) {
        if(success) {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_success);
        } else {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_failure);
        }
    }


    @Override
    public final void onClick(View v) {
        // Each case matches a view that onCreateView registered with this listener; any other id
        // is ignored.
        switch(v.getId()) {
            case R.id.emergency_detail_add_to_contact_btn:
                AlertDialog.Builder addContactAlertDialogBuilder = new AlertDialog.Builder(getContext());
                addContactAlertDialogBuilder.setMessage(R.string.emergency_search_add_to_contact_dialog_message);
                // Confirming hands the work to AddContactOnClickListener with this fragment;
                // cancelling just dismisses the dialog.
                addContactAlertDialogBuilder.setPositiveButton(R.string.alert_accept, new AddContactOnClickListener(this));
                addContactAlertDialogBuilder.setNegativeButton(R.string.alert_abort, new DismissOnClickListener());
                addContactAlertDialogBuilder.create().show();
                break;
            case R.id.emergency_detail_nav_btn:
                openNavigation();
                break;
            case R.id.emergency_detail_phone_btn:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // An empty phoneNumber opens it with "tel:" and no number.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
                break;
            case R.id.emergency_error_feedback_container:
                // The view is inflated with no parent because the dialog becomes its container;
                // the lint annotation covers that null root.
                @SuppressLint("InflateParams") View dialogViewFeedback = LayoutInflater.from(getContext()).inflate(R.layout.dialog_emergency_search_feedback, null);
                CheckBox addressCheckBox = dialogViewFeedback.findViewById(R.id.emergency_feedback_address_checkbox);
                CheckBox communicationCheckBox = dialogViewFeedback.findViewById(R.id.emergency_feedback_communication_checkbox);
                CheckBox identityCheckBox = dialogViewFeedback.findViewById(R.id.emergency_feedback_identity_checkbox);
                // The request is built before the dialog is shown. It carries emergencyID, which
                // is null for unknown types, and this fragment as the receiver of onResult.
                FeedbackRequest request = new FeedbackRequest(emergencyID, this);
                AlertDialog.Builder alertDialogFeedbackBuilder = new AlertDialog.Builder(getContext());
                // Puts the inflated checkbox layout into the dialog by writing it straight into
                // the builder's parameters.
                alertDialogFeedbackBuilder.P.mView = dialogViewFeedback;
                // The send button receives the three checkboxes, so their checked state can be
                // read when it is tapped.
                alertDialogFeedbackBuilder.setPositiveButton(R.string.emergency_search_feedback_dialog_send, new FeedbackOnClickListener(addressCheckBox, communicationCheckBox, identityCheckBox, request));
                alertDialogFeedbackBuilder.setNegativeButton(R.string.emergency_search_feedback_dialog_cancel, new DismissOnClickListener());
                alertDialogFeedbackBuilder.create().show();
                break;
            // Tapping the map image does the same as the navigation button.
            case R.id.emergency_map_imageview:
                openNavigation();
                break;
            default:
                break;
        }
    }

    /**
     * For example, position 52.5, 13.4 with title T gives "geo:52.5,13.4?q=52.5%2C13.4(T)&z=16".
     * Uri.encode escapes the comma and spaces but leaves the parentheses, which map apps that
     * follow the usual geo-URI q syntax show as the pin label.
     */
    public final void openNavigation() {
        String geoString = "geo:" + pos_lat + "," + pos_lon;
        String destinationString = pos_lat + "," + pos_lon + "(" + titel + ")";
        Uri gmmIntentUri = Uri.parse(geoString + "?q=" + Uri.encode(destinationString) + "&z=16");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        getActivity().startActivity(mapIntent);
    }
}
