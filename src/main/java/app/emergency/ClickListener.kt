/*
 * Click listener shared across several screens. kind picks the action, and target is cast to the
 * type that action needs. 0 opens the error report from the search list, 1 pauses or resumes the
 * revitalization pulse, 2 opens an email draft, and 3 forwards the click to a checkbox. Every
 * other value runs a header back action. A target whose type does not fit its kind throws
 * ClassCastException only when the view is clicked.
 */
package app.emergency

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.accessibility.AccessibilityFragment
import checklist.CheckboxItem
import app.report.ReportErrorFragment
import media.RevitalizationFragment
import search.SearchItemHandler
import util.EventBus
import de.telsafen.barmer.kindernotfall.App
import de.telsafen.barmer.kindernotfall.R
import de.telsafen.barmer.kindernotfall.uielements.HeaderNavView

/**
 * Callers pair target with kind, for example EmergencySearchFragment passes itself with 0.
 */
internal class ClickListener(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {

    @Override
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // Search
                run {
                    val searchFragment = target as EmergencySearchFragment
                    val messageBundle = Bundle()
                    // The current search criteria travel as a Serializable, so the report knows
                    // which category was searched.
                    val searchItem = SearchItemHandler.getInstance().searchCriteria
                    messageBundle.putSerializable(
                        "key_error_report_search_category",
                        searchItem
                    )
                    // The report opens only when the fragment sits inside
                    // EmergencySearchPagerFragment (its pager); otherwise the click does nothing.
                    if (searchFragment.parentFragment is EmergencySearchPagerFragment) {
                        val reportErrorFragment: ReportErrorFragment
                        reportErrorFragment = ReportErrorFragment()
                        reportErrorFragment.arguments = messageBundle
                        App.instance.activity
                            .showFragment(reportErrorFragment, true)
                    }
                }
            }
            1 -> {
                run {
                    val revitalizationFragment = target as RevitalizationFragment
                    // Example: while running, isPaused goes from false to true, shouldPlay becomes
                    // false, and pending callbacks are dropped.
                    revitalizationFragment.isPaused = !revitalizationFragment.isPaused
                    // The beat is heard and felt only while shouldPlay is set, as the start button does.
                    revitalizationFragment.shouldPlay = !revitalizationFragment.isPaused
                    if (revitalizationFragment.isPaused) {
                        // Passing null clears every pending post on this handler, including the
                        // next scheduled pulse.
                        revitalizationFragment.handler
                            .removeCallbacksAndMessages(null)
                    }
                 else {
                        // Resuming queues the pulse again, since pausing removed it.
                        revitalizationFragment.schedulePulse()
                    }
                    revitalizationFragment.updateButtonText()
                    // The announcement is made only when the fragment still has a context and
                    // accessibility is on.
                    if (revitalizationFragment.context
                            ?.let { EventBus.isAccessibilityEnabled(it) } == true
                    ) {
                        // The text names the action the button now offers: after pausing it
                        // announces start, after resuming it announces stop.
                        val text: String =
                            if (revitalizationFragment.isPaused
                            ) revitalizationFragment.getString(R.string.a11y_delegate_text_start_revitalization)
                            else revitalizationFragment.getString(R.string.a11y_delegate_text_stop_revitalization)
                        EventBus.announceForAccessibility(v, text)
                    }
                }
            }
            2 -> {
                run {
                    val accessibilityFragment =
                        target as AccessibilityFragment
                    val recipient =
                        accessibilityFragment.getString(R.string.accessibility_mail_address)
                    val subject =
                        accessibilityFragment.getString(R.string.accessibility_mail_subject)
                    val scrollView = accessibilityFragment.scrollView
                    val context = scrollView.context
                    // ACTION_SENDTO with a mailto: URI targets email apps; EXTRA_EMAIL expects an
                    // array of addresses.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    // When no app can handle the intent, the click does nothing, which avoids
                    // ActivityNotFoundException.
                    if (emailIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(emailIntent)
                    }
                }
            }
            3 -> {
                run {
                    val checkboxItem = target as CheckboxItem
                    // performClick toggles the box and runs its own listener, so tapping the row
                    // acts like tapping the box.
                    checkboxItem.checkBox.performClick()
                }
            }
            else -> {
                run {
                    // Every kind outside 0 to 3, negatives included, lands here.
                    val view = target as HeaderNavView
                    view.backButtonAction()
                }
            }
        }
    }
}
