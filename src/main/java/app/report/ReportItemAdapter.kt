/*
 * Shows the report candidates as rows, each with a checkbox, and answers which of them are
 * checked. The fragment assigns items and notifies the adapter itself. Each bind restores a row's
 * checked flag before attaching a new CheckedItemListener for that position, and getSelectedItems
 * scans items in order for checked entries.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportErrorItemBinding

class ReportItemAdapter(var listener: OnItemsChangedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<SelectableSearchItem> = listOf()

    interface OnItemsChangedListener {
        fun onItemsChanged(items: List<SelectableSearchItem>)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = ReportErrorItemBinding.inflate(inflater, parent, false)
        return ReportErrorViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position beyond the current list binds nothing rather than throwing.
        val item = items.getOrNull(position) ?: return

        // Only holders built by onCreateViewHolder are filled; other holder types are left
        // untouched.
        if (holder is ReportErrorViewHolder) {
            // Detach the old listener so restoring the checked state does not fire it
            holder.binding.checkBox.setOnCheckedChangeListener(null)

            val uuid = item.getUuid()
            val title = item.getTitle()
            val address = item.getAddress()
            val checked = item.checked

            holder.binding.titleView.text = title
            holder.binding.addressView.text = address
            holder.binding.checkBox.isChecked = checked

            holder.binding.checkBox.setOnCheckedChangeListener(
                CheckedItemListener(
                    this@ReportItemAdapter,
                    position
                )
            )

        }

    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns a fresh list, empty when nothing is checked, so callers may change it without
     * affecting items.
     */
    fun getSelectedItems(): MutableList<SelectableSearchItem> {
        val selectedItems = mutableListOf<SelectableSearchItem>()

        items.forEach {

            if (it.checked) {
                selectedItems.add(it)
            }
        }

        return selectedItems
    }

}
