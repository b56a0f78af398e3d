// Stand-in for kotlinx.coroutines' job internals (Job, JobSupport, JobNode's bases, Incomplete,
// NodeList, ChildHandleNode, DisposableHandle, UndispatchedCoroutine, DispatchedCoroutine) as the
// renamed copy in app/dispatch and AnalyticsEvents.findParentBlock use them: only the members they
// call. The served kotlinx-coroutines-core holds the real classes, so these stay in app.dispatch.
package app.dispatch

import app.frames.CoroutineStackFrame
import app.shared.EMPTY_ACTIVE
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

public interface Job : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<Job>
}

public interface DisposableHandle {
    public fun dispose()
}

/** A job state that is not final yet. */
public interface Incomplete {
    public val isActive: Boolean
    public fun listOrNull(): NodeList?
}

/** The handler nodes of a job that has more than one (only named: no job here has a list). */
public class NodeList

public abstract class CompletionHandlerBase {
    /** Unlinks this node from its job's node list; here no node is ever put in one. */
    public fun remove() {}
}

/** active: the code only makes active jobs. */
public open class JobSupport(@Suppress("UNUSED_PARAMETER") active: Boolean) : Job {
    /** EMPTY_ACTIVE, a single handler node, or an Incomplete with a node list. */
    @Volatile
    @JvmField
    public var state: Any? = EMPTY_ACTIVE

    /** The node that ties this job to its parent (a ChildHandleNode of the parent), or null. */
    public var parentHandle: Any? = null

    public open val handlesException: Boolean
        get() = true

    override val key: CoroutineContext.Key<*>
        get() = Job.Key

    public fun initParentJob(parent: Job?) {
        // Unlike kotlinx.coroutines, the parent is neither started nor told of the child: the node
        // only records the parent and never joins its state. A null or non-JobSupport parent
        // leaves parentHandle null, where the library sets NonDisposableHandle for a missing
        // parent.
        parentHandle = (parent as? JobSupport)?.let { p -> ChildHandleNode().also { it.job = p } }
    }

    public companion object {
        public val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}

/** A child's node in its parent job: job is the parent. */
internal class ChildHandleNode : JobCancellingNode()

/** A coroutine started undispatched. */
public interface UndispatchedCoroutine : CoroutineStackFrame

/** A coroutine started dispatched. */
public interface DispatchedCoroutine : CoroutineStackFrame
