/*
 * Inflates the statement page under the More tab, keeps its scroll view in a field, and hands the
 * two buttons to listeners from other packages. Each listener is given this fragment and a number
 * that picks its action.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.emergency.ClickListener;
import app.content.TabPageFragment;
import de.telsafen.barmer.kindernotfall.R;
import media.ActionClickListener;

/**
 * The accessibility statement. Its link button asks before opening the statement on the web
 * (ActionClickListener kind 1), its mail button writes to the accessibility contact
 * (ClickListener kind 2).
 */
public class AccessibilityFragment extends TabPageFragment {

    /**
     * Null until onCreateView has run; it is public so code outside the class can reach the scroll
     * view.
     */
    public ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_accessibility, container, false);
        scrollView = rootView.findViewById(R.id.accessibility_scrollview);
        // Both listeners get the fragment itself, so whatever they start runs from this page.
        rootView.findViewById(R.id.accessibility_link_button).setOnClickListener(new ActionClickListener(this, 1));
        rootView.findViewById(R.id.accessibility_mail_button).setOnClickListener(new ClickListener(this, 2));
        return rootView;
    }

    @Override
    protected int tabTitleRes() {
        return R.string.tab_more;
    }
}
