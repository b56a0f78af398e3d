/*
 * Binds a list of menu items to rows. Each row is inflated from the symptom row layout, and its
 * holder keeps the bound item and shows the item's icon and title.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.symptoms.SymptomViewHolder;
import de.telsafen.barmer.kindernotfall.R;
import firstaid.FirstAidItem;

import java.util.ArrayList;

/**
 * The rows of a menu list (first aid, prevention, more): icon and title; a tap opens the item's
 * page (see SymptomViewHolder).
 */
public final class FirstAidAdapter extends RecyclerView.Adapter<SymptomViewHolder> {
    /**
     * The list is used as passed. Later changes to it reach the rows only after the adapter is
     * notified.
     */
    public final ArrayList<FirstAidItem> items;

    public FirstAidAdapter(ArrayList<FirstAidItem> items) {
        this.items = items;
    }

    @Override
    public SymptomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SymptomViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_symptom, parent, false));
    }

    @Override
    public void onBindViewHolder(SymptomViewHolder holder, int position) {
        FirstAidItem item = items.get(position);
        // The holder's item is reassigned on every bind, so after recycling a tap acts on the row
        // it now shows.
        holder.symptom = item;
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
