// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (ConstraintLayout), which the code
// names a_2 (i = init, e = mCount, d_3 = mIds, j = mViews).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An invisible view that refers to sibling views of its ConstraintLayout by id. */
public abstract class a_2 extends View {

    /** How many ids of d_3 are in use. */
    public int e;
    public int[] d_3 = new int[32];
    /** The referenced views, filled by subclasses. */
    public View[] j;

    public a_2(Context context) {
        super(context);
        i(null);
    }

    /** Reads the helper's attributes; the stand-in keeps no attribute of its own. */
    public void i(AttributeSet attrs) {
    }
}
