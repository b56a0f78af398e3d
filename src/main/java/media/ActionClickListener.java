/*
 * Routes one click handler to one of four behaviours chosen by kind, casting target to the type
 * that behaviour needs: 0 toggles pause on a RevitalizationFragment, 1 opens the accessibility
 * link in a LinkDialog, 2 forwards the click to a CheckboxItem's checkbox, and any other value
 * runs a HeaderNavView's back action. A target of the wrong type for its kind fails with
 * ClassCastException only when clicked.
 */
package media;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import de.telsafen.barmer.kindernotfall.uielements.HeaderNavView;

import app.accessibility.AccessibilityFragment;
import checklist.CheckboxItem;
import dialogs.LinkDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RevitalizationFragment fragment = (RevitalizationFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Pausing clears every pending callback and message on the fragment's handler, so
                // nothing queued there runs while paused; resuming schedules the pulse again. The
                // button text is refreshed last so it reflects the new isPaused value.
                fragment.isPaused = !fragment.isPaused;
                if (fragment.isPaused) {
                    fragment.handler.removeCallbacksAndMessages(null);
                } else {
                    fragment.schedulePulse();
                }

                fragment.updateButtonText();
                return;
            case 1:
                Fragment accessibilityFragment = (AccessibilityFragment) target;

                String uri = accessibilityFragment.getString(R.string.accessibility_link);
                // The dialog's activity comes from the app-wide App.instance rather than from the
                // fragment.
                MainActivity mainActivity = App.instance.activity;
                LinkDialog linkDialog = new LinkDialog(mainActivity);
                linkDialog.link = uri;
                linkDialog.show();
                break;
            case 2:
                CheckboxItem checkboxItem = (CheckboxItem) target;
                checkboxItem.checkBox.performClick();
                break;
            default:
                HeaderNavView headerNavView = (HeaderNavView) target;
                Intrinsics.checkNotNullParameter(headerNavView, "this$0");
                headerNavView.getBackButtonAction().invoke();
                break;
        }
    }
}
