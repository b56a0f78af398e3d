// Stand-in for androidx.lifecycle.LifecycleRegistry (AndroidX Lifecycle): only the members this app
// calls, with the observers kept in the app's own IndexedLinkedMap.
package androidx.lifecycle;

import android.os.Looper;

import java.util.Iterator;

import app.collections.EntryList;
import app.collections.IndexedLinkedMap;

/**
 * A Lifecycle whose state the owner moves; each observer is stepped through every event between
 * its own state and the registry's, observers walked in the order they were added (newest first
 * on the way down).
 */
public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final IndexedLinkedMap<LifecycleObserver, ObserverWithState> observers = new IndexedLinkedMap<>();
    private State state = State.INITIALIZED;
    private boolean syncing;
    // Set when the state or the observers change during a sync, which then starts over.
    private boolean changedWhileSyncing;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /** Throws unless called on the main thread. */
    public void enforceMainThreadIfNeeded(String methodName) {
        // Always enforced here, while the library skips this check for registries made with
        // createUnsafe.
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    public void setCurrentState(State next) {
        enforceMainThreadIfNeeded("setCurrentState");
        moveTo(next);
    }

    public void handleLifecycleEvent(Event event) {
        enforceMainThreadIfNeeded("handleLifecycleEvent");
        moveTo(event.getTargetState());
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        enforceMainThreadIfNeeded("addObserver");
        // Other observer kinds are rejected here, while the library also adapts
        // DefaultLifecycleObserver and other observer forms.
        if (!(observer instanceof LifecycleEventObserver)) {
            throw new IllegalArgumentException("Only LifecycleEventObserver is supported");
        }
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        if (observers.put(observer, new ObserverWithState((LifecycleEventObserver) observer, initial)) == null) {
            sync();
        }
    }

    private void moveTo(State next) {
        if (state != next) {
            state = next;
            sync();
        }
    }

    private void sync() {
        if (syncing) {
            changedWhileSyncing = true;
            return;
        }
        syncing = true;
        do {
            changedWhileSyncing = false;
            walk(new EntryList.ReverseIterator<>(observers.tail, observers.head), true);
            walk(observers.iterator(), false);
        } while (changedWhileSyncing);
        syncing = false;
    }

    @SuppressWarnings("unchecked")
    private void walk(Iterator<?> it, boolean down) {
        while (it.hasNext() && !changedWhileSyncing) {
            EntryList.Node<LifecycleObserver, ObserverWithState> node =
                    (EntryList.Node<LifecycleObserver, ObserverWithState>) it.next();
            ObserverWithState o = node.getValue();
            while (!changedWhileSyncing
                    && (down ? o.state.compareTo(state) > 0 : o.state.compareTo(state) < 0)) {
                Event event = down ? Event.downFrom(o.state) : Event.upFrom(o.state);
                // The library throws IllegalStateException when no event leads down from a state;
                // this stub goes on instead.
                if (event == null) {
                    // No event leads there (e.g. INITIALIZED to DESTROYED): the state is just taken.
                    o.state = state;
                } else {
                    o.state = event.getTargetState();
                    o.observer.onStateChanged(owner, event);
                }
            }
        }
    }

    private static final class ObserverWithState {
        final LifecycleEventObserver observer;
        State state;

        ObserverWithState(LifecycleEventObserver observer, State state) {
            this.observer = observer;
            this.state = state;
        }
    }
}
