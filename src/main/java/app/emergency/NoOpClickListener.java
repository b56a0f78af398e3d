/*
 * onClick does nothing; SearchListFragment sets it on its dialog content view.
 */
package app.emergency;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
