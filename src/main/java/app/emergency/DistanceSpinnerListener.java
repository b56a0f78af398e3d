/*
 * Keeps the area spinner's accessibility description in step with its selection, so a screen
 * reader announces the chosen distance rather than only the control.
 */
package app.emergency;

import android.view.View;
import android.widget.AdapterView;

import de.telsafen.barmer.kindernotfall.R;

public final class DistanceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EmergencySearchPagerFragment fragment;

    public DistanceSpinnerListener(EmergencySearchPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // Reads the selected item's text, not the index, and appends it to the localized prefix
        // string with no separator added here.
        String distance = fragment.areaSpinner.getSelectedItem().toString();
        StringBuilder description = new StringBuilder();
        description.append(fragment.getString(R.string.a11y_emergency_services_search_distance_content_description));
        description.append(distance);
        fragment.areaSpinner.setContentDescription(description.toString());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
