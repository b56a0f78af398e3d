package app.firstaid4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEvents;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import util.EventBus;

/**
 * First aid overview with buttons to the symptoms, general and childhood diseases pages.
 */
public class FirstAidFragment extends Fragment implements View.OnClickListener {

    /**
     * defines the view of this fragment
     */
    public View rootView;
    /**
     * button that routes to the symptoms screen
     */
    public View symptomsButton;
    /**
     * button that routes to the general first aid screen
     */
    public View generalButton;
    /**
     * button that routes to the "childhood diseases" screen
     */
    public View childhoodDiseasesButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_first_aid, root, false);
        symptomsButton = rootView.findViewById(R.id.first_aid_symptome_btn);
        generalButton = rootView.findViewById(R.id.first_aid_general_btn);
        childhoodDiseasesButton = rootView.findViewById(R.id.first_aid_childhood_diseases_btn);
        // One listener serves all three buttons, and onClick tells them apart by view id.
        symptomsButton.setOnClickListener(this);
        generalButton.setOnClickListener(this);
        childhoodDiseasesButton.setOnClickListener(this);
        return rootView;
    }

    /*
    sets up the title and measures texts for accessibility when it is active
     */
    @Override
    public final void onViewCreated(View view) {
        // Only with accessibility on does the title get a hint and the measures text get replaced;
        // otherwise both keep their layout values. This uses rootView, so onCreateView must have
        // run first.
        if (EventBus.isAccessibilityEnabled(getContext())) {
            TextView titleView = rootView.findViewById(R.id.firstAidTitle);
            titleView.setHint(R.string.accessibility_title_text_suffix);
            // hand the title on after a short delay
            rootView.postDelayed(new HintRunnable(this, titleView), 200);
            TextView measuresText = rootView.findViewById(R.id.measuresText);
            measuresText.setText(R.string.a11y_first_aid_general_title);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param v The button view that has been clicked
     */
    @Override
    public final void onClick(View v) {
        // Ids not listed are ignored. Each button opens the page from AnalyticsEvents.createPage
        // with its own number.
        switch (v.getId()) {
            case R.id.first_aid_symptome_btn:
                App.instance.activity.showFragment(AnalyticsEvents.createPage(6), true);
                break;
            case R.id.first_aid_general_btn:
                App.instance.activity.showFragment(AnalyticsEvents.createPage(14), true);
                break;
            case R.id.first_aid_childhood_diseases_btn:
                App.instance.activity.showFragment(AnalyticsEvents.createPage(24), true);
                break;
        }
    }
}
