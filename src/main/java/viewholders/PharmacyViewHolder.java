/*
 * A distinct final subtype of FacilityViewHolder, with the same views and tap behaviour as the
 * base.
 */
package viewholders;

import android.view.View;

import listeners.ClickListener;

/**
 * A result row for a Hospital (see FacilityListAdapter).
 */
public final class PharmacyViewHolder extends FacilityViewHolder {
    public PharmacyViewHolder(View itemView, ClickListener listener) {
        super(itemView, listener);
    }
}
