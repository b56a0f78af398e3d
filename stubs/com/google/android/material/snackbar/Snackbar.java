// Stand-in for com.google.android.material.snackbar.Snackbar (Material Components): only the members
// this app calls.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.telsafen.barmer.kindernotfall.R;

/** A bar with a short message; see BaseTransientBottomBar. */
public final class Snackbar extends BaseTransientBottomBar<Snackbar> {

    /** The style attributes that pick the content layout. */
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    /**
     * This constructor is public in this stub, unlike the library's private one, which is reached
     * through Snackbar.make.
     */
    public Snackbar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
    }
}
