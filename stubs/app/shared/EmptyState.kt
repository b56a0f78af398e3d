// Stand-in for kotlinx.coroutines' EMPTY_ACTIVE job state (an active job with no handlers).
package app.shared

import app.dispatch.Incomplete
import app.dispatch.NodeList

private object Empty : Incomplete {
    override val isActive: Boolean
        get() = true

    override fun listOrNull(): NodeList? = null
}

public val EMPTY_ACTIVE: Any = Empty
