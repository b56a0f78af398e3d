/*
 * Kotlin extensions: the screen-reader check forwards to EventBus.isAccessibilityEnabled, and
 * setA11yDelegator replaces the view's accessibility delegate with a TextAccessibilityDelegate for
 * the text.
 */
package extensions

import accessibility.TextAccessibilityDelegate
import android.content.Context
import android.view.View
import util.EventBus

/** True while a screen reader is on. */
fun Context.isScreenReaderOn(): Boolean = EventBus.isAccessibilityEnabled(this)

/**
 * Lets the screen reader name what a tap on this view does, with the given text.
 */
fun View.setA11yDelegator(text: String) {
    accessibilityDelegate = TextAccessibilityDelegate(text)
}
