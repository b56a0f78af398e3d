/*
 * Holds the inflated binding for one row of the report list.
 */
package app.report

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportErrorItemBinding

class ReportErrorViewHolder(var binding: ReportErrorItemBinding) :
    RecyclerView.ViewHolder(binding.root)
