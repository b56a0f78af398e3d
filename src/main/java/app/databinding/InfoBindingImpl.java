/*
 * Finds the info layout's views by id, passes the heart icon and start-timer button up to
 * InfoBinding, and tracks whether a binding pass is pending. The constructor maps the tree into an
 * array, tags the root with this binding, sets one dirty bit and requests a rebind.
 * executeBindings later clears the bits without touching any view, so hasPendingBindings turns
 * false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.telsafen.barmer.kindernotfall.R;

public final class InfoBindingImpl extends InfoBinding {

    /**
     * Maps view ids to array slots for mapBindings. Slots 1 to 14 are named views, and slot 0 is
     * left for the layout's top view.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.infoTextTitle, 1);
        viewIndexMap.put(R.id.dot1, 2);
        viewIndexMap.put(R.id.infoText1, 3);
        viewIndexMap.put(R.id.dot2, 4);
        viewIndexMap.put(R.id.infoText2, 5);
        viewIndexMap.put(R.id.dot3, 6);
        viewIndexMap.put(R.id.infoText3, 7);
        viewIndexMap.put(R.id.dot4, 8);
        viewIndexMap.put(R.id.infoText4, 9);
        viewIndexMap.put(R.id.dot5, 10);
        viewIndexMap.put(R.id.infoText5, 11);
        viewIndexMap.put(R.id.dividerTop, 12);
        viewIndexMap.put(R.id.heartIcon, 13);
        viewIndexMap.put(R.id.startTimerButton, 14);
    }

    /**
     * Pending-binding bits, read and written only under this object's lock. The constructor
     * replaces the initial -1 with 1.
     */
    public long dirtyFlags = -1L;

    public InfoBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The array size of 15 covers slot 0 plus the 14 slots in viewIndexMap.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 15, viewIndexMap));
    }

    private InfoBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (ImageView) bindings[13], (Button) bindings[14]);
        // The other mapped views are only cast to their types, not kept
        View dividerTop = (View) bindings[12];
        TextView dot1 = (TextView) bindings[2];
        TextView dot2 = (TextView) bindings[4];
        TextView dot3 = (TextView) bindings[6];
        TextView dot4 = (TextView) bindings[8];
        TextView dot5 = (TextView) bindings[10];
        TextView infoText1 = (TextView) bindings[3];
        TextView infoText2 = (TextView) bindings[5];
        TextView infoText3 = (TextView) bindings[7];
        TextView infoText4 = (TextView) bindings[9];
        TextView infoText5 = (TextView) bindings[11];
        TextView infoTextTitle = (TextView) bindings[1];

        ConstraintLayout layoutInfo = ((ConstraintLayout) bindings[0]);
        layoutInfo.setTag(null);
        // Stores the binding on the root under R.id.dataBinding so it can be looked up from that
        // view later.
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
