/*
 * Tab list page that shows seven symptoms, each linked to its first-aid page. It overrides the
 * title, icon and tab-title resource hooks of ListPageFragment and builds the adapter from fixed
 * items.
 */
package app.recognition;

import androidx.recyclerview.widget.RecyclerView;

import adapter.FirstAidAdapter;
import app.content.ListPageFragment;
import de.telsafen.barmer.kindernotfall.R;
import firstaid.FirstAidItem;

import java.util.ArrayList;

/**
 * "Erkennen und Helfen": the symptoms, each opening its first-aid page (pages 7 to 13).
 */
public class FirstAidRecognitionFragment extends ListPageFragment {

    @Override
    protected int titleRes() {
        return R.string.first_aid_recognition_title;
    }

    @Override
    protected int iconRes() {
        // The header takes the white icon variant, which none of the items use.
        return R.drawable.ic_symptoms_white;
    }

    @Override
    protected int tabTitleRes() {
        return R.string.tab_first_aid;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Items are added in page order 7 to 13. The first argument is the page number, then the
        // label and the icon.
        ArrayList<FirstAidItem> items = new ArrayList<>();
        items.add(new FirstAidItem(7, getString(R.string.symptome_keine_atmung), R.drawable.ic_symptoms_breath));
        items.add(new FirstAidItem(8, getString(R.string.symptome_nicht_erweckbar), R.drawable.ic_symptoms_faint));
        items.add(new FirstAidItem(9, getString(R.string.symptome_probleme_bauch), R.drawable.ic_symptoms_belly));
        items.add(new FirstAidItem(10, getString(R.string.symptome_probleme_kopf), R.drawable.ic_symptoms_head));
        items.add(new FirstAidItem(11, getString(R.string.symptome_probleme_brust), R.drawable.ic_symptoms_chest));
        // Pages 12 and 13 share ic_symptoms_injury, so only their labels tell them apart.
        items.add(new FirstAidItem(12, getString(R.string.symptome_verletzungen_knochen), R.drawable.ic_symptoms_injury));
        items.add(new FirstAidItem(13, getString(R.string.symptome_verletzungen_wunden), R.drawable.ic_symptoms_injury));
        // Each getString call above needs an attached fragment. If createAdapter runs while the
        // fragment is detached, it throws IllegalStateException.
        return new FirstAidAdapter(items);
    }
}
