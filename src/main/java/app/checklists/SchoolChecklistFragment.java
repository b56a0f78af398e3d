/*
 * Supplies the school checklist's category, title and icon; its groups come from the
 * sichere_schule JSON asset, and its ticks use that prefix.
 */
package app.checklists;

import de.telsafen.barmer.kindernotfall.R;

/**
 * Checklist "Sichere Schule".
 */
public class SchoolChecklistFragment extends ChecklistPageFragment {

    @Override
    protected String category() {
        return "sichere_schule";
    }

    @Override
    protected int titleRes() {
        return R.string.checklist_school_title;
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_checklist_school;
    }
}
