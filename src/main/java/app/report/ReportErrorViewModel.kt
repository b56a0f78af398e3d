/*
 * An empty view model; the fragment creates one but keeps no state in it.
 */
package app.report

import androidx.lifecycle.ViewModel

class ReportErrorViewModel : ViewModel() {
}
