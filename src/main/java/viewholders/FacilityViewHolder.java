/*
 * Base holder for the result rows of every facility kind. The constructor finds the two dividers,
 * the three text views and the phone icon once, so binding code can fill them through the public
 * fields. It also registers the row as its own click handler. A tap passes the bound item to a new
 * ResultClickListener, which handles the click.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.emergency.ResultClickListener;
import de.telsafen.barmer.kindernotfall.R;
import io.realm.RealmModel;
import listeners.ClickListener;

/**
 * One row of the search result list: title, address, distance and a phone icon between two
 * dividers. A tap opens the facility's detail screen.
 */
public abstract class FacilityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ClickListener listener;
    /**
     * Typed as RealmModel, so one base class can hold the record of any facility kind; whoever
     * binds the row sets it.
     */
    public RealmModel item;
    public View topDivider;
    public View bottomDivider;
    public TextView titleView;
    public TextView addressView;
    public TextView distanceView;
    public ImageView phoneIcon;

    protected FacilityViewHolder(View itemView, ClickListener listener) {
        super(itemView);
        this.listener = listener;
        topDivider = itemView.findViewById(R.id.facility_top_divider);
        bottomDivider = itemView.findViewById(R.id.facility_bottom_divider);
        titleView = itemView.findViewById(R.id.facility_title);
        addressView = itemView.findViewById(R.id.facility_address);
        distanceView = itemView.findViewById(R.id.facility_distance);
        phoneIcon = itemView.findViewById(R.id.facility_phone_icon);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A row with no item ignores the tap, so no ResultClickListener is built for null.
        if (item != null) {
            new ResultClickListener(item).onClick(v);
        }
    }
}
