// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (ConstraintLayout): only the
// members this app uses.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An invisible view that refers to sibling views of its ConstraintLayout by id. */
public abstract class ConstraintHelper extends View {

    /** How many ids of mIds are in use. */
    public int mCount;
    public int[] mIds = new int[32];
    /** The referenced views, filled by subclasses. */
    public View[] mViews;

    public ConstraintHelper(Context context) {
        super(context);
        init(null);
    }

    /** Reads the helper's attributes; the stand-in keeps no attribute of its own. */
    public void init(AttributeSet attrs) {
    }
}
