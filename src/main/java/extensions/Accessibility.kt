package extensions

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import util.EventBus

/** True while a screen reader is on. */
fun Context.isScreenReaderOn(): Boolean = EventBus.isAccessibilityEnabled(this)

/**
 * Lets the screen reader name what a tap on this view does, with the given text.
 */
fun View.setA11yDelegator(text: String) {
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, text))
        }
    }
}
