/*
 * Reuses HtmlContentFragment for first-aid pages. Both factories build a parent fragment only to
 * copy its arguments into a new FirstAidContentFragment, so the parent's argument format is kept
 * as it is. After the parent builds the view, the metronome button is shown and wired only on the
 * CPR page. onResume sets the first-aid tab title without running the parent's onResume.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prevent.HtmlContentFragment;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import media.RevitalizationFragment;

/**
 * A first-aid page: its title, icon and HTML page from the assets, as HtmlContentFragment shows
 * them, under the first-aid tab. The CPR page also offers the metronome.
 */
public class FirstAidContentFragment extends HtmlContentFragment {

    /** The asset of the CPR page, whose button opens the metronome. */
    public static final String REVITALIZATION_PAGE = "content/first-aid/general/revitalization/revitalization.html";

    public static FirstAidContentFragment newInstance(String path, int titleRes, int iconRes) {
        FirstAidContentFragment fragment = new FirstAidContentFragment();
        fragment.setArguments(HtmlContentFragment.newInstance(path, titleRes, iconRes).getArguments());
        return fragment;
    }

    public static FirstAidContentFragment newInstanceWithTitle(String path, String title, int iconRes) {
        FirstAidContentFragment fragment = new FirstAidContentFragment();
        fragment.setArguments(HtmlContentFragment.newInstanceWithTitle(path, title, iconRes).getArguments());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // htmlPath is compared with the full asset path, so any other spelling of the same page
        // leaves the button hidden.
        if (REVITALIZATION_PAGE.equals(htmlPath)) {
            View metronomeButton = view.findViewById(R.id.content_metronome_button);
            metronomeButton.setVisibility(View.VISIBLE);
            metronomeButton.setOnClickListener(
                    v -> App.instance.activity.showFragment(new RevitalizationFragment(), true));
        }
        return view;
    }

    /** The first-aid tab's title; the prevention colours of HtmlContentFragment are left out. */
    @Override
    public void onResume() {
        mCalled = true;
        // true matches the call in TabPageFragment, which pairs a tab title with a back button.
        App.instance.activity.setToolbarTitle(getString(R.string.tab_first_aid), true);
    }
}
