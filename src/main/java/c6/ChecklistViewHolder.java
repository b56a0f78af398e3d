/*
 * Caches one row's icon and title views and listens for taps on the whole row. With no bound item,
 * a tap does nothing. Otherwise the page built for item.id is shown through the app's activity and
 * put on the back stack, so back returns here.
 */
package c6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import firstaid.FirstAidItem;

/**
 * A row of the checklist overview; a tap opens the checklist of the bound item.
 */
public final class ChecklistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public FirstAidItem item;
    public final ImageView icon;
    public final TextView title;

    public ChecklistViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.checklist_icon);
        title = itemView.findViewById(R.id.checklist_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            App.instance.activity.showFragment(AnalyticsEvents.createPage(item.id), true);
        }
    }
}
