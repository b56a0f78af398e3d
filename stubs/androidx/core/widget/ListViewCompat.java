// Stand-in for androidx.core.widget.ListViewCompat (AndroidX Core): only scrollListBy.
package androidx.core.widget;

import android.widget.ListView;

public final class ListViewCompat {

    private ListViewCompat() {
    }

    /** Scrolls the list by the given number of pixels (positive: content moves up). */
    public static void scrollListBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
