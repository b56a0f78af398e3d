/*
 * Supplies the safe-sleep checklist's category, title and icon; its groups and tick keys use
 * sichere_schlafumgebung. newInstance just creates the fragment, with no arguments.
 */
package app.checklists;

import de.telsafen.barmer.kindernotfall.R;

/**
 * Checklist "Sichere Schlafumgebung" for babies.
 */
public class SafeSleepFragment extends ChecklistPageFragment {

    public static SafeSleepFragment newInstance() {
        return new SafeSleepFragment();
    }

    @Override
    protected String category() {
        return "sichere_schlafumgebung";
    }

    @Override
    protected int titleRes() {
        return R.string.checklist_sleep_title;
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_checklist_sleep;
    }
}
