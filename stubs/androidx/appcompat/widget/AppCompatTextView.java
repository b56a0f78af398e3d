// Stand-in for androidx.appcompat.widget.AppCompatTextView (AndroidX AppCompat): the framework TextView, whose
// members are the ones this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view as the layouts name it. */
public class AppCompatTextView extends TextView {

    /**
     * There is no AppCompat background tint, compat font or auto-size handling here; only the
     * framework TextView runs.
     */
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
