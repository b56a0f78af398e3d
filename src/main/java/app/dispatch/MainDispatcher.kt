/*
 * Main-thread dispatcher base that names itself "Dispatchers.Main" or "Dispatchers.Main.immediate"
 * when it is the loaded instance.
 */
package app.dispatch

import app.internal.MainDispatcherLoader

public abstract class MainDispatcher : Dispatcher() {
    public abstract val immediate: MainDispatcher

    public override fun toString(): String = describe() ?: "${javaClass.simpleName}@$hexAddress"

    /**
     * Compares identity with the loaded main dispatcher, then with its immediate. An
     * UnsupportedOperationException counts as no match, so the result is null and toString falls
     * back.
     */
    public fun describe(): String? {
        @Suppress("UNUSED_VARIABLE")
        val defaultScheduler = Dispatchers.Default
        val main = MainDispatcherLoader.dispatcher
        return when {
            this === main -> "Dispatchers.Main"
            this === try {
                main.immediate
            } catch (e: UnsupportedOperationException) {
                null
            } -> "Dispatchers.Main.immediate"
            else -> null
        }
    }
}
