/*
 * Supplies the kita checklist's category, title and icon; its groups come from the sichere_kita
 * JSON asset, and its ticks use that prefix.
 */
package app.checklists;

import de.telsafen.barmer.kindernotfall.R;

/**
 * Checklist "Sichere Kita".
 */
public class KitaChecklistFragment extends ChecklistPageFragment {

    @Override
    protected String category() {
        return "sichere_kita";
    }

    @Override
    protected int titleRes() {
        return R.string.checklist_kita_title;
    }

    @Override
    protected int iconRes() {
        return R.drawable.ic_checklist_kita;
    }
}
