package more;

import android.widget.TextView;

import util.EventBus;

/**
 * Moves accessibility focus to the hint view later. Does nothing once fragment.getContext() returns null.
 */
public final class DelayedHintRunnable implements Runnable
{

    public final MoreFragment fragment;
    public final TextView hintView;

    public DelayedHintRunnable(MoreFragment fragment, TextView hintView)
    {
        this.fragment = fragment;
        this.hintView = hintView;
    }

    @Override
    public final void run()
    {
        if (fragment.getContext() == null)
        {
            return;
        }

        EventBus.requestAccessibilityFocus(hintView);
    }
}
