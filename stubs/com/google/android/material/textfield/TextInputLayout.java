// Stand-in for com.google.android.material.textfield.TextInputLayout (Material Components): only the
// members this app calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A vertical LinearLayout holding its EditText: the layout's android:hint (or setHint) is shown as
 * the EditText's hint, and an end icon, once one is set, sits below it.
 */
public class TextInputLayout extends LinearLayout {

    private EditText editText;
    private CharSequence hint;
    private CheckableImageButton endIconView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            hint = a.getText(0);
            a.recycle();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The first EditText added (from the layout or in code) is this layout's edit text.
        if (editText == null && child instanceof EditText) {
            editText = (EditText) child;
            if (hint != null) {
                // This stub puts the hint on the EditText, whereas the library draws it itself as
                // a floating label and clears the EditText's own hint.
                editText.setHint(hint);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /** Shows the icon, or hides it for null. */
    public void setEndIconDrawable(Drawable icon) {
        if (icon != null || endIconView != null) {
            endIcon().setImageDrawable(icon);
            endIconView.setVisibility(icon != null ? VISIBLE : GONE);
        }
    }

    public void setEndIconOnClickListener(View.OnClickListener listener) {
        if (listener != null || endIconView != null) {
            endIcon().setOnClickListener(listener);
        }
    }

    public void setEndIconContentDescription(CharSequence description) {
        if (description != null || endIconView != null) {
            endIcon().setContentDescription(description);
        }
    }

    /** Called when the start row or end icon changed: the children are laid out again. */
    public void updateDummyDrawables() {
        requestLayout();
    }

    private CheckableImageButton endIcon() {
        if (endIconView == null) {
            endIconView = new CheckableImageButton(getContext(), null);
            endIconView.setVisibility(GONE);
            addView(endIconView);
        }
        return endIconView;
    }
}
