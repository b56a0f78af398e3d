/*
 * Builds the More tab. onCreateView inflates the layout, gives the RecyclerView a vertical layout
 * manager, and fills a FirstAidAdapter with six fixed entries made from string and drawable
 * resources. When accessibility is enabled, onViewCreated sets a hint on the title view and posts
 * a DelayedHintRunnable to focus it 200 ms later. onViewCreated reads rootView, which onCreateView
 * assigns, so onCreateView must run first.
 */
package more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FirstAidAdapter;

import firstaid.FirstAidItem;

import de.telsafen.barmer.kindernotfall.R;

import java.util.ArrayList;

import util.EventBus;

public class MoreFragment extends Fragment
{

    public View rootView;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false, so the container is used only for layout parameters and the view
        // is returned unattached.
        rootView = inflater.inflate(R.layout.fragment_more, container, false);

        recyclerView = rootView.findViewById(R.id.tab_more_recylcerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        // Entries appear in the order they are added. Each carries a numeric id from 47 to 52
        // together with its title and icon, and is passed to FirstAidAdapter.
        ArrayList<FirstAidItem> list = new ArrayList<>();
        String title = getString(R.string.more_address_book_title);
        list.add(new FirstAidItem(47, title, R.drawable.ic_directory));

        String title_barmer = getString(R.string.more_barmer_title);
        list.add(new FirstAidItem(48, title_barmer, R.drawable.ic_barmer_b));

        String title_juh = getString(R.string.more_juh_title);
        list.add(new FirstAidItem(49, title_juh, R.drawable.ic_juh));

        String title_accessibility = getString(R.string.accessibility_title);
        list.add(new FirstAidItem(50, title_accessibility, R.drawable.ic_accessibility));

        String title_impressum = getString(R.string.more_impressum_title);
        list.add(new FirstAidItem(51, title_impressum, R.drawable.ic_imprint));

        String title_privacy = getString(R.string.more_privacy_title);
        list.add(new FirstAidItem(52, title_privacy, R.drawable.ic_data_protection));

        FirstAidAdapter adapter = new FirstAidAdapter(list);
        // The six items reach the adapter in insertion order, ids 47 through 52.
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view)
    {
        if (EventBus.isAccessibilityEnabled(getContext()))
        {
            // The title view is looked up from the stored rootView, not from the view parameter.
            TextView titleTextField = rootView.findViewById(R.id.moreFragmentMainPageTitleTextView);
            // This hint is set only on this branch, so with accessibility off this code leaves the
            // title without a hint.
            titleTextField.setHint(R.string.accessibility_title_text_suffix);

            // A 200 ms delay. The runnable checks fragment.getContext() again before focusing.
            rootView.postDelayed(new DelayedHintRunnable(this, titleTextField), 200L);
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Only delegates to the superclass; nothing is read from the bundle here.
        super.onCreate(bundle);
    }
}
