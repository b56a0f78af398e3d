// Stand-in for com.google.android.material.internal.CheckableImageButton (Material Components): only
// the members this app calls, over the framework ImageButton.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

/** An image button that can show a checked state, unless made not checkable. */
public class CheckableImageButton extends ImageButton implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checkable = true;
    private boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A button that is not checkable drops its checked state and ignores setChecked. */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (!checkable) {
            setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // A button that is not checkable can still be unchecked in this stub, so
        // setCheckable(false) clears the checked state; the library ignores setChecked while the
        // button is not checkable.
        if (this.checked != checked && (checkable || !checked)) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + CHECKED_STATE.length), CHECKED_STATE);
        }
        return super.onCreateDrawableState(extraSpace);
    }
}
