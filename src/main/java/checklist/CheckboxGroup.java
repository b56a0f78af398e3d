/*
 * Builds one collapsible checklist group from a JSON node: a title row with a main checkbox, plus
 * a container holding a CheckboxSubGroup for each child that has its own non-empty "children"
 * array and a CheckboxItem for every other child. Each checked state is kept in the default
 * SharedPreferences under keyPrefix + '_' + id. The constructor registers the group on the event
 * bus and then binds it. A ChildCheckedEvent makes the group recompute its main box from the
 * stored child keys. A GroupExpandedEvent carrying another id collapses it. unregister walks a
 * view tree and takes groups and sub-groups off the bus.
 */
package checklist;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import compat.ResourceUtils;
import util.EventBus;
import de.telsafen.barmer.kindernotfall.R;
import events.ChildCheckedEvent;
import events.GroupExpandedEvent;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckboxGroup extends LinearLayout {
    public View view;
    public LinearLayout titleContainer;
    public CheckBox mainCheckBox;
    public TextView titleView;
    public ImageView arrowView;
    public LinearLayout childContainer;
    // Set while the main box is unchecked from updateMainCheck, so the listener skips rebinding.
    public boolean ignoreCheck = false;
    public Context context;
    public JSONObject json;
    public String keyPrefix;
    public String category;

    public CheckboxGroup(Context context, JSONObject json, String keyPrefix, String category) {
        super(context);
        this.context = context;
        this.json = json;
        this.keyPrefix = keyPrefix;
        this.category = category;
        if (this.view == null) {
            this.view = LayoutInflater.from(context).inflate(R.layout.checkbox_group, this, true);
            EventBus.register(this);
            this.titleContainer = this.view.findViewById(R.id.checkbox_group_title_container);
            this.mainCheckBox = this.view.findViewById(R.id.checkbox_group_main);
            this.titleView = this.view.findViewById(R.id.checkbox_group_title);
            this.arrowView = this.view.findViewById(R.id.checkbox_group_arrow);
            this.childContainer = this.view.findViewById(R.id.checkbox_group_container);
            this.titleContainer.setOnClickListener(new GroupToggleListener(this));
            // The check listener is attached before the first bind, so state set during bind
            // already goes through GroupCheckListener.
            this.mainCheckBox.setOnCheckedChangeListener(new GroupCheckListener(this));
            // The first bind passes no force, so each child shows its stored value and none is
            // overwritten.
            this.bind(false, false);
        }
    }

    /**
     * The main box is checked only when every direct child key is stored as true, and the first
     * false one unchecks it. For example, with children a=true and b=false the loop stops at b.
     * Deeper levels are not read. With a missing or empty "children" array the box is checked. If
     * the box is already unchecked the method returns without touching it, so no listener call
     * happens.
     */
    public final void updateMainCheck() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        JSONArray jsonArray = this.json.optJSONArray("children");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                String key = this.keyPrefix + '_' + jsonArray.optJSONObject(idx).optString("id");
                if (!defaultSharedPreferences.getBoolean(key, false)) {
                    if (!this.mainCheckBox.isChecked()) return;
                    // The flag is set before unchecking, so GroupCheckListener stores false but
                    // does not rebind and force every child to false.
                    this.ignoreCheck = true;
                    this.mainCheckBox.setChecked(false);
                    return;
                }
            }
            // CompoundButton calls its listener only on a real change. Setting true while already
            // checked does nothing. A change to true rebinds with all children forced true, and
            // they already are.
            this.mainCheckBox.setChecked(true);
            return;
        }
        this.mainCheckBox.setChecked(true);
    }

    public final void refreshColors() {
        if (this.mainCheckBox.isChecked()) {
            this.titleContainer.setBackgroundColor(ResourceUtils.getColor(this.context, R.color.checkbox_finish));
            this.titleView.setTextColor(ResourceUtils.getColor(this.context, R.color.white));
            this.arrowView.setColorFilter(ResourceUtils.getColor(this.context, android.R.color.white));
        } else {
            this.titleContainer.setBackgroundColor(ResourceUtils.getColor(this.context, R.color.item_bg));
            this.titleView.setTextColor(ResourceUtils.getColor(this.context, R.color.tab_inactive));
            this.arrowView.setColorFilter(ResourceUtils.getColor(this.context, R.color.tab_inactive));
        }
    }

    /**
     * When forceChecked is set, the flags are handed to every new child, and each child overwrites
     * its stored state with forcedValue. The box first shows the group's own stored key, and
     * updateMainCheck then replaces that with the result derived from the children.
     */
    public final void bind(boolean forceChecked, boolean forcedValue) {
        this.titleView.setText(this.json.optString("title"));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        String key = this.keyPrefix + '_' + this.json.optString("id");
        boolean isChecked = defaultSharedPreferences.getBoolean(key, false);
        this.mainCheckBox.setChecked(isChecked);
        JSONArray jsonArray = this.json.optJSONArray("children");
        if (jsonArray != null && jsonArray.length() > 0) {
            // Old child views are removed first so a rebind does not duplicate them. With no
            // children the container is left as it is. The removed sub-groups leave the event bus.
            unregister(this.childContainer);
            this.childContainer.removeAllViews();
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                JSONObject child = jsonArray.optJSONObject(idx);
                // A null child fails this test and is passed to CheckboxItem.
                if (child != null && child.has("children") && child.optJSONArray("children").length() > 0) {
                    this.childContainer.addView(new CheckboxSubGroup(this.context, child, this.keyPrefix, forceChecked, forcedValue));
                    continue;
                }
                this.childContainer.addView(new CheckboxItem(this.context, child, this.keyPrefix, forceChecked, forcedValue));
            }
        }
        // This runs after the children are built, so any values they forced are already stored
        // when the group box is derived.
        this.updateMainCheck();
    }

    @Subscribe
    public void onGroupExpanded(GroupExpandedEvent event) {
        // A group ignores the event with its own id, so it is not collapsed by its own expand.
        if (!event.id.equals(this.json.optString("id"))) {
            this.childContainer.setVisibility(View.GONE);
            this.arrowView.setImageResource(R.drawable.ic_arrow_right);
            this.refreshColors();
        }
    }

    @Subscribe
    public void onChildChecked(ChildCheckedEvent event) {
        this.updateMainCheck();
    }

    /** Takes the groups and sub-groups in this view and below it off the event bus. */
    public static void unregister(View view) {
        if (view instanceof CheckboxGroup || view instanceof CheckboxSubGroup) {
            EventBus.unregister(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unregister(group.getChildAt(i));
            }
        }
    }
}
