/*
 * Maps the ordinal of a ButtonState to an action. Ordinal 0 shows a hint to select something, 1
 * invokes the header view's send action, 2 shows a hint to fill out all data, and any other
 * ordinal does nothing.
 */
package checklist;

import android.content.Context;
import android.view.View;

import app.tracking.SnackbarHelper;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.uielements.HeaderNavView;
import firstaid.ButtonState;

public final class StateClickListener implements View.OnClickListener {
    public final ButtonState state;
    public final HeaderNavView headerNavView;
    public final Context context;

    @Override
    public final void onClick(View view) {
        // The mapping depends on the declaration order of ButtonState, so reordering its constants
        // changes which action a state triggers.
        int ordinal = this.state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    SnackbarHelper.showSnackbar(this.context.getString(R.string.missing_data_fill_out_all_hint), 300);
                }
            } else {
                this.headerNavView.getSendAction().invoke();
            }
        } else {
            SnackbarHelper.showSnackbar(this.context.getString(R.string.report_error_select_something_hint), 300);
        }
    }

    public StateClickListener(ButtonState buttonState, HeaderNavView headerNavView, Context context) {
        this.state = buttonState;
        this.headerNavView = headerNavView;
        this.context = context;
    }
}
