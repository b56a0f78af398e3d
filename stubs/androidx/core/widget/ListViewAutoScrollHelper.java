// Stand-in for androidx.core.widget.ListViewAutoScrollHelper (AndroidX Core), over the library's
// AutoScrollHelper that app.autoscroll holds.
package androidx.core.widget;

import android.widget.ListView;

import app.autoscroll.AutoScrollHelper;

/** Drag-to-scroll for a ListView: the list is both the touched view and the one scrolled. */
public class ListViewAutoScrollHelper extends AutoScrollHelper {

    public final ListView listView;

    public ListViewAutoScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
