package app.firstaid3;

import android.widget.TextView;

import util.EventBus;

/**
 * Posted with a delay. It moves accessibility focus to the header only while fragment.getContext() returns
 * non-null at run time.
 */
public final class FocusHeaderRunnable implements Runnable {

    public final FirstAidGeneralFragment fragment;
    public final TextView headerView;

    @Override
    public final void run() {
        if (fragment.getContext() == null) return;
        EventBus.requestAccessibilityFocus(headerView);
    }

    public FocusHeaderRunnable(FirstAidGeneralFragment fragment, TextView headerView) {
        this.fragment = fragment;
        this.headerView = headerView;
    }
}
