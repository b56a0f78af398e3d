/*
 * Saves a typed postcode once the field holds exactly five characters, storing it under prefs_zip
 * and updating SearchItemHandler's zip and its pending flag.
 */
package app.emergency;

import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;

import search.SearchItemHandler;
import de.telsafen.barmer.kindernotfall.App;

public final class ZipCodeWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable != null && editable.length() == 5) {
            String zipCode = editable.toString();
            if (zipCode != null && zipCode.length() == 5) {
                // The handler's preferences are created from the application context on first use.
                if (SearchItemHandler.getInstance().preferences == null) {
                    SearchItemHandler.getInstance().preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                }
                SearchItemHandler.getInstance().preferences.edit().putString("prefs_zip", zipCode).apply();

                SearchItemHandler hand = SearchItemHandler.getInstance();
                // The flag is true for the first postcode or a changed one, e.g. 10115 after
                // 20095, and false when the same postcode is typed again.
                if ((hand.zip != null && !hand.zip.equals(zipCode)) || hand.zip == null) {
                    hand.zip = zipCode;
                    hand.zipResultsPending = true;
                } else {
                    hand.zipResultsPending = false;
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
