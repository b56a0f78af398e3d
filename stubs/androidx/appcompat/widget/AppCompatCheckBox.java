// Stand-in for androidx.appcompat.widget.AppCompatCheckBox (AndroidX AppCompat): the framework CheckBox, whose
// members are the ones this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** A check box as the layouts name it. */
public class AppCompatCheckBox extends CheckBox {

    /**
     * This constructor calls the framework one; AppCompat would resolve its own checkboxStyle
     * attribute and add tint support.
     */
    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
