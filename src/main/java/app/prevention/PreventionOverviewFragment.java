/*
 * Tab list page that shows eight prevention topics. It overrides the title, icon and tab-title
 * resource hooks of ListPageFragment and builds the adapter from fixed items.
 */
package app.prevention;

import androidx.recyclerview.widget.RecyclerView;

import adapter.FirstAidAdapter;
import app.content.ListPageFragment;
import de.telsafen.barmer.kindernotfall.R;
import firstaid.FirstAidItem;

import java.util.ArrayList;

/**
 * "Rundum-Vorsicht": the eight safety pages (pages 33 to 40).
 */
public class PreventionOverviewFragment extends ListPageFragment {

    @Override
    protected int titleRes() {
        return R.string.prevent_precaution_title;
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_precaution_prevention;
    }

    @Override
    protected int tabTitleRes() {
        return R.string.tab_prevent;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Items are added in page order 33 to 40. Each has its page number, its label string and
        // its icon.
        ArrayList<FirstAidItem> items = new ArrayList<>();
        // Page 33 uses ic_precaution_prevention, the same drawable that iconRes returns for the
        // header.
        items.add(new FirstAidItem(33, getString(R.string.prevent_precaution_prevent), R.drawable.ic_precaution_prevention));
        items.add(new FirstAidItem(34, getString(R.string.prevent_precaution_haus), R.drawable.ic_precaution_garden));
        items.add(new FirstAidItem(35, getString(R.string.prevent_precaution_gift), R.drawable.ic_precaution_poison));
        items.add(new FirstAidItem(36, getString(R.string.prevent_precaution_strom), R.drawable.ic_precaution_energy));
        items.add(new FirstAidItem(37, getString(R.string.prevent_precaution_tour), R.drawable.ic_precaution_tour));
        items.add(new FirstAidItem(38, getString(R.string.prevent_precaution_feuer), R.drawable.ic_precaution_extinguisher));
        items.add(new FirstAidItem(39, getString(R.string.prevent_precaution_zecke), R.drawable.ic_precaution_tick));
        items.add(new FirstAidItem(40, getString(R.string.prevent_precaution_sommer), R.drawable.ic_precaution_sun));
        // getString needs the fragment to be attached to a context, so createAdapter must run only
        // while it is attached. Otherwise it throws IllegalStateException.
        return new FirstAidAdapter(items);
    }
}
