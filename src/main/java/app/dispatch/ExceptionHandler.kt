package app.dispatch

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext

/**
 * Loaded once, in the order ServiceLoader finds them; an empty list when none are registered.
 */
internal val handlers: List<ExceptionHandler> =
    ServiceLoader.load(ExceptionHandler::class.java).iterator().asSequence().toList()

/**
 * Only service-loaded handlers run here, and the thread handler still receives the exception after
 * all of them succeed.
 */
internal fun CoroutineContext.handleCoroutineException(exception: Throwable) {
    // Every installed exception handler runs, one after another
    for (handler in handlers) {
        // A throwing handler is reported, and the loop goes on to the next handler.
        try {
            handler.handleException(this, exception)
        } catch (t: Throwable) {
            handlerException(exception, t)
        }
    }
    // Then the exception goes to the current thread's uncaught exception handler
    handleUncaughtCoroutineException(this, exception)
}

private fun handlerException(original: Throwable, t: Throwable) {
    // A rethrown original is reported as is; any other throwable is wrapped, with the original
    // attached as suppressed.
    val handlerException =
        if (original === t) original else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(original) }
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, handlerException)
}

private fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
    // use thread's handler
    val currentThread = Thread.currentThread()
    // Attaching the context must never keep the exception from being delivered
    runCatching { exception.addSuppressed(DiagnosticCoroutineContextException(context)) }
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)

}
