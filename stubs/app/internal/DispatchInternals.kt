// Stand-in for kotlinx.coroutines' DispatchedContinuation and MainDispatcherLoader as the renamed
// copy in app/dispatch names them: only the members it calls.
package app.internal

import android.os.Handler
import android.os.Looper
import app.dispatch.Dispatcher
import app.dispatch.MainDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Resumes the wrapped continuation through the dispatcher when it needs dispatching. */
public class DispatchedContinuation<T>(
    private val dispatcher: Dispatcher,
    private val continuation: Continuation<T>
) : Continuation<T> {
    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded()) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }

    /** Called when the coroutine is done with this wrapper; it holds nothing to free. */
    public fun release() {}
}

public object MainDispatcherLoader {
    /** Posts each block to the main looper. */
    public val dispatcher: MainDispatcher by lazy { LooperDispatcher(Handler(Looper.getMainLooper())) }
}

private class LooperDispatcher(private val handler: Handler) : MainDispatcher() {
    /**
     * This stub throws here; in kotlinx-coroutines-android the main dispatcher's immediate runs
     * blocks at once when already on the main thread.
     */
    override val immediate: MainDispatcher
        get() = throw UnsupportedOperationException("No immediate main dispatcher")

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
