/*
 * Builds the prevention tab's checklist menu: a list page whose header uses the overview title and
 * icon. Its rows are four FirstAidItems, one per checklist, handed to ChecklistAdapter.
 */
package app.checklists;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ListPageFragment;
import checklist2.ChecklistAdapter;
import de.telsafen.barmer.kindernotfall.R;
import firstaid.FirstAidItem;

import java.util.ArrayList;

/**
 * The four checklists (pages 42 to 45).
 */
public class ChecklistFragment extends ListPageFragment {

    public static ChecklistFragment newInstance() {
        return new ChecklistFragment();
    }

    @Override
    protected int titleRes() {
        return R.string.checklist_overview_title;
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_checklist;
    }

    @Override
    protected int tabTitleRes() {
        return R.string.tab_prevent;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Titles are resolved here with getString, so the list can only be built while the
        // fragment is attached.
        ArrayList<FirstAidItem> items = new ArrayList<>();
        items.add(new FirstAidItem(42, getString(R.string.checklist_kita_title), R.drawable.ic_checklist_kita));
        items.add(new FirstAidItem(43, getString(R.string.checklist_school_title), R.drawable.ic_checklist_school));
        items.add(new FirstAidItem(44, getString(R.string.checklist_home_title), R.drawable.ic_checklist_home));
        items.add(new FirstAidItem(45, getString(R.string.checklist_sleep_title), R.drawable.ic_checklist_sleep));
        return new ChecklistAdapter(items);
    }
}
