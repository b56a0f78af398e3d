/*
 * Keeps the check state of one adapter row in step with its toggle: each change writes isChecked
 * into the item at the stored position, then passes the adapter's selected items to its listener.
 */
package app.report;

import android.widget.CompoundButton;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedItemListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportItemAdapter owner;
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ReportItemAdapter adapter = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // getOrNull yields null for a position outside the current list, e.g. 5 in a 3-item list,
        // so a stale row skips the update but still notifies the listener.
        SelectableSearchItem selectableSearchItem = (SelectableSearchItem) CollectionsKt.getOrNull(adapter.getItems(), position);
        if(selectableSearchItem != null) {
            selectableSearchItem.setChecked(isChecked);
        }

        adapter.getListener().onItemsChanged(adapter.getSelectedItems());
    }

    public CheckedItemListener(ReportItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
