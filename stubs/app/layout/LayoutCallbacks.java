// Stand-in for an unidentified library callback interface (reached here as app.layout).
package app.layout;

public interface LayoutCallbacks {
    void onStart();
}
