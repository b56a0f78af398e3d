// Stand-in for com.google.android.material.textfield.EndIconDelegate (Material Components), which the
// end icon delegates of app.textinput extend.
package com.google.android.material.textfield;

/** Sets up a TextInputLayout's end icon for one end icon mode. */
public abstract class EndIconDelegate {

    public final TextInputLayout textInputLayout;
    /** The icon drawable this mode brings, 0 for none. */
    public final int customEndIcon;

    public EndIconDelegate(TextInputLayout textInputLayout, int customEndIcon) {
        this.textInputLayout = textInputLayout;
        this.customEndIcon = customEndIcon;
    }

    public abstract void initialize();
}
