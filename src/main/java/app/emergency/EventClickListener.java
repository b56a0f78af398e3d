/*
 * Shared, stateless click handler: tapping any view that uses INSTANCE posts a fresh
 * EmergencySearchRequestEvent to the EventBus.
 */
package app.emergency;

import android.view.View;

import util.EventBus;

import events.EmergencySearchRequestEvent;

public final class EventClickListener implements View.OnClickListener {
    public static final EventClickListener INSTANCE = new EventClickListener();

    @Override
    public final void onClick(View v) {
        EventBus.post(new EmergencySearchRequestEvent());
    }
}
