/*
 * Gives section menus one layout. Subclasses supply the header title, the header icon and an
 * adapter, and onCreateView puts them into the shared overview layout with a vertical list.
 * createAdapter runs on every view build, so each rebuild gets a fresh adapter.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.R;

/**
 * A section's menu page: a header with title and icon over the list of its pages.
 */
public abstract class ListPageFragment extends TabPageFragment {

    public RecyclerView recyclerView;

    /** The header title. */
    protected abstract int titleRes();

    /** The header icon. */
    protected abstract int iconRes();

    protected abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first_aid_general_overview, container, false);
        ((TextView) rootView.findViewById(R.id.headerTextView)).setText(titleRes());
        ((ImageView) rootView.findViewById(R.id.headerImageView)).setImageResource(iconRes());
        recyclerView = rootView.findViewById(R.id.first_aid_general_overview_recylcerview);
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView.setAdapter(createAdapter());
        return rootView;
    }
}
