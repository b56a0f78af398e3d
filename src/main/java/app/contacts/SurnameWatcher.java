/*
 * After each edit of the surname field, asks the owning ContactAddFragment to update the surname
 * hint, which shows the mandatory wording while the surname is empty.
 */
package app.contacts;

import android.text.Editable;
import android.text.TextWatcher;

public final class SurnameWatcher implements TextWatcher {
    public final ContactAddFragment fragment;

    public SurnameWatcher(ContactAddFragment fragment) {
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
