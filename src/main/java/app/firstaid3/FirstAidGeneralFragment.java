/*
 * Shows a vertical list of general first-aid topics and adjusts the shared toolbar and the
 * accessibility focus around it. onCreateView inflates the layout, builds nine FirstAidItem
 * entries from string and drawable resources and gives them to a FirstAidAdapter. onResume and
 * onPause set and clear the toolbar title through App.instance.activity. When accessibility is on,
 * onViewCreated gives the header a new title and posts a delayed FocusHeaderRunnable.
 */
package app.firstaid3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import adapter.FirstAidAdapter;

import firstaid.FirstAidItem;

import java.util.ArrayList;

import util.EventBus;

public class FirstAidGeneralFragment extends Fragment {

    /**
     * Set in onCreateView and read again in onViewCreated to find the header, so onCreateView must
     * run first.
     */
    public View rootView;

    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_first_aid_general_overview, container,
                false);

        recyclerView = rootView.findViewById(R.id.first_aid_general_overview_recylcerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Items are added in this order. The leading number of each item is passed to FirstAidItem
        // as written, and two entries share the ic_stable_position drawable.
        ArrayList<FirstAidItem> firstAidItemArrayList = new ArrayList<>();


        String revitalization = getString(R.string.first_aid_general_hwl);
        firstAidItemArrayList.add(new FirstAidItem(18, revitalization,
                R.drawable.ic_reanimation_v1));

        String armSling = getString(R.string.first_aid_general_armtragetuch);
        firstAidItemArrayList.add(new FirstAidItem(15, armSling, R.drawable.ic_sling));


        String pressureBandage = getString(R.string.first_aid_general_druckverband);
        firstAidItemArrayList.add(new FirstAidItem(16, pressureBandage, R.drawable.ic_bandage));

        String foreignObject = getString(R.string.first_aid_general_fremdkoerper);
        firstAidItemArrayList.add(new FirstAidItem(17, foreignObject, R.drawable.ic_respiratory));


        String positionsOverview = getString(R.string.first_aid_general_lagerung);
        firstAidItemArrayList.add(new FirstAidItem(19, positionsOverview, R.drawable.ic_stable_position));

        String checkChild = getString(R.string.first_aid_general_pruefen);
        firstAidItemArrayList.add(new FirstAidItem(20, checkChild, R.drawable.ic_measure_see));


        String rautekGrip = getString(R.string.first_aid_general_retten);
        firstAidItemArrayList.add(new FirstAidItem(21, rautekGrip, R.drawable.ic_rescue));


        String recoveryPosition = getString(R.string.first_aid_general_seitenlage);
        firstAidItemArrayList.add(new FirstAidItem(22, recoveryPosition, R.drawable.ic_stable_position));

        String emergencyProcedure = getString(R.string.first_aid_general_vorgehen);
        firstAidItemArrayList.add(new FirstAidItem(23, emergencyProcedure,
                R.drawable.ic_measure_protect));


        FirstAidAdapter rcAdapter = new FirstAidAdapter(firstAidItemArrayList);
        recyclerView.setAdapter(rcAdapter);

        return rootView;
    }

    /**
     * Setting mCalled satisfies the fragment framework's check that the lifecycle method reached
     * its base class, which otherwise throws. Clearing the title here pairs with onResume, so the
     * first-aid title shows only while this fragment is resumed.
     */
    @Override
    public final void onPause() {
        mCalled = true;
        App.instance.activity.setToolbarTitle("", false);
    }

    /**
     * Like onPause, this sets mCalled itself. App.instance.activity must be non-null here or the
     * call throws.
     */
    @Override
    public final void onResume() {
        mCalled = true;
        App.instance.activity.setToolbarTitle(getString(R.string.tab_first_aid), true);
    }

    @Override
    public final void onViewCreated(final View view) {
        // The header gets a spoken title, a suffix hint and delayed focus only when accessibility
        // is enabled. Otherwise the view is left as inflated.
        if (EventBus.isAccessibilityEnabled(getContext())) {
            TextView headerTextView = rootView.findViewById(R.id.headerTextView);
            headerTextView.setText(R.string.a11y_first_aid_general_title);
            headerTextView.setHint(R.string.accessibility_title_text_suffix);
            // The focus call is delayed by 200 ms, so the runnable checks fragment.getContext() again
            // before acting, since the state may change in the meantime.
            rootView.postDelayed(new FocusHeaderRunnable(this,headerTextView), 200);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
