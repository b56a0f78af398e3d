// Stand-in for com.tealium.internal.listeners.EventListener (Tealium analytics): the common type
// of the listeners kept in Tealium.Config.getEventListeners().
package com.tealium.internal.listeners;

public interface EventListener {
}
