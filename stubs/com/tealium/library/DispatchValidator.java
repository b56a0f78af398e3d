// Stand-in for com.tealium.library.DispatchValidator (Tealium analytics): by default a dispatch is
// neither dropped nor its queueing changed.
package com.tealium.library;

import com.tealium.internal.data.Dispatch;

public abstract class DispatchValidator {
    public boolean shouldDrop(Dispatch dispatch) {
        return false;
    }

    public boolean shouldQueue(Dispatch dispatch, boolean shouldQueue) {
        return shouldQueue;
    }
}
