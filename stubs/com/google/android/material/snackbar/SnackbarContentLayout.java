// Stand-in for com.google.android.material.snackbar.SnackbarContentLayout (Material Components): only
// the members this app calls.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.telsafen.barmer.kindernotfall.R;

/** The inflated content of a snackbar, holding its message text view (id snackbar_text). */
public class SnackbarContentLayout extends LinearLayout implements ContentViewCallback {

    private TextView messageView;

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub looks up only the message view; the library also finds its action button
        // (snackbar_action).
        messageView = findViewById(R.id.snackbar_text);
    }

    public TextView getMessageView() {
        return messageView;
    }
}
