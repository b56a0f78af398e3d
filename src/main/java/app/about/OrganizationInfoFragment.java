/*
 * Shows the organisation's text page under the More tab. Its link view opens a LinkDialog holding
 * the website address from the string resources, and the dialog takes it from there.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.content.TabPageFragment;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import dialogs.LinkDialog;

/**
 * About the aid organisation behind the first-aid content: a text and the link to its website,
 * which asks before it leaves the app.
 */
public class OrganizationInfoFragment extends TabPageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_organization_info, container, false);
        rootView.findViewById(R.id.organization_info_link).setOnClickListener(v -> {
            // The dialog is built on App.instance.activity rather than on this fragment's context,
            // so that activity must be set when the link is tapped.
            LinkDialog dialog = new LinkDialog(App.instance.activity);
            dialog.link = getString(R.string.organization_info_link_value);
            dialog.show();
        });
        return rootView;
    }

    @Override
    protected int tabTitleRes() {
        return R.string.tab_more;
    }
}
