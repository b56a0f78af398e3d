// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButtonImpl (Material
// Components), which the code names d (w = view, p = rotation, u() = updateFromViewRotation).
package com.google.android.material.floatingactionbutton;

import android.view.View;

/** The button's drawing state that follows its rotation. */
public class d {

    public final View w;
    /** The rotation last taken over. */
    public float p;

    public d(View view) {
        w = view;
        p = view.getRotation();
    }

    /** The rotation changed: the outline that casts the button's shadow is computed again. */
    public void u() {
        w.invalidateOutline();
    }
}
