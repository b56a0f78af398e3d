package app.report;

import android.widget.CompoundButton;

import lists.ItemLookup;
import util.Options;

public final class CheckedItemListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportItemAdapter owner;
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ReportItemAdapter adapter = this.owner;
        int position = this.position;
        Options.checkNotNull(adapter, "this$0");
        // The position is fixed when the listener is built. If no item is found there, no item
        // changes.
        SelectableSearchItem selectableSearchItem = (SelectableSearchItem) ItemLookup.findByPosition(adapter.items, position);
        if(selectableSearchItem != null) {
            selectableSearchItem.checked = isChecked;
        }

        // The listener is notified with the current selection even when no item was found.
        adapter.listener.onSelectionChanged(adapter.getSelectedItems());
    }

    public CheckedItemListener(ReportItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
