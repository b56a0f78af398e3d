// Stand-in for androidx.lifecycle.ReportFragment (AndroidX Lifecycle): only its injectIfNeededIn,
// done with activity lifecycle callbacks instead of a fragment.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Makes a LifecycleOwner activity's LifecycleRegistry follow the activity. */
public final class ReportFragment {

    /**
     * No API level check in this stub: registerActivityLifecycleCallbacks on an Activity exists
     * only from API 29, while AndroidX reports these events below 29 from a headless
     * ReportFragment that it adds to the activity.
     */
    public static void injectIfNeededIn(Activity activity) {
        // Activity-scoped lifecycle callbacks (API 29 and later) see each step of this activity:
        // up-events after the activity's own method ran, down-events before it.
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity a, Bundle savedInstanceState) {
                dispatch(a, Lifecycle.Event.ON_CREATE);
            }

            @Override
            public void onActivityPostStarted(Activity a) {
                dispatch(a, Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityPostResumed(Activity a) {
                dispatch(a, Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPrePaused(Activity a) {
                dispatch(a, Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityPreStopped(Activity a) {
                dispatch(a, Lifecycle.Event.ON_STOP);
            }

            @Override
            public void onActivityPreDestroyed(Activity a) {
                dispatch(a, Lifecycle.Event.ON_DESTROY);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    private static void dispatch(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }
}
