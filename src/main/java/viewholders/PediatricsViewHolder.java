/*
 * Adds nothing of its own: FacilityViewHolder finds the row's views and opens the detail on a tap.
 */
package viewholders;

import android.view.View;

import listeners.ClickListener;

/**
 * A result row for a Clinic (see FacilityListAdapter).
 */
public final class PediatricsViewHolder extends FacilityViewHolder {
    public PediatricsViewHolder(View itemView, ClickListener listener) {
        super(itemView, listener);
    }
}
