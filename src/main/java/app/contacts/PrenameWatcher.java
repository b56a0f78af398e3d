/*
 * Keeps the surname hint current: after each change to the first-name field it asks its
 * ContactAddFragment to update the hint. Its other two callbacks do nothing.
 */
package app.contacts;

import android.text.Editable;
import android.text.TextWatcher;

public final class PrenameWatcher implements TextWatcher {
    public final ContactAddFragment fragment;

    public PrenameWatcher(ContactAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.updateSurnameHint();
    }
}
