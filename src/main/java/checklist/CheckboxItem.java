/*
 * Builds one checklist row from a JSON node: it shows the title, restores the checked state from
 * the default SharedPreferences under keyPrefix + '_' + id, and nests a CheckboxItem for each
 * entry of a non-empty "children" array. When forceChecked is set, the row's box and its stored
 * key both take forcedValue, and the same flags go to every nested item, so a whole branch ends on
 * one value. ItemCheckListener is attached before the state is restored, so setting the box here
 * also stores the value and posts ChildCheckedEvent whenever the state changes.
 */
package checklist;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.emergency.ClickListener;
import de.telsafen.barmer.kindernotfall.R;
import media.ActionClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckboxItem extends LinearLayout {
    public View view;
    public CheckBox checkBox;
    public LinearLayout childContainer;
    public TextView titleView;
    public LinearLayout clickHelper;
    public Context context;
    public JSONObject json;
    public String keyPrefix;
    // When set, the stored state is overwritten with forcedValue.
    public boolean forceChecked;
    public boolean forcedValue;

    public CheckboxItem(Context context, JSONObject json, String keyPrefix, boolean forceChecked, boolean forcedValue) {
        super(context);
        this.context = context;
        this.json = json;
        this.keyPrefix = keyPrefix;
        this.forceChecked = forceChecked;
        this.forcedValue = forcedValue;
        if (this.view == null) {
            this.view = LayoutInflater.from(context).inflate(R.layout.custom_checkbox, this, true);
            this.checkBox = this.view.findViewById(R.id.checkbox_main);
            this.clickHelper = this.view.findViewById(R.id.checkBoxClickHelper);
            this.titleView = this.view.findViewById(R.id.checkbox_title_main);
            this.childContainer = this.view.findViewById(R.id.checkbox_container);
            this.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this));
            this.clickHelper.setOnClickListener(new ClickListener(this, 3));
            this.titleView.setOnClickListener(new ActionClickListener(this, 2));
            this.titleView.setText(this.json.optString("title"));
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            String key = this.keyPrefix + '_' + this.json.optString("id");
            boolean isChecked = defaultSharedPreferences.getBoolean(key, false);
            // The key defaults to false, so an item that was never stored starts unchecked.
            this.checkBox.setChecked(isChecked);
            if (this.forceChecked) {
                this.checkBox.setChecked(this.forcedValue);
                // The explicit write matters when the box already showed forcedValue: the listener
                // does not fire then, and nothing else would store the value.
                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                editor.putBoolean(key, this.forcedValue);
                editor.commit();
            }
            JSONArray jsonArray = this.json.optJSONArray("children");
            if (jsonArray != null && jsonArray.length() > 0) {
                // Clearing first leaves only the nested items built from the current JSON in the
                // container.
                this.childContainer.removeAllViews();
                for (int idx = 0; idx < jsonArray.length(); idx++) {
                    this.childContainer.addView(new CheckboxItem(this.context, jsonArray.optJSONObject(idx), this.keyPrefix, this.forceChecked, this.forcedValue));
                }
            }
        }
    }
}
