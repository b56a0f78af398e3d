package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    /**
     * Instantiates a listener which forwards touches outside the content view, offset by the given
     * {@code windowBounds}, to the dialog.
     *
     * @param windowBounds for determining whether a touch was outside the window.
     */
    public DialogTouchListener(Dialog dialog, Rect windowBounds) {
        this.dialog = dialog;
        // Only the offset is kept, so later changes to windowBounds are not seen.
        this.left = windowBounds.left;
        this.top = windowBounds.top;

        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Expects v to contain the content view; a null here would throw below.
        View view = v.findViewById(android.R.id.content);
        int x = left + view.getLeft();
        int y = top + view.getTop();
        RectF withinBoundsOnDevice = new RectF(x, y, x + view.getWidth(), y + view.getHeight());
        // Touches inside the content area return false so normal dispatch handles them.
        if (withinBoundsOnDevice.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent cancelEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28, turn the event into a tap at an invalid location
        if (Build.VERSION.SDK_INT < 28) {
            // Becomes a down event just beyond the slop, so the dialog treats it as outside the
            // window. For example, a slop of 24 gives (-25, -25). This overrides the
            // ACTION_OUTSIDE set above.
            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
            cancelEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();
        return dialog.onTouchEvent(cancelEvent);
    }

}
