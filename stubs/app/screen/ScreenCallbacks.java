// Stand-in for an unidentified library callback interface (reached here as app.screen).
package app.screen;

import android.view.View;

public interface ScreenCallbacks {
    void onViewBound(View view);
}
