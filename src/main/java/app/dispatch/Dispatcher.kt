/*
 * Coroutine context element that serves as the continuation interceptor. interceptContinuation
 * wraps each continuation in a DispatchedContinuation bound to this dispatcher, and
 * releaseInterceptedContinuation later releases that same wrapper. Subclasses supply dispatch,
 * which runs a Runnable for a given context. The companion Key is a polymorphic key based on
 * ContinuationInterceptor, so get and minusKey match both the base interceptor key and Key.
 */
package app.dispatch

import app.internal.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
public abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Subclasses decide where and how block runs for the given context.
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Every dispatcher except Unconfined reports that dispatching is needed; subclasses
     * may override this.
     */
    public open fun isDispatchNeeded(): Boolean = this !is Unconfined
    /**
     * The cast lambda yields the element only when it is a Dispatcher; any other interceptor gives
     * null under this key.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor,
        { element -> element as? Dispatcher }
    )

    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Found under the interceptor key as well as under any sub key of it
        return getPolymorphicElement(key)
    }

    /**
     * Removing by ContinuationInterceptor, or by Key when this element is a Dispatcher, gives an
     * empty context; any unrelated key returns this element unchanged.
     */
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext
    {
        return minusPolymorphicKey(key)
    }

    /**
     * Each call builds a new wrapper, and that wrapper is what releaseInterceptedContinuation
     * receives later.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
    = DispatchedContinuation(this, continuation)

    /**
     * The cast relies on the continuation coming from interceptContinuation; any other type throws
     * ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * MainDispatcher overrides this to print its Main names when they apply.
     */
    public override fun toString(): String = "${javaClass.simpleName}@$hexAddress"

}
