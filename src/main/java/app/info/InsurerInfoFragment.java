/*
 * Shows an insurer information page whose texts and two app entries each open a link in a dialog.
 * onCreateView inflates the layout named by layoutId, looks up five text views and two layouts by
 * id and registers the fragment itself as their click listener. onClick maps the clicked id to a
 * link string and a tracking path, sends the path to TrackingBridge and then shows a LinkDialog
 * for the link. onResume and onPause set and clear the toolbar title on the app's current
 * activity, so the title shows only while the page is in the foreground.
 */
package app.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.tracking.TrackingBridge;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import dialogs.LinkDialog;

public class InsurerInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * General
     */
    public int layoutId = R.layout.fragment_information_barmer;
    /**
     * Holds the layout inflated in onCreateView; it is null before that call.
     */
    public View rootView;

    /**
     * Insurer texts
     */
    public TextView insurerInfoText;
    public TextView familyLinkText;
    public TextView bonusLinkText;
    public TextView healthStartText;
    public TextView advantagesText;

    /**
     * Service / Apps
     */
    public LinearLayout serviceAppLayout;
    public LinearLayout teleDoktorLayout;

    /**
     * Public and read in onCreateView, so a different layout can be set before the view is
     * created, as long as it contains all seven ids looked up there.
     */
    public InsurerInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(layoutId, container, false);

        insurerInfoText = rootView.findViewById(R.id.info_barmer_field_1_barmer_textview);
        familyLinkText = rootView.findViewById(R.id.info_barmer_field_2_link_1_family);
        bonusLinkText = rootView.findViewById(R.id.info_barmer_field_2_link_2_bonus);
        healthStartText = rootView.findViewById(R.id.info_barmer_field_4_health_start);
        advantagesText = rootView.findViewById(R.id.info_barmer_field_5_advantages);
        serviceAppLayout = rootView.findViewById(R.id.serviceAppLayout);
        teleDoktorLayout = rootView.findViewById(R.id.teleDoktorLayout);


        //Click listener
        insurerInfoText.setOnClickListener(this);
        // All seven views share this one listener; onClick tells them apart by view id.
        familyLinkText.setOnClickListener(this);
        bonusLinkText.setOnClickListener(this);
        healthStartText.setOnClickListener(this);
        advantagesText.setOnClickListener(this);
        serviceAppLayout.setOnClickListener(this);
        teleDoktorLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        App.instance.activity.setToolbarTitle("", false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // getString needs the fragment to be attached, which holds during onResume.
        App.instance.activity.setToolbarTitle(getString(R.string.tab_more), true);
    }

    @Override
    public void onClick(View view) {
        // The first field's link is the default, so an id outside the switch still opens a dialog
        // with that link, while info stays empty and no event is tracked.
        String link = App.instance.getString(R.string.info_barmer_field_1_barmer_link);
        String info = "";
        switch (view.getId()) {
            case R.id.info_barmer_field_1_barmer_textview:
                link = App.instance.getString(R.string.info_barmer_field_1_barmer_link);
                info = "mehr/infos_der_musterkasse/_musterkasse";
                break;
            case R.id.info_barmer_field_2_link_1_family:
                link = App.instance.getString(R.string.info_barmer_field_2_barmer_link_1_family);
                info = "mehr/infos_der_musterkasse/_musterkasse_familien";
                break;
            case R.id.info_barmer_field_2_link_2_bonus:
                link = App.instance.getString(R.string.info_barmer_field_2_barmer_link_2_bonus);
                info = "mehr/infos_der_musterkasse/_musterkasse_bonusprogramm";
                break;
            case R.id.info_barmer_field_4_health_start:
                link = App.instance.getString(R.string.info_barmer_field_4_barmer_link_children);
                info = "mehr/infos_der_musterkasse/_musterkasse_kinderthemenbereich";
                break;
            case R.id.info_barmer_field_5_advantages:
                link = App.instance.getString(R.string.info_barmer_field_5_barmer_link_advantages);
                info = "mehr/infos_der_musterkasse/_musterkasse_mitglied_werden";
                break;
            case R.id.serviceAppLayout:
                link = App.instance.getString(R.string.info_barmer_field_3_app_service_link);
                info = "mehr/infos_der_musterkasse/_service_app";
                break;
            case R.id.teleDoktorLayout:
                link = App.instance.getString(R.string.info_barmer_field_3_app_teledoktor_link);
                info = "mehr/infos_der_musterkasse/_teledotkor_app";
                break;
            default:
                break;
        }
        // tracking
        if(!info.equals("")) { TrackingBridge.trackEvent(info); }
        // link
        // A new dialog is built on the app's current activity for every click.
        LinkDialog linkDialog = new LinkDialog(App.instance.activity);
        linkDialog.link = link;
        linkDialog.show();
    }
}
