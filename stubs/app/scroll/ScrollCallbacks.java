// Stand-in for an unidentified library callback interface (reached here as app.scroll).
package app.scroll;

public interface ScrollCallbacks {
    void onReset();
}
