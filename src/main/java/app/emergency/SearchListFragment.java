/*
 * Shows the emergency search start screen: a vertical RecyclerView of four categories backed by
 * EmergencyGridAdapter, plus a hint dialog on every view creation until the user opts out. The
 * opt-out lives in default shared preferences under showAgain, written by DontShowAgainListener
 * when the dialog's button is pressed with its checkbox ticked. With accessibility on,
 * onViewCreated posts an AccessibilityFocusRunnable so the title gains focus after a short delay.
 */
package app.emergency;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EmergencyGridAdapter;
import de.telsafen.barmer.kindernotfall.R;
import util.EventBus;
import firstaid.FirstAidItem;

import java.util.ArrayList;

public class SearchListFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_emergency_search, container, false);

        recyclerView = rootView.findViewById(R.id.emergency_search_gridview);

        getActivity();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Categories are listed in fixed order doctor, hospital, pharmacy, surgeon, each with its
        // own numeric id, localized title and icon for the adapter.
        ArrayList<FirstAidItem> itemList = new ArrayList<>();
        {
            String title = getString(R.string.emergency_search_doctor_title);
            itemList.add(new FirstAidItem(2, title, R.drawable.ic_doctor));
        }
        {
            String title = getString(R.string.emergency_search_hospital_title);
            itemList.add(new FirstAidItem(3, title, R.drawable.ic_hospital));
        }
        {
            String title = getString(R.string.emergency_search_pharmacy_title);
            itemList.add(new FirstAidItem(4, title, R.drawable.ic_pharmacy));
        }
        {
            String title = getString(R.string.emergency_search_surgeon_title);
            itemList.add(new FirstAidItem(5, title, R.drawable.ic_surgeon));
        }

        EmergencyGridAdapter adapter = new EmergencyGridAdapter(itemList);
        recyclerView.setAdapter(adapter);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Defaults to true, so the dialog appears until the checkbox has once been ticked and
        // confirmed.
        boolean showAgain = pref.getBoolean("showAgain", true);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_emergency_search, null);
        // Taps on the dialog content go to a listener that does nothing.
        dialogView.setOnClickListener(new NoOpClickListener());

        CheckBox checkBox = dialogView.findViewById(R.id.emergency_search_dialog_checkbox);
        checkBox.setText(R.string.emergency_search_dialog_checkbox);

        if (showAgain) {
            new AlertDialog.Builder(getContext())
                    .setView(dialogView)
                    .setPositiveButton(R.string.emergency_search_dialog_button, new DontShowAgainListener(checkBox, pref))
                    .create()
                    .show();
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        if (EventBus.isAccessibilityEnabled(getContext())) {
            TextView textView = rootView.findViewById(R.id.emergencyServiceTitle);
            textView.setHint(R.string.accessibility_title_text_suffix);
            // The 200 ms delay lets the layout settle before focus moves; the runnable itself
            // skips if the fragment has lost its context by then.
            rootView.postDelayed(new AccessibilityFocusRunnable(this, textView), 200);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
