// Stand-in for androidx.appcompat.widget.AppCompatRadioButton (AndroidX AppCompat): the framework
// RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AppCompatRadioButton extends RadioButton {

    /**
     * This constructor calls the framework one; AppCompat would use its radioButtonStyle and tint
     * support.
     */
    public AppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
