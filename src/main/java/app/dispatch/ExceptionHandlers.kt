package app.dispatch

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Both a context element, found through Key, and the service type loaded into handlers, so
 * registered implementations see every uncaught coroutine exception.
 */
public interface ExceptionHandler : CoroutineContext.Element {
    /**
     * Key for [ExceptionHandler] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<ExceptionHandler>

    /**
     * Handles [exception] in the given [context].
     * This method is invoked in situations where an exception happened in coroutine execution,
     * but it was not properly handled or rethrown by the coroutine.
     *
     * This method should not throw.
     * In case it throws, the thrown exception is passed to the current `Thread.uncaughtExceptionHandler`.
     *
     * @param [context] the context of the coroutine that failed with an uncaught [exception]
     * @param [exception] the uncaught exception
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(context: CoroutineContext, exception: Throwable)
}
