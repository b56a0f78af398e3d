/*
 * Shows a fixed list of first-aid entries as grid cells. The constructor copies the given list.
 * Every position reports view type 0, so each holder is inflated from the grid cell layout.
 * Binding puts the entry's icon and title into the holder and stores the entry on it.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import viewholders.EmergencyViewHolder;

import de.telsafen.barmer.kindernotfall.R;

import java.util.ArrayList;
import java.util.List;

import firstaid.FirstAidItem;

public final class EmergencyGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // items
    public ArrayList<FirstAidItem> items;

    // constructor
    public EmergencyGridAdapter(List<FirstAidItem> firstAidItems) {
        // Copying means later changes to the caller's list don't alter what the grid shows; the
        // passed list itself must not be null.
        items = new ArrayList<FirstAidItem>(firstAidItems);
    }

    // get viewtype of item
    @Override
    public int getItemViewType(int position) {
        // Every cell shares one type, so onCreateViewHolder always takes the inflating branch.
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FirstAidItem item = items.get(position);
        if(holder instanceof EmergencyViewHolder) {
            EmergencyViewHolder gridHolder = (EmergencyViewHolder)holder;
            gridHolder.item = item;
            gridHolder.icon.setImageResource(item.iconRes);
            gridHolder.title.setText(item.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // emergency grid
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.viewholder_emergency_grid, parent, false);
            return new EmergencyViewHolder(v);
        }
        // default
        return new EmergencyViewHolder(new View(parent.getContext()));
    }


}
