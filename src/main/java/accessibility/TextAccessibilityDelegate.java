/*
 * Labels a view's click action for screen readers: whenever the node info is built, the default
 * info is filled first, and then a click action carrying the given text is added.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Tells the screen reader what a tap on the view does: the given text labels its click action.
 */
public final class TextAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String text;

    public TextAccessibilityDelegate(String text) {
        this.text = text;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, text));
    }
}
