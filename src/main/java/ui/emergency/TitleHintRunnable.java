package ui.emergency;

import android.widget.TextView;

import helper.EventBus;

public final class TitleHintRunnable implements Runnable {
    public final EmergencyCallFragment fragment;
    public final TextView view;

    public TitleHintRunnable(EmergencyCallFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;

    }

    @Override
    public void run() {
        // Runs after a delay, so it does nothing once n() on the fragment returns null.
        if (fragment.n() == null) {
            return;
        }
        EventBus.requestAccessibilityFocus(view);
    }

}
