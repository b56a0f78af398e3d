package app.prevent;

import android.widget.TextView;

import util.EventBus;

/**
 * Delayed task that moves accessibility focus to titleView. The fragment is kept only to check
 * that it is still attached.
 */
public final class AccessibilityFocusTask implements Runnable {

  public final PreventFragment fragment;
  public final TextView titleView;

  @Override
  public void run() {
    // The fragment may no longer be attached when the delayed task runs
    if (fragment.getContext() == null) {
      return;
    }
    EventBus.requestAccessibilityFocus(titleView);
  }

  public AccessibilityFocusTask(PreventFragment fragment, TextView titleView) {
    this.fragment = fragment;
    this.titleView = titleView;
  }
}
