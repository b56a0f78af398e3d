// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView): a vertical list
// that creates and binds a view holder for every item of its adapter and binds them all again
// whenever the adapter reports a change. It does not recycle.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The holder's position in the list. */
        public final int getLayoutPosition() {
            return mPosition;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }
    }

    public abstract static class LayoutManager {
        int mOrientation = VERTICAL;
    }

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };
    private Adapter mAdapter;
    private LayoutManager mLayout;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        bindAll();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Only the orientation is taken here, and items show even without a layout manager; AndroidX
     * lays out nothing until one is set.
     */
    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout != null) {
            setOrientation(layout.mOrientation);
        }
    }

    /**
     * Ignored in this stub; in AndroidX the flag lets item-range changes skip a full relayout.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    @SuppressWarnings("unchecked")
    private void bindAll() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
            holder.mPosition = position;
            mAdapter.onBindViewHolder(holder, position);
            // An itemView that already has a parent is skipped silently here; AndroidX throws
            // IllegalStateException when a newly created holder's view is already attached.
            if (holder.itemView.getParent() == null) {
                addView(holder.itemView);
            }
        }
    }
}
