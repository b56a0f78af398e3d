/*
 * Shows first-aid items in a RecyclerView, one row each with the item's icon and title. The
 * constructor copies the given list into items, getItemViewType always reports type 0 so
 * onCreateViewHolder inflates the checklist row layout, and onBindViewHolder fills that holder
 * from the item at its position.
 */
package checklist2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c6.ChecklistViewHolder;
import de.telsafen.barmer.kindernotfall.R;
import firstaid.FirstAidItem;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<FirstAidItem> items;

    /**
     * Copying means later changes to the caller's list do not reach the adapter.
     */
    public ChecklistAdapter(List<FirstAidItem> list) {
        this.items = new ArrayList<>(list);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Only one row type exists.
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FirstAidItem firstAidItem = this.items.get(position);
        // Holders of any other class are left unfilled.
        if (holder instanceof ChecklistViewHolder) {
            ChecklistViewHolder checklistViewHolder = (ChecklistViewHolder) holder;
            // Keeps the bound item on the holder alongside its views.
            checklistViewHolder.item = firstAidItem;
            checklistViewHolder.icon.setImageResource(firstAidItem.iconRes);
            checklistViewHolder.title.setText(firstAidItem.title);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            return new ChecklistViewHolder(new View(parent.getContext()));
        }
        // Passing false leaves attaching the row to RecyclerView itself.
        return new ChecklistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_checklist, parent, false));
    }
}
