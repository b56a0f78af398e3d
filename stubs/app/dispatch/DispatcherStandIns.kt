// Stand-in for kotlinx.coroutines' Dispatchers.Default, Dispatchers.Unconfined, hexAddress and
// DiagnosticCoroutineContextException as the renamed copy in app/dispatch names them.
package app.dispatch

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

public object Dispatchers {
    /** Runs blocks on a shared pool of daemon threads. */
    public val Default: Dispatcher by lazy {
        // This cached pool has no thread limit, unlike kotlinx.coroutines' Default, which caps
        // parallelism at the CPU count (at least two).
        ExecutorDispatcher(Executors.newCachedThreadPool { r -> Thread(r, "default-dispatcher").apply { isDaemon = true } })
    }
}

private class ExecutorDispatcher(private val executor: Executor) : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)
}

/** Runs each block at once in the thread that resumes it. */
public object Unconfined : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
}

public val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

/** Attached to an uncaught coroutine exception to name the coroutine's context. */
internal class DiagnosticCoroutineContextException(context: CoroutineContext) : RuntimeException(context.toString())
