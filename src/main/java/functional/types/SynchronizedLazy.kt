/*
 * Computes a value on first read and then returns the stored value, with the shared
 * UNINITIALIZED_VALUE marker meaning not yet computed.
 */
package functional.types

import app.analytics.AnalyticsEvents
import java.io.Serializable

class SynchronizedLazy<out T : Any>(private var initializer: (() -> T)?) : Serializable {
    @Volatile
    private var _value: Any = AnalyticsEvents.UNINITIALIZED_VALUE
    private val lock = this

    // Double-checked locking: the initializer runs at most once and is released afterwards.
    val value: T
        get() {
            // The volatile field is read once into a local, so the check and the return use the
            // same value.
            val _v1 = _value
            if (_v1 !== AnalyticsEvents.UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== AnalyticsEvents.UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // Non-null here, because the initializer is cleared only after a value is
                    // stored; if it throws, nothing is stored and the next read tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String =
        if (_value !== AnalyticsEvents.UNINITIALIZED_VALUE)
            /**
             * Reads through value only once it is set, so toString never runs the initializer.
             */
            this.value.toString()
        else "Lazy value not initialized yet."
}
