// Stand-in for kotlin's coroutine stack frame (kotlin.coroutines.jvm.internal ContinuationImpl /
// CoroutineStackFrame) as AnalyticsEvents.findParentBlock walks it: only getCallerFrame.
package app.frames;

public interface ContinuationImpl {
    /** The frame of the coroutine that called this one, or null at the top. */
    ContinuationImpl getCallerFrame();
}
