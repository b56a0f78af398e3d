/*
 * Constraint helper that stores a progress value and reads two boolean flags, onShow and onHide,
 * from its XML attributes. When the helper references view ids, setProgress turns those ids into
 * the sibling views of the parent ConstraintLayout and caches them in views.
 */
package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintHelper;

import listeners.TransitionCallbacks;

import de.telsafen.barmer.kindernotfall.R;

/**
 * Helper referencing UI elements and holding a progress value.
 */
public final class ProgressLayer extends ConstraintHelper  implements TransitionCallbacks {
    public boolean useOnShow;
    public boolean useOnHide;
    public float progress;

    public View[] views;

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Only attributes listed in R.styleable.ProgressLayer are read; index 1 sets useOnShow
            // and index 0 sets useOnHide, and each keeps its current value when absent.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressLayer);
            // Counts only the attributes actually set in the XML, so flags that are not set keep
            // their field values.
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ProgressLayer_onShow) {
                    useOnShow = a.getBoolean(attr, useOnShow);
                } else if (attr == R.styleable.ProgressLayer_onHide) {
                    useOnHide = a.getBoolean(attr, useOnHide);
                }
            }
            // The TypedArray must be recycled after its values are read.
            a.recycle();
        }
    }

    public void setProgress (float progress) {
        // Stored before the views are resolved, so getProgress returns the new value whatever the
        // parent holds.
        this.progress = progress;

        // mCount is the number of referenced ids; in this branch the parent must be a
        // ConstraintLayout, or the cast fails.
        if (super.mCount > 0){
            ConstraintLayout vg = (ConstraintLayout) getParent();
            // The array is reused when its length already matches and reallocated only when the
            // count changed.
            if (super.mViews == null || super.mViews.length != super.mCount) {
                super.mViews = new View[super.mCount];
            }
            for (int i = 0; i < super.mCount; i++) {
                int id = super.mIds[i];
                super.mViews[i] = vg.getViewById(id);
            }
            // Shares the same array as mViews rather than a copy.
            views = super.mViews;
            int i = 0;
            while (i < super.mCount) {
                View v = views[i];
                i++;
            }
        } else {
            ViewGroup vg = (ViewGroup) getParent();
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                boolean isLayer = vg.getChildAt(i) instanceof ProgressLayer;
            }
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    /**
     * Returns 0 until setProgress is called.
     */
    public float getProgress () {
        return progress;
    }

    protected ProgressLayer() {
        super(null);
    }
}
