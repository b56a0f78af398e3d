/*
 * Stores an item's checkbox state under keyPrefix + '_' + id and then posts ChildCheckedEvent so
 * every registered group and sub-group recomputes its main box. The commit runs first, so the new
 * value is already stored when those handlers read the child keys.
 */
package checklist;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import util.EventBus;
import events.ChildCheckedEvent;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckboxItem item;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.item.context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        String key = this.item.keyPrefix + '_' + this.item.json.optString("id");
        editor.putBoolean(key, isChecked);
        editor.commit();
        EventBus.post(new ChildCheckedEvent());
    }

    public ItemCheckListener(CheckboxItem checkboxItem) {
        this.item = checkboxItem;
    }
}
