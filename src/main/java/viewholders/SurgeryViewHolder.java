/*
 * Only forwards both constructor arguments; the row's views and click behaviour come from
 * FacilityViewHolder.
 */
package viewholders;

import android.view.View;

import listeners.ClickListener;

/**
 * A result row for a Office (see FacilityListAdapter).
 */
public final class SurgeryViewHolder extends FacilityViewHolder {
    public SurgeryViewHolder(View itemView, ClickListener listener) {
        super(itemView, listener);
    }
}
