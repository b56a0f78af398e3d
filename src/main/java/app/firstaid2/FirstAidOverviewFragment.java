/*
 * Shows a header and a vertical list of seven first-aid entries whose titles, icons and numeric
 * values are fixed in code. onCreateView inflates the layout and fills the header from resources.
 * It then builds a list of FirstAidItem objects and hands it to FirstAidAdapter, which renders the
 * rows. onResume and onPause set and clear the title on the shared activity toolbar, so the title
 * appears only while this fragment is resumed.
 */
package app.firstaid2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import adapter.FirstAidAdapter;
import firstaid.FirstAidItem;

import java.util.ArrayList;

public class FirstAidOverviewFragment extends Fragment {

    public View rootView;

    public TextView headerTitleView;
    public ImageView headerImageView;

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_first_aid_general_overview, container, false);

        headerTitleView = rootView.findViewById(R.id.headerTextView);
        headerTitleView.setText(R.string.first_aid_kinderkrankheiten_title);

        headerImageView = rootView.findViewById(R.id.headerImageView);
        headerImageView.setImageResource(R.drawable.ic_kinderkrankheiten_white);

        recyclerView = rootView.findViewById(R.id.first_aid_general_overview_recylcerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each item gets an int first argument, a localized title read with getString and an icon
        // drawable. The list handed to the adapter keeps the add order (first arguments 27, 31,
        // 26, 25, 28, 30, 29), which is not sorted by that number.
        ArrayList<FirstAidItem> firstAidItems = new ArrayList<>();

        // getString needs the fragment to be attached to a context, which holds while onCreateView
        // runs.
        String threeDaysFever = getString(R.string.first_aid_kinderkrankheiten_3_tage_fieber);
        firstAidItems.add(new FirstAidItem(27, threeDaysFever, R.drawable.ic_3_tage_fieber));

        String whoopingCough = getString(R.string.first_aid_kinderkrankheiten_keuchhusten);
        firstAidItems.add(new FirstAidItem(31, whoopingCough, R.drawable.ic_keuchhusten));

        String measles = getString(R.string.first_aid_kinderkrankheiten_masern);
        firstAidItems.add(new FirstAidItem(26, measles, R.drawable.ic_masern));

        String mumps = getString(R.string.first_aid_kinderkrankheiten_mumps);
        firstAidItems.add(new FirstAidItem(25, mumps, R.drawable.ic_mumps));

        String rubella = getString(R.string.first_aid_kinderkrankheiten_roeteln);
        firstAidItems.add(new FirstAidItem(28, rubella, R.drawable.ic_roeteln));

        String scarletFever = getString(R.string.first_aid_kinderkrankheiten_scharlach);
        firstAidItems.add(new FirstAidItem(30, scarletFever, R.drawable.ic_scharlach));

        String chickenpox = getString(R.string.first_aid_kinderkrankheiten_windpocken);
        firstAidItems.add(new FirstAidItem(29, chickenpox, R.drawable.ic_windpocken));

        // Every time the view is recreated, a fresh list and a fresh adapter are built, so no item
        // state carries over between views.
        FirstAidAdapter firstAidAdapter = new FirstAidAdapter(firstAidItems);
        recyclerView.setAdapter(firstAidAdapter);

        return rootView;
    }

    /**
     * Clears the toolbar title and passes false. This reverses onResume, which sets the first-aid tab
     * title with true.
     */
    @Override
    public void onPause() {
        super.onPause();
        App.instance.activity.setToolbarTitle("", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so the title comes back each time the
        // fragment becomes active after onPause cleared it.
        App.instance.activity.setToolbarTitle(getString(R.string.tab_first_aid), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
