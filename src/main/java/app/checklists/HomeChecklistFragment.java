/*
 * Supplies the home checklist's category, title and icon; its groups come from the
 * sicheres_zuhause JSON asset, and its ticks use that prefix.
 */
package app.checklists;

import de.telsafen.barmer.kindernotfall.R;

/**
 * Checklist "Sicheres Zuhause".
 */
public class HomeChecklistFragment extends ChecklistPageFragment {

    @Override
    protected String category() {
        return "sicheres_zuhause";
    }

    @Override
    protected int titleRes() {
        return R.string.checklist_home_title;
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_checklist_home;
    }
}
