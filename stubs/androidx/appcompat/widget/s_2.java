// Stand-in for androidx.appcompat.widget.AppCompatRadioButton (AndroidX AppCompat), which the code
// names s_2: the framework RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class s_2 extends RadioButton {

    public s_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
