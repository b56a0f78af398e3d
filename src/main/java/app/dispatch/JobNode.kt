/*
 * A completion node bound to one job, which dispose detaches. If the job's state is still this
 * very node, dispose swaps it for the empty active state with a compare-and-set, reading the state
 * again whenever that fails. If the state has become an incomplete state holding a list, the node
 * unlinks itself through remove. As a state of its own the node always reports itself active and
 * without a list.
 */
package app.dispatch

import app.shared.EMPTY_ACTIVE

internal abstract class JobNode : CompletionHandlerBase(), DisposableHandle, Incomplete {
    /**
     * Must be set before dispose or toString runs, or the lateinit read throws.
     */
    lateinit var job: JobSupport

    final override fun dispose()
    {
        val job = job
        while (true) {
            val state = job.state
            if (state !is JobNode) {
                // The state is no longer a single node: unlink this node if there is a list
                if (state is Incomplete && state.listOrNull() != null) {
                    remove()
                }
                return
            }
            // Another state is installed, so there is nothing to remove.
            if (state !== this) return
            // If the compare-and-set fails, the state changed concurrently, so it is read again.
            if (JobSupport.stateUpdater.compareAndSet(job, state, EMPTY_ACTIVE)) return
        }
    }

    final override val isActive: Boolean
        get() = true

    final override fun listOrNull(): NodeList? = null

    final override fun toString() = "${javaClass.simpleName}@$hexAddress[job@${job.hexAddress}]"
}
