/*
 * Holds one RecyclerView row for a first-aid item, binding its icon and title views once and
 * opening the item's page when the row is tapped.
 */
package app.symptoms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import firstaid.FirstAidItem;
import app.analytics.AnalyticsEvents;

public final class SymptomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Must be set before the row can be tapped; onClick reads its id to build the page shown
     * through the app's activity.
     */
    public FirstAidItem symptom;

    public ImageView icon;
    public TextView title;

    public SymptomViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.symptome_icon);
        title = itemView.findViewById(R.id.symptome_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        App.instance.activity.showFragment(AnalyticsEvents.createPage(symptom.id), true);
    }
}
