/*
 * Stores a group's main checkbox state and, unless updateMainCheck set ignoreCheck, rebinds the
 * group so every child is forced to the new value. The colors are then refreshed to match the box.
 */
package checklist;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

public final class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckboxGroup group;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.group.context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        String key = this.group.keyPrefix + '_' + this.group.json.optString("id");
        editor.putBoolean(key, isChecked);
        editor.commit();
        if (!this.group.ignoreCheck) {
            this.group.bind(true, isChecked);
        }
        this.group.refreshColors();
        // The flag is cleared after each call, so it skips only the one change that
        // updateMainCheck made.
        this.group.ignoreCheck = false;
    }

    public GroupCheckListener(CheckboxGroup checkboxGroup) {
        this.group = checkboxGroup;
    }
}
