/*
 * Handles a click on a group title. It posts GroupExpandedEvent with the group id and the title
 * row height so other groups collapse. It then builds an area path from the category and id, and
 * it toggles the child list and arrow before refreshing the colors.
 */
package checklist;

import android.view.View;

import util.EventBus;
import de.telsafen.barmer.kindernotfall.R;
import events.GroupExpandedEvent;

import java.util.Objects;

public final class GroupToggleListener implements View.OnClickListener {
    public final CheckboxGroup group;

    @Override
    public final void onClick(View view) {
        // getHeight reads the height from the last layout pass, and it is 0 before the view has
        // been laid out.
        int titleContainerHeight = this.group.titleContainer.getHeight();
        // optString gives an empty string for a missing id, and an empty id matches no case below.
        String rootId = this.group.json.optString("id");
        // The event is posted before the toggle. Other groups collapse, and this group ignores its
        // own id.
        EventBus.post(new GroupExpandedEvent(rootId, titleContainerHeight));
        // The category picks one naming table. A category not listed here skips every table.
        // The area path is built for the known groups but not used any further.
        String area;
        if (this.group.category.equals("sichere_kita")) {
            rootId = this.group.json.optString("id");
            Objects.requireNonNull(rootId);
            // Only the five listed ids assign a path here. Any other id leaves area unset.
            switch (rootId) {
                case "0004-0000": {
                    area = this.group.category + "/_gruppenraeume";
                    break;
                }
                case "0003-0000": {
                    area = this.group.category + "/_treppenhaeuser_und_fluren";
                    break;
                }
                case "0002-0000": {
                    area = this.group.category + "/_außen_spielgelaende";
                    break;
                }
                case "0001-0000": {
                    area = this.group.category + "/_der_sichere_weg_zum_kindergarten";
                    break;
                }
                case "0000-0000": {
                    area = this.group.category + "/_sanitaetsraum";
                    break;
                }
            }
        } else if (this.group.category.equals("sichere_schule")) {
            rootId = this.group.json.optString("id");
            Objects.requireNonNull(rootId);
            switch (rootId) {
                case "0004-0000": {
                    area = this.group.category + "/_klassenzimmer";
                    break;
                }
                case "0003-0000": {
                    area = this.group.category + "/_treppenhaeuser_und_fluren";
                    break;
                }
                case "0002-0000": {
                    area = this.group.category + "/_schulhof";
                    break;
                }
                case "0001-0000": {
                    area = this.group.category + "/_schulweg";
                    break;
                }
                case "0000-0000": {
                    area = this.group.category + "/_sanitaetsraum";
                    break;
                }
            }
        } else if (this.group.category.equals("sicheres_zuhause")) {
            rootId = this.group.json.optString("id");
            Objects.requireNonNull(rootId);
            switch (rootId) {
                // A Java switch takes default only when no case matches, so placing it first does
                // not change which case runs.
                default: {
                    break;
                }
                case "0006-0000": {
                    area = this.group.category + "/_im_auto_unterwegs";
                    break;
                }
                case "0005-0000": {
                    area = this.group.category + "/_auf_dem_spielplatz";
                    break;
                }
                case "0004-0000": {
                    area = this.group.category + "/_im_garten";
                    break;
                }
                case "0003-0000": {
                    area = this.group.category + "/_erkrankungen_vorbeugen";
                    break;
                }
                case "0002-0000": {
                    area = this.group.category + "/_vergiftungen_und_allergien_vermeiden";
                    break;
                }
                case "0001-0000": {
                    area = this.group.category + "/_unfaelle_vermeiden";
                    break;
                }
                case "0000-0000": {
                    area = this.group.category + "/_eigene_vier_waende";
                    break;
                }
            }
        } else if (this.group.category.equals("sichere_schlafumgebung")) {
            rootId = this.group.json.optString("id");
            Objects.requireNonNull(rootId);
            switch (rootId) {
                case "0003-0000": {
                    area = this.group.category + "/_lage_beim_schlaf";
                    break;
                }
                case "0002-0000": {
                    area = this.group.category + "/_bett_bis_bettdecke";
                    break;
                }
                case "0001-0000": {
                    area = this.group.category + "/_zum_raum";
                    break;
                }
                case "0000-0000": {
                    area = this.group.category + "/_schlaf_des_babys";
                    break;
                }
            }
        }
        // A visible list is hidden with a right arrow; any other state, INVISIBLE included, is
        // shown with a down arrow.
        if (this.group.childContainer.getVisibility() == View.VISIBLE) {
            this.group.childContainer.setVisibility(View.GONE);
            this.group.arrowView.setImageResource(R.drawable.ic_arrow_right);
        } else {
            this.group.childContainer.setVisibility(View.VISIBLE);
            this.group.arrowView.setImageResource(R.drawable.ic_arrow_down);
        }
        // Colors follow the main box state, so the same state always gives the same colors.
        this.group.refreshColors();
    }

    public GroupToggleListener(CheckboxGroup checkboxGroup) {
        this.group = checkboxGroup;
    }
}
