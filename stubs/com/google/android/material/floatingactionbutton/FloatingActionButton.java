// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material
// Components): the framework ImageButton, whose members are the ones this app calls, kept in step
// with its rotation while attached.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import app.view.PreDrawRotationListener;

public class FloatingActionButton extends ImageButton {

    private final FloatingActionButtonImpl impl = new FloatingActionButtonImpl(this);
    private final PreDrawRotationListener rotationListener = new PreDrawRotationListener(impl);

    public FloatingActionButton(Context context, AttributeSet attrs) {
        // This stub never reads the Material attributes in attrs, such as fabSize and
        // backgroundTint; the library button styles itself from them.
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(rotationListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(rotationListener);
        super.onDetachedFromWindow();
    }
}
