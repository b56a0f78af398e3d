package app.autoscroll;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.core.widget.ListViewCompat;

/**
 * Helper class for implementing drag-to-scroll behavior on a {@link View}. While the pointer is
 * near an edge of the view, the target list is scrolled with a velocity that ramps up, and ramps
 * down again when the touch ends. When scrolling starts, the target receives a cancel event.
 */
public abstract class AutoScrollHelper implements View.OnTouchListener {


    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final View target;

    public final ClampedScroller scroller = new ClampedScroller();

    public ScrollRunnable scrollRunnable;

    public float[] relativeEdges = {0f, 0f};

    public float[] maxEdges = {Float.MAX_VALUE, Float.MAX_VALUE};

    public float[] normalizedSpeed = {0f, 0f};

    public float[] minVelocity = {0f, 0f};

    public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};

    public boolean enabled;

    public boolean needsCancelEvent;

    public boolean animating;

    public boolean active;

    /**
     * Edge behavior: 0 and 1 scroll while the pointer is inside the edge region, 2 only while it
     * is outside the view.
     */
    public int edgeType;

    public boolean pendingStart;

    public int delay;

    public AutoScrollHelper(View target) {
        this.target = target;

        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Converts dp to pixels with rounding, stored per millisecond below. At density 2.0, max
        // is 3150 px/s = 3.15 px/ms and min is 630 px/s = 0.63 px/ms.
        final int maxVel = (int) (1575 * metrics.density + 0.5f);
        final int minVel = (int) (315 * metrics.density + 0.5f);

        maxVelocity[0] = maxVel / 1000f;
        maxVelocity[1] = maxVel / 1000f;
        minVelocity[0] = minVel / 1000f;
        minVelocity[1] = minVel / 1000f;
        // Edge regions are 20% of the view and uncapped. Speed is 0.001 of the target size per ms,
        // e.g. 1.0 px/ms for a 1000 px list before clamping.
        edgeType = 1;
        maxEdges[0] = Float.MAX_VALUE;
        maxEdges[1] = Float.MAX_VALUE;
        relativeEdges[0] = 0.2f;
        relativeEdges[1] = 0.2f;
        normalizedSpeed[0] = 0.001f;
        normalizedSpeed[1] = 0.001f;
        // Using the tap timeout as delay keeps a quick tap near an edge from scrolling.
        delay = TAP_TIMEOUT;
        scroller.rampUpDuration = 500;
        scroller.rampDownDuration = 500;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Starts auto-scrolling when the pointer gets near an edge and ramps it down when the touch
     * ends. The touch event is never consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        if (!enabled) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On a new gesture a cancel is due again, and the first activation waits for the
                // delay; later ones start at once.
                needsCancelEvent = true;
                animating = false;
                // Fall through
            case MotionEvent.ACTION_MOVE:
                final int width = view.getWidth();
                final float x = ev.getX();
                final float xTargetVelocity = computeTargetVelocity(0, x, width, target.getWidth());
                final int height = view.getHeight();
                final float y = ev.getY();
                final float yTargetVelocity = computeTargetVelocity(1, y, height, target.getHeight());
                scroller.targetX = xTargetVelocity;
                scroller.targetY = yTargetVelocity;
                // Activates only when the list can scroll in the direction of the vertical
                // velocity.
                if (!active && canTargetScroll()) {
                    // Activate auto-scroll
                    if (scrollRunnable == null) {
                        scrollRunnable = new ScrollRunnable();
                    }
                    active = true;
                    pendingStart = true;
                    if (!animating && delay > 0) {
                        ViewCompat.postOnAnimationDelayed(target, scrollRunnable, delay);
                    } else {
                        scrollRunnable.run();
                    }
                    animating = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Touch up! Animate to zero, then stop.
                updateScroller();
                break;
        }

        // Never consumes the event, so the view still gets it.
        return false;
    }


    /**
     * Based on the relative edges and the relative velocity for this axis, interpolates a velocity
     * from the distance of the pointer to the edges and clamps it to the minimum and maximum
     * velocity.
     *
     * @param direction the ordinal direction (0: horizontal, 1: vertical)
     * @param location the location of the pointer along the specified direction
     * @param srcSize the size of the touched view along the specified direction
     * @param dstSize the size of the target view along the specified direction
     * @return a signed velocity for the current direction
     */
    public final float computeTargetVelocity(int direction, float location, float srcSize, float dstSize) {
        final float relativeEdge = relativeEdges[direction];
        final float maxEdge = maxEdges[direction];
        final float valueRange = clamp(relativeEdge * srcSize, 0, maxEdge);

        final float startEdgeValue = computeEdgeValue(location, valueRange);
        final float endEdgeValue = computeEdgeValue(srcSize - location, valueRange);
        // Negative near the start edge, positive near the end. Example: size 500, edge 100,
        // position 450 gives 0.5 - 0 = +0.5, which the interpolator (t²) turns into 0.25.
        final float interpolatedVelocity = endEdgeValue - startEdgeValue;
        final float value;
        if (interpolatedVelocity < 0) {
            // Left
            value = clamp(-interpolator.getInterpolation(-interpolatedVelocity), -1, 1);
        } else if (interpolatedVelocity > 0) {
            // Right
            value = clamp(interpolator.getInterpolation(interpolatedVelocity), -1, 1);
        } else {
            // Center
            value = 0;
        }
        // Keeps the minimum velocity from applying when the pointer is in neither edge region.
        if (value == 0) {
            return 0;
        }

        final float relativeVelocity = normalizedSpeed[direction];
        final float minimumVelocity = minVelocity[direction];
        final float maximumVelocity = maxVelocity[direction];
        final float targetVelocity = relativeVelocity * dstSize;
        if (value > 0) {
            return clamp(value * targetVelocity, minimumVelocity, maximumVelocity);
        }
        return -clamp(-value * targetVelocity, minimumVelocity, maximumVelocity);
    }

    /**
     * Computes a value between 0 and 1 for the pointer position relative to an edge region of
     * the given size, depending on {@link #edgeType}.
     *
     * @param curPos position of the pointer along current axis.
     * @param relativeEdge the size of the edge.
     */
    public final float computeEdgeValue(float curPos, float relativeEdge) {
        // Avoids dividing by a zero-size edge.
        if (relativeEdge == 0) {
            return 0;
        }
        switch (edgeType) {
            case 0:
            case 1:
                // Inside the region the value rises from 0 at its inner border to 1 at the view
                // edge. Past the edge, edgeType 1 gives 1 only while active, and edgeType 0 gives
                // 0.
                if (curPos < relativeEdge) {
                    if (curPos >= 0) {
                        return 1 - curPos / relativeEdge;
                    }
                    if (active && edgeType == 1) {
                        return 1;
                    }
                }
                break;

            case 2:
                if (curPos < 0) {
                    return curPos / -relativeEdge;
                }
                break;
        }

        return 0;
    }

    /**
     * Stops a pending start, or ramps the scroller down from its current value.
     */
    public final void updateScroller() {
        // Start looking for whether we were scrolling or not again.
        if (pendingStart) {
            // The scroller has not started yet, so clearing active makes the pending run return.
            active = false;
            return;
        }

        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // Ramp-down lasts as long as scrolling did, capped at rampDownDuration. Release after 200
        // ms gives 200; after 800 ms it gives 500.
        int elapsed = (int) (currentTime - scroller.startTime);
        int rampDown = scroller.rampDownDuration;
        if (elapsed > rampDown) {
            scroller.effectiveDuration = rampDown;
        } else if (elapsed >= 0) {
            scroller.effectiveDuration = elapsed;
        } else {
            scroller.effectiveDuration = 0;
        }
        // Read before stopTime is set, so the ramp-up value is taken and the ramp-down starts from
        // it.
        scroller.edgeMultiplier = scroller.getValueAt(currentTime);
        scroller.stopTime = currentTime;
    }

    /**
     * @return {@code true} if the target list can still scroll in the vertical direction of the
     * current target velocity.
     */
    public final boolean canTargetScroll() {
        // Include the sign of the current edge to prevent accidental scrolling into both directions.
        final int vertical = (int)( scroller.targetY / Math.abs(scroller.targetY));
        // vertical / |vertical| gives the sign. For 0 it is NaN, which casts to 0, so no vertical
        // velocity means no scroll.
        if (vertical != 0) {
            final ListView list = ((ListViewAutoScrollHelper) this).listView;
            final int count = list.getCount();
            if (count != 0) {
                final int childCount = list.getChildCount();
                final int firstVisiblePosition = list.getFirstVisiblePosition();
                // Down needs items below, or a last child reaching past the bottom. Up needs items
                // above, or a first child starting above the top.
                final boolean canScroll = vertical > 0
                        ? firstVisiblePosition + childCount < count
                                || list.getChildAt(childCount - 1).getBottom() > list.getHeight()
                        : vertical < 0 && (firstVisiblePosition > 0 || list.getChildAt(0).getTop() < 0);
                if (canScroll) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Helper class for adjusting the scroll velocity within reasonable boundaries.
     */
    public static final class ClampedScroller {
        public int effectiveDuration;
        public int rampUpDuration;
        public int rampDownDuration;

        public float targetX;
        public float targetY;

        // Start immediately in the "stopped" state.
        public long stopTime = -1;
        public long startTime = Long.MIN_VALUE;
        public float edgeMultiplier;

        public long lastUpdate = 0;

        /**
         * Returns the velocity factor at the given time: it ramps up to 0.5 after the start and
         * from {@code 1 - edgeMultiplier} up to 1 after the stop.
         *
         * @param currentTime The current time in milliseconds.
         * @return a velocity factor between {@code 0f} and {@code 1f}
         */
        public final float getValueAt(long currentTime) {
            if (currentTime < startTime) {
                return 0;
            }

            if (stopTime < 0 || currentTime < stopTime) {
                // At most 0.5; 250 ms into a 500 ms ramp gives 0.25.
                return clamp((float) (currentTime - startTime) / rampUpDuration, 0, 1) * 0.5f;
            }

            final long elapsedSinceEnd = currentTime - stopTime;
            // With edgeMultiplier 0.5 this goes from 0.5 to 1 over effectiveDuration.
            return (1 - edgeMultiplier) + edgeMultiplier
                    * clamp((float) elapsedSinceEnd / effectiveDuration, 0, 1);
        }
    }

    public final class ScrollRunnable implements Runnable {

        @Override
        public final void run() {
            if (!active) {
                return;
            }

            // Start the scroller on the first run.
            if (pendingStart) {
                pendingStart = false;

                scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                scroller.stopTime = -1;
                scroller.lastUpdate = scroller.startTime;
                scroller.edgeMultiplier = 0.5f;
            }

            // True once a stop was recorded and its ramp-down time has passed; scrolling then
            // ends.
            final boolean finished =
                    scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis()
                            > scroller.stopTime + scroller.effectiveDuration;

            if (finished || !canTargetScroll()) {
                // Halt until scrolling is required again
                active = false;
                return;
            }

            // Sent once per gesture so the list drops its own handling of the touch.
            if (needsCancelEvent) {
                needsCancelEvent = false;

                // First off, cancel any pending touch events.
                final long now = SystemClock.uptimeMillis();
                final MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL,
                        0, 0, 0);

                target.onTouchEvent(e);
                e.recycle();
            }

            if (scroller.lastUpdate == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }

            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            final float value = scroller.getValueAt(currentTime);
            final long elapsedSinceLast = currentTime - scroller.lastUpdate;
            scroller.lastUpdate = currentTime;

            // 4v(1 - v) is 0 at v = 0, 1 at 0.5 and 0 at 1. So speed peaks at the end of ramp-up
            // and falls back to 0 at the end of ramp-down.
            final float parabola = -4f * value * value + 4f * value;
            // Delta is ms since the last frame × factor × px/ms, truncated: 16 × 1 × 2 = 32 px.
            final int vertical = (int) (elapsedSinceLast * parabola * scroller.targetY);
            ListViewCompat.scrollListBy(((ListViewAutoScrollHelper) AutoScrollHelper.this).listView, vertical);

            ViewCompat.postOnAnimation(target, this);
        }

    }
}
