/*
 * Maps one report-error row's title, address and checkbox by id and hands them to
 * ReportErrorItemBinding. It also tracks a pending-binding flag that is set at construction and
 * then cleared by the first executeBindings, which changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.telsafen.barmer.kindernotfall.R;

public final class ReportErrorItemBindingImpl extends ReportErrorItemBinding {

    public static final SparseIntArray viewIndexMap;

    static {
        // The slot numbers here differ from the constructor's argument order. Title is slot 1 and
        // address is slot 2, so the super call passes slot 2 first.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.viewholder_report_error_title, 1);
        viewIndexMap.put(R.id.viewholder_report_address, 2);
        viewIndexMap.put(R.id.viewholder_report_error_checkbox, 3);
    }

    public long dirtyFlags = -1L;

    public ReportErrorItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, viewIndexMap));
    }

    private ReportErrorItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (TextView) bindings[2], (AppCompatCheckBox) bindings[3],
                (TextView) bindings[1]);

        // Slot 0 is the row's top ConstraintLayout. Its tag is cleared once mapping is done, and
        // the binding is stored on root instead.
        ConstraintLayout container = ((ConstraintLayout) bindings[0]);
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x1L;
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
