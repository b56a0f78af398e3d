/*
 * Parent-linked JobSupport whose handlesException is true when any ancestor job handles
 * exceptions.
 */
package app.dispatch

internal class JobState(parent: Job?) : JobSupport(true) {

    /**
     * This must run before the handlesException initializer, which reads parentHandle; Kotlin runs
     * these in declaration order.
     */
    init {
        initParentJob(parent)
    }

    // True when one of the parent jobs handles exceptions
    override val handlesException: Boolean = computeHandlesException()

    /**
     * Climbs the ChildHandleNode chain and stops with false at the first handle that is not one.
     */
    private fun computeHandlesException(): Boolean {
        var job: JobSupport? = (parentHandle as? ChildHandleNode)?.job
        while (job != null) {
            if (job.handlesException) return true
            job = (job.parentHandle as? ChildHandleNode)?.job
        }
        return false
    }
}
