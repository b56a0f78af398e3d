// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButtonImpl (Material
// Components): only the members this app uses.
package com.google.android.material.floatingactionbutton;

import android.view.View;

/** The button's drawing state that follows its rotation. */
public class FloatingActionButtonImpl {

    public final View view;
    /** The rotation last taken over. */
    public float rotation;

    public FloatingActionButtonImpl(View view) {
        this.view = view;
        rotation = view.getRotation();
    }

    /** The rotation changed: the outline that casts the button's shadow is computed again. */
    public void updateFromViewRotation() {
        view.invalidateOutline();
    }
}
