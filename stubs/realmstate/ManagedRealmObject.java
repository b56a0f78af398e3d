// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java), under the package the app names:
// an object that can be stored, with its store state.
package realmstate;

public interface ManagedRealmObject {
    ProxyState getState();

    /** realm$injectObjectContext: the store sets an object's realm and row when it stores it. */
    default void injectObjectContext() {
    }
}
