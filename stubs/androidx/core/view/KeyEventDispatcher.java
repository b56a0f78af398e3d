// Stand-in for androidx.core.view.KeyEventDispatcher (AndroidX Core): only the members this app calls.
package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/** Routes an activity's key events, as on API 28 and later. */
public final class KeyEventDispatcher {

    /** An activity that can reach its default key dispatch without coming back into its override. */
    public interface Component {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * The hook for listeners that want a key before the view hierarchy; since API 28 the framework
     * runs those itself, so nothing is consumed here.
     */
    public static boolean dispatchBeforeHierarchy(View root, KeyEvent event) {
        return false;
    }

    /** Hands the event to the component's default dispatch; false without a component. */
    public static boolean dispatchKeyEvent(Component component, View root, Window.Callback windowCallback, KeyEvent event) {
        return component != null && component.superDispatchKeyEvent(event);
    }
}
