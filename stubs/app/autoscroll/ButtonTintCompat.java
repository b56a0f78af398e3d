// Stand-in for androidx.core.widget.CompoundButtonCompat (AndroidX Core), which the code calls as
// app.autoscroll.ButtonTintCompat.Impl.
package app.autoscroll;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class ButtonTintCompat {

    private ButtonTintCompat() {
    }

    public static final class Impl {

        public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
            button.setButtonTintList(tint);
        }

        public static ColorStateList getButtonTintList(CompoundButton button) {
            return button.getButtonTintList();
        }
    }
}
