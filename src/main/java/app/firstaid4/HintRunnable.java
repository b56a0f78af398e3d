package app.firstaid4;

import android.widget.TextView;

import util.EventBus;

/**
 * Passes the title view on once the fragment still has a context.
 */
public final class HintRunnable implements Runnable {
    public final FirstAidFragment fragment;
    public final TextView titleView;

    public HintRunnable(FirstAidFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public final void run() {
        // Runs after a posted delay and skips the focus call when fragment.getContext() is null by then.
        if (fragment.getContext() == null) {
            return;
        }
        EventBus.requestAccessibilityFocus(titleView);
    }
}
