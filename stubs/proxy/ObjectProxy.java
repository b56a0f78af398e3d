// Stand-in for io.realm.internal.RealmObjectProxy (Realm), which the app names proxy.ObjectProxy: the model
// constructors call injectObjectContext() only on generated proxies, and this in-memory store makes none.
package proxy;

public interface ObjectProxy {
    void injectObjectContext();
}
