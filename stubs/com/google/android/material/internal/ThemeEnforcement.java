// Stand-in for com.google.android.material.internal.ThemeEnforcement (Material Components): only
// obtainStyledAttributes.
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ThemeEnforcement {

    private ThemeEnforcement() {
    }

    /** Reads the styled attributes; the Material theme check of the library is left out. */
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
                                                    int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
