package ui.emergency;

import android.widget.TextView;

import util.EventBus;

public final class TitleHintRunnable implements Runnable {
    public final EmergencyCallFragment fragment;
    public final TextView view;

    public TitleHintRunnable(EmergencyCallFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;

    }

    @Override
    public void run() {
        // Runs after a delay, so it does nothing once getContext() on the fragment returns null.
        if (fragment.getContext() == null) {
            return;
        }
        EventBus.requestAccessibilityFocus(view);
    }

}
