// Stand-in for kotlin's coroutine stack frame (kotlin.coroutines.jvm.internal.CoroutineStackFrame,
// whose name the served kotlin-stdlib holds) as AnalyticsEvents.findParentBlock walks it: only
// getCallerFrame (its callerFrame).
package app.frames;

/**
 * The kotlin-stdlib interface also declares getStackTraceElement, which this stub leaves out.
 */
public interface CoroutineStackFrame {
    /** The frame of the coroutine that called this one, or null at the top. */
    CoroutineStackFrame getCallerFrame();
}
