// Stand-in for androidx.appcompat.widget.AppCompatSpinner (AndroidX AppCompat): the framework Spinner, whose
// members are the ones this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** A spinner as the layouts name it. */
public class AppCompatSpinner extends Spinner {

    /**
     * This constructor calls the framework one; AppCompat would resolve its own spinnerStyle
     * attribute and add tint support.
     */
    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
