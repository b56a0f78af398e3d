// Stand-in for androidx.appcompat.widget.AppCompatEditText (AndroidX AppCompat): the framework EditText, whose
// members are the ones this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An edit text as the layouts name it. */
public class AppCompatEditText extends EditText {

    /**
     * This constructor calls the framework one; AppCompat would resolve its own editTextStyle
     * attribute and add tint support.
     */
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
