// Stand-in for io.realm.internal.Capabilities (Realm), the thread capabilities that
// threads.IntentServiceThreadProbe (Realm's AndroidCapabilities) implements: a marker.
package io.realm.internal;

public interface Capabilities {
}
