/*
 * Delayed task that moves accessibility focus to a title view, skipping the request once the
 * owning fragment is detached and has no context.
 */
package app.emergency;

import android.widget.TextView;

import util.EventBus;

public final class AccessibilityFocusRunnable implements Runnable {
    public final SearchListFragment fragment;
    public final TextView titleView;

    public AccessibilityFocusRunnable(SearchListFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public final void run() {
        if (fragment.getContext() == null) {
            return;
        }
        EventBus.requestAccessibilityFocus(titleView);
    }
}
