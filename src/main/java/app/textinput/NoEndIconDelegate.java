/*
 * Material end-icon delegate for a text field that shows no icon. When it is initialized, it
 * removes the layout's end-icon click listener, drawable and description, so there is nothing to
 * tap or announce.
 */
package app.textinput;

import com.google.android.material.textfield.EndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the end icon, its click listener and its description, setting each to null.
 */
public final class NoEndIconDelegate extends EndIconDelegate {
    // Removes the end icon and its click listener and description
    @Override
    public final void initialize() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }

    public NoEndIconDelegate(TextInputLayout textInputLayout) {
        // Passes 0 to the base constructor, so this delegate starts without an end icon of its
        // own.
        super(textInputLayout, 0);
    }
}
