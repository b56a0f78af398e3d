/*
 * Finds the header, mission data view and recycler view of the report-error layout by id, hands
 * them to ReportErrorBinding and keeps a pending-binding flag. Construction tags the root with
 * this binding, sets one dirty bit and requests a rebind. executeBindings only clears the bits and
 * updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.uielements.HeaderNavView;
import de.telsafen.barmer.kindernotfall.uielements.MissionDataView;

public final class ReportErrorBindingImpl extends ReportErrorBinding  {

    /**
     * Maps ids to slots for mapBindings. Slots 1 to 3 hold the named views, and slot 0 holds the
     * top LinearLayout.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.reportErrorHeaderNavView, 1);
        viewIndexMap.put(R.id.reportErrorMissingDataView, 2);
        viewIndexMap.put(R.id.reportErrorMissingRecyclerView, 3);
    }

    public long dirtyFlags = -1L;

    public ReportErrorBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size of 4 is slot 0 plus the three mapped ids.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, viewIndexMap));
    }

    private ReportErrorBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (HeaderNavView) bindings[1], (MissionDataView) bindings[2],
                (RecyclerView) bindings[3]);

        LinearLayout layout_moduleReportError = ((LinearLayout) bindings[0]);
        layout_moduleReportError.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // dirtyFlags is guarded by this object's lock, the same lock that executeBindings and
        // hasPendingBindings use.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
