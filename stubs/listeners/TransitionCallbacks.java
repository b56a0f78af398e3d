// Stand-in for androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener (ConstraintLayout),
// in the argument-less form the code implements as listeners.TransitionCallbacks.
package listeners;

/** Told when a transition starts (a) and when it completes (b). */
public interface TransitionCallbacks {

    void a();

    void b();
}
