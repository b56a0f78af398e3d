// Stand-in for androidx.core.widget.ListViewAutoScrollHelper (AndroidX Core), which AutoScrollHelper
// reaches by its short name in its own package.
package app.autoscroll;

import android.widget.ListView;

/** Drag-to-scroll for a ListView: the list is both the touched view and the one scrolled. */
public class ListViewAutoScrollHelper extends AutoScrollHelper {

    public final ListView listView;

    public ListViewAutoScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
