/*
 * Sets the toolbar to the tab's title with a back button in onResume, and clears it to an empty
 * title without one in onPause; each page only names its tab.
 */
package app.content;

import androidx.fragment.app.Fragment;

import de.telsafen.barmer.kindernotfall.App;

/**
 * A page inside a tab: while it is in front, the toolbar shows the tab's title with a back button.
 */
public abstract class TabPageFragment extends Fragment {

    /** The title of the tab the page belongs to. */
    protected abstract int tabTitleRes();

    @Override
    public void onResume() {
        super.onResume();
        App.instance.activity.setToolbarTitle(getString(tabTitleRes()), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        App.instance.activity.setToolbarTitle("", false);
    }
}
