/*
 * Stores a sub-group's checkbox state. Unless updateMainCheck set ignoreCheck, it also sets the
 * force flags to the new value and rebinds the sub-group, so every rebuilt item stores that value.
 */
package checklist;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

public final class SubGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckboxSubGroup subGroup;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.subGroup.context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        String key = this.subGroup.keyPrefix + '_' + this.subGroup.json.optString("id");
        editor.putBoolean(key, isChecked);
        editor.commit();
        if (!this.subGroup.ignoreCheck) {
            // forceChecked is never reset here, so later binds of this sub-group keep forcing the
            // last value chosen.
            this.subGroup.forceChecked = true;
            this.subGroup.forcedValue = isChecked;
            this.subGroup.bind();
        }
        // The flag is cleared after each call, so it skips only the one change that
        // updateMainCheck made.
        this.subGroup.ignoreCheck = false;
    }

    public SubGroupCheckListener(CheckboxSubGroup checkboxSubGroup) {
        this.subGroup = checkboxSubGroup;
    }
}
