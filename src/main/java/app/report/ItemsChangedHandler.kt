/*
 * Forwards every item change from the report list to the fragment so its send button state is
 * recomputed.
 */
package app.report

import app.databinding.ReportErrorBinding

class ItemsChangedHandler(val fragment: ReportErrorFragment, val binding: ReportErrorBinding) : ReportItemAdapter.OnItemsChangedListener {
    override fun onItemsChanged(items: List<SelectableSearchItem>) {
        fragment.updateSendButton(binding)
    }
}
