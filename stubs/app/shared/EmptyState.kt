// Stand-in for kotlinx.coroutines' EMPTY_ACTIVE / EMPTY_NEW job states (a job with no handlers).
package app.shared

import app.dispatch.FinishableJob
import app.dispatch.NodeList

private class Empty(override val isActive: Boolean) : FinishableJob {
    override fun listOrNull(): NodeList? = null
    override fun toString(): String = if (isActive) "Empty{Active}" else "Empty{New}"
}

public val EMPTY_ACTIVE: Any = Empty(true)
internal val EMPTY_NEW: Any = Empty(false)
