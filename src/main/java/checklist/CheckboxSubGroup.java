/*
 * Builds a nested group inside a CheckboxGroup from a JSON node with a main checkbox and a
 * container of CheckboxItem rows. State is read from and written to the default SharedPreferences
 * under keyPrefix + '_' + id. The sub-group registers on the event bus and recomputes its main box
 * on every ChildCheckedEvent. SubGroupCheckListener may set forceChecked and forcedValue before
 * calling bind again, and bind then pushes that value into every rebuilt item.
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

import util.EventBus;
import de.telsafen.barmer.kindernotfall.R;
import events.ChildCheckedEvent;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckboxSubGroup extends LinearLayout {
    public View view;
    public CheckBox mainCheckBox;
    public TextView titleView;
    public LinearLayout childContainer;
    // Set while the main box is unchecked from updateMainCheck, so the listener skips rebinding.
    public boolean ignoreCheck = false;
    public Context context;
    public JSONObject json;
    public String keyPrefix;
    // When set, bind() makes every child take forcedValue.
    public boolean forceChecked;
    public boolean forcedValue;

    public CheckboxSubGroup(Context context, JSONObject json, String keyPrefix, boolean forceChecked, boolean forcedValue) {
        super(context);
        this.context = context;
        this.json = json;
        this.keyPrefix = keyPrefix;
        this.forceChecked = forceChecked;
        this.forcedValue = forcedValue;
        if (this.view == null) {
            this.view = LayoutInflater.from(context).inflate(R.layout.checkbox_sub_group, this, true);
            EventBus.register(this);
            LinearLayout titleContainer = this.view.findViewById(R.id.checkbox_sub_group_title_container);
            this.mainCheckBox = this.view.findViewById(R.id.checkbox_sub_group_main);
            this.titleView = this.view.findViewById(R.id.checkbox_sub_group_title);
            this.childContainer = this.view.findViewById(R.id.checkbox_sub_group_container);
            this.mainCheckBox.setOnCheckedChangeListener(new SubGroupCheckListener(this));
            this.bind();
        }
    }

    /**
     * Same rule as CheckboxGroup: the box is checked only if every direct child key is true. The
     * loop falls through to the final setChecked(true) when all pass or when there are no
     * children. The first false child unchecks the box, or returns at once if it is already
     * unchecked.
     */
    public final void updateMainCheck() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        JSONArray jsonArray = this.json.optJSONArray("children");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                String key = this.keyPrefix + '_' + jsonArray.optJSONObject(idx).optString("id");
                if (defaultSharedPreferences.getBoolean(key, false)) continue;
                if (!this.mainCheckBox.isChecked()) return;
                // The flag stops SubGroupCheckListener from rebinding with every item forced to
                // false.
                this.ignoreCheck = true;
                this.mainCheckBox.setChecked(false);
                return;
            }
        }
        this.mainCheckBox.setChecked(true);
    }

    /**
     * The box first shows its own stored key, and updateMainCheck then derives it from the
     * children. Only CheckboxItem rows are built here, and they are not on the event bus, so
     * clearing the container needs no unregister.
     */
    public final void bind() {
        this.titleView.setText(this.json.optString("title"));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        String key = this.keyPrefix + '_' + this.json.optString("id");
        boolean isChecked = defaultSharedPreferences.getBoolean(key, false);
        this.mainCheckBox.setChecked(isChecked);
        JSONArray jsonArray = this.json.optJSONArray("children");
        if (jsonArray != null && jsonArray.length() > 0) {
            this.childContainer.removeAllViews();
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                JSONObject child = jsonArray.optJSONObject(idx);
                // Both branches build a CheckboxItem, and a child with its own children shows them
                // through the item's own nesting.
                if (child != null && child.has("children") && child.optJSONArray("children").length() > 0) {
                    this.childContainer.addView(new CheckboxItem(this.context, child, this.keyPrefix, this.forceChecked, this.forcedValue));
                    continue;
                }
                this.childContainer.addView(new CheckboxItem(this.context, child, this.keyPrefix, this.forceChecked, this.forcedValue));
            }
        }
        // This runs after the items have stored any forced value, so the derived state matches
        // them.
        this.updateMainCheck();
    }

    @Subscribe
    public void onChildChecked(ChildCheckedEvent event) {
        this.updateMainCheck();
    }
}
