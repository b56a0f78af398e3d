/*
 * Passes the row view and listener straight to FacilityViewHolder, which does all view lookups and
 * click handling.
 */
package viewholders;

import android.view.View;

import listeners.ClickListener;

/**
 * A result row for a Place (see FacilityListAdapter).
 */
public final class HospitalViewHolder extends FacilityViewHolder {
    public HospitalViewHolder(View itemView, ClickListener listener) {
        super(itemView, listener);
    }
}
