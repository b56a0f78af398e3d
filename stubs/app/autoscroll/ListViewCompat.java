// Stand-in for androidx.core.widget.ListViewCompat (AndroidX Core), which AutoScrollHelper reaches by
// its short name in its own package.
package app.autoscroll;

import android.widget.ListView;

final class ListViewCompat {

    private ListViewCompat() {
    }

    /** Scrolls the list by the given number of pixels (positive: content moves up). */
    static void scrollListBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
