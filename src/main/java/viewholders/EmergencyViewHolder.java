/*
 * Holds one category tile of a grid. The constructor looks up the icon and title views and
 * registers the holder as the tile's click listener. Once item is set, a tap asks the app's
 * activity to show the page that AnalyticsEvents.createPage builds from the item's id, passing
 * true.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import firstaid.FirstAidItem;

/**
 * One tile of the emergency-search category grid; a tap opens the search page of its category.
 */
public final class EmergencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public FirstAidItem item;
    public ImageView icon;
    public TextView title;

    public EmergencyViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.emergency_grid_icon);
        title = itemView.findViewById(R.id.emergency_grid_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tile that has no item yet ignores the tap.
        if (item != null) {
            App.instance.activity.showFragment(AnalyticsEvents.createPage(item.id), true);
        }
    }
}
