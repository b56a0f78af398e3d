// Stand-in for androidx.core.view.ViewCompat (AndroidX Core), the animation posting part the code
// calls as ViewCompat.AnimationPoster.
package viewcompat;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    /** Runs work on the view's next animation frame. */
    public static final class AnimationPoster {

        public static void postOnAnimation(View view, Runnable action) {
            view.postOnAnimation(action);
        }

        public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
            view.postOnAnimationDelayed(action, delayMillis);
        }
    }
}
