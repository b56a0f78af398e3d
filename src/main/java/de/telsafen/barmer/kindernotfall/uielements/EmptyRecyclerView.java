/*
 * Wraps a RecyclerView together with a placeholder made of an icon and a text, and shows the
 * placeholder when the adapter has no items. setAdapter moves one shared dataObserver from the old
 * adapter to the new one. That observer calls updateEmptyState on each full data change, which
 * fades the placeholder out when items exist and in when there are none. The remaining methods
 * forward layout settings to the inner RecyclerView or fill in the placeholder's icon and message.
 */
package de.telsafen.barmer.kindernotfall.uielements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

public class EmptyRecyclerView extends RelativeLayout {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ImageView emptyIcon;
    public TextView emptyText;

    /** Updates the empty view whenever the attached adapter reports a data change. */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With a non-null root and no attach flag, inflate attaches the layout to this view and
        // returns it, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_recyclerview, this);

        recyclerView = view.findViewById(R.id.empty_rv_recyclerview);
        emptyView = view.findViewById(R.id.empty_rv_emptyview);
        emptyIcon = view.findViewById(R.id.empty_rv_imageview);
        emptyText = view.findViewById(R.id.empty_rv_textview);
    }

    /**
     * This will determine if the user needs to see the empty screen (no data).
     */
    public final void updateEmptyState() {
        // Example: 3 items with the placeholder visible fade it out and hide it. A later change to
        // 0 items fades it back in, and another change that still has 0 items returns at the
        // visibility check.
        if (emptyView == null) {
            return;
        }

        // Requires an adapter to be set. A positive result from the adapter's item count hides the
        // placeholder, and anything else shows it. The visibility checks below stop the fade from
        // replaying on every data change.
        if(recyclerView.getAdapter().getItemCount() > 0) {
            // If the child is already gone do nothing
            if(emptyView.getVisibility() == GONE) {
                return;
            }
            Animation fadeOut = AnimationUtils.loadAnimation(App.instance, R.anim.animation_filter_fade_out);
            emptyView.startAnimation(fadeOut);
            emptyView.setVisibility(GONE);
        } else {
            // If already visible do nothing
            if(emptyView.getVisibility() == VISIBLE) {
                return;
            }
            Animation fadeIn = AnimationUtils.loadAnimation(App.instance, R.anim.animation_filter_fade_in);
            // Made visible before the fade-in starts, because a view that is not visible is not
            // drawn and the animation would not be seen.
            emptyView.setVisibility(VISIBLE);
            emptyView.startAnimation(fadeIn);
        }
    }

    /**
     * Returns null when the inner RecyclerView is missing or has no adapter.
     */
    public RecyclerView.Adapter getAdapter() {
        return (recyclerView != null) ? recyclerView.getAdapter() : null;
    }

    /**
     * RecyclerView's observable throws when an observer is registered twice or is unregistered
     * without having been registered, so any previous adapter must have been set through this
     * method. updateEmptyState is not called here, so the placeholder keeps its visibility until
     * the new adapter reports onChanged.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();

        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * -1 means no icon and leaves the current image unchanged; setEmptyMessage treats -1 the same
     * way.
     */
    public void setEmptyIcon(int iconResource) {
        if (emptyIcon != null && iconResource != -1) {
            emptyIcon.setImageResource(iconResource);
        }
    }

    /**
     * A null drawable is ignored rather than clearing the icon.
     */
    public void setEmptyIcon(Drawable iconDrawable) {
        if (emptyIcon != null && iconDrawable != null) {
            emptyIcon.setImageDrawable(iconDrawable);
        }
    }

    public void setEmptyMessage(int messageResource) {
        if (emptyText != null && messageResource != -1) {
            emptyText.setText(messageResource);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Like setLayoutManager, this does nothing when the inner RecyclerView is missing.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(hasFixedSize);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return (recyclerView != null) ? recyclerView.getLayoutManager() : null;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }
}
