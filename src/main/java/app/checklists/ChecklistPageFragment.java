/*
 * Builds one checklist page. A subclass names its category, title and icon; onCreateView reads
 * that category's JSON asset and adds one CheckboxGroup view per top-level group to the container.
 * When the view is destroyed, the container is handed to CheckboxGroup.unregister. A missing or
 * malformed file is only logged, leaving the header over an empty list.
 */
package app.checklists;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import checklist.CheckboxGroup;
import app.content.TabPageFragment;
import de.telsafen.barmer.kindernotfall.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * One checklist: its groups from the JSON file assets/content/prevent/checklists/<category>.json
 * (an array of groups, each {id, title, children}; a child with children of its own is a
 * sub-group). The ticks are kept in the default SharedPreferences under "<category>_<id>".
 */
public abstract class ChecklistPageFragment extends TabPageFragment {

    public LinearLayout container;

    /** The checklist's name: its file, its keys and its tracking area. */
    protected abstract String category();

    protected abstract int titleRes();

    protected abstract int iconRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_checklist, parent, false);
        ((TextView) rootView.findViewById(R.id.checklist_header_title)).setText(titleRes());
        ((ImageView) rootView.findViewById(R.id.checklist_header_icon)).setImageResource(iconRes());
        container = rootView.findViewById(R.id.checklist_container);
        try {
            JSONArray groups = new JSONArray(readAsset("content/prevent/checklists/" + category() + ".json"));
            for (int i = 0; i < groups.length(); i++) {
                // The array is parsed whole before any group is added. A bad element in the middle
                // still throws after the earlier groups were added, so those stay on the page.
                container.addView(new CheckboxGroup(getContext(), groups.getJSONObject(i), category(), category()));
            }
        } catch (IOException | JSONException e) {
            Log.e("Checklist", "cannot read checklist " + category(), e);
        }
        return rootView;
    }

    private String readAsset(String path) throws IOException {
        try (InputStream in = requireContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The bytes are read in 4 KB steps and decoded as UTF-8 only once complete, so a
            // multi-byte character split between two reads stays intact.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Override
    protected int tabTitleRes() {
        return R.string.tab_prevent;
    }

    /** The groups leave the event bus with the page. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The container is passed so that every group added in onCreateView can be reached.
        CheckboxGroup.unregister(container);
    }
}
