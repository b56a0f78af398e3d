/*
 * Drives a bottom bar of four tabs plus a separate emergency call button. Every tap lands in
 * onClick, which first pops the activity's back stack and then goes either to selectTab or to the
 * call-button logic. selectTab always starts with resetTabStyles, so all tabs are painted inactive
 * before the chosen one gets its colour, a bold underlined title and the active accessibility
 * hint. It also recolours the toolbar and status bar of the activity reached through App.instance
 * and, when asked, swaps the content fragment and reports to TrackingBridge. currentTab is the
 * state shared by the tab and call paths; the call button compares it with 3 to choose between
 * opening the call screen and asking to dial.
 */
package de.telsafen.barmer.kindernotfall.uielements;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import compat.ResourceUtils;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import ui.emergency.EmergencyCallFragment;
import app.firstaid4.FirstAidFragment;
import more.MoreFragment;
import app.prevent.PreventFragment;
import app.emergency.SearchListFragment;
import app.tracking.TrackingBridge;

/**
 * Built through the (Context, AttributeSet) constructor used for layout XML; the bar's views are
 * inflated directly into this LinearLayout.
 */
public class BottomNavigation extends LinearLayout implements View.OnClickListener {
    public View rootView;
    public Context context;

    /**
     * Holds a screen code, not the tab position: selectTab stores 2, 1, 4 or 5 for indices 0 to 3,
     * and the call screen stores 3. Right after construction it is 2, because the constructor
     * selects index 0.
     */
    public int currentTab;

    // Tab 1: Erste Hilfe
    public LinearLayout tabContainer1;
    public ImageView tabIcon1;
    public TextView tabTitle1;

    // Tab 2: Notfallsuche
    public LinearLayout tabContainer2;
    public ImageView tabIcon2;
    public TextView tabTitle2;

    // Tab 3: Vorbeugen
    public LinearLayout tabContainer3;
    public ImageView tabIcon3;
    public TextView tabTitle3;

    // Tab 4: Mehr
    public LinearLayout tabContainer4;
    public ImageView tabIcon4;
    public TextView tabTitle4;

    /**
     * Unlike the tabs it has no title, so its inactive or active state shows only through its
     * content description.
     */
    public ImageView callButton;

    /**
     * Registers all five clickable views with this object's onClick, then marks index 0 as
     * selected without replacing a fragment. Construction therefore creates no fragment and sends
     * no tracking; the toolbar is recoloured only if App.instance.activity and its toolbar already
     * exist.
     */
    public BottomNavigation(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if(rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With this view as parent and attachToRoot true, inflate adds the layout's children
            // under this LinearLayout and returns this view, so rootView is this same object.
            rootView = inflater.inflate(R.layout.bottom_bar, this, true);

            // Tab 1: Erste Hilfe
            tabContainer1 = rootView.findViewById(R.id.tab_container_1);
            tabIcon1 = rootView.findViewById(R.id.tab_icon_1);
            tabTitle1 = rootView.findViewById(R.id.tab_title_1);

            tabContainer1.setOnClickListener(this);

            // Tab 2: Notfallsuche
            tabContainer2 = rootView.findViewById(R.id.tab_container_2);
            tabIcon2 = rootView.findViewById(R.id.tab_icon_2);
            tabTitle2 = rootView.findViewById(R.id.tab_title_2);

            tabContainer2.setOnClickListener(this);

            // Tab 3: Vorbeugen
            tabContainer3 = rootView.findViewById(R.id.tab_container_3);
            tabIcon3 = rootView.findViewById(R.id.tab_icon_3);
            tabTitle3 = rootView.findViewById(R.id.tab_title_3);

            tabContainer3.setOnClickListener(this);

            // Tab 4: Mehr
            tabContainer4 = rootView.findViewById(R.id.tab_container_4);
            tabIcon4 = rootView.findViewById(R.id.tab_icon_4);
            tabTitle4 = rootView.findViewById(R.id.tab_title_4);

            tabContainer4.setOnClickListener(this);

            // Emergency Call Button
            callButton = rootView.findViewById(R.id.nav_call_btn);
            callButton.setOnClickListener(this);

            selectTab(0,false,false);
        }


    }

    /**
     * Puts all four tabs and the call button back into their inactive look; callers then restyle
     * just the one element that should look active. A new tab must also be reset here, or it would
     * keep its active styling after another tab is chosen.
     */
    public final void resetTabStyles() {
        tabIcon1.setColorFilter(ResourceUtils.getColor(context, R.color.tab_inactive), PorterDuff.Mode.SRC_ATOP);
        tabTitle1.setTextColor(ResourceUtils.getColor(context, R.color.tab_inactive));

        tabIcon2.setColorFilter(ResourceUtils.getColor(context, R.color.tab_inactive), PorterDuff.Mode.SRC_ATOP);
        tabTitle2.setTextColor(ResourceUtils.getColor(context, R.color.tab_inactive));

        tabIcon3.setColorFilter(ResourceUtils.getColor(context, R.color.tab_inactive), PorterDuff.Mode.SRC_ATOP);
        tabTitle3.setTextColor(ResourceUtils.getColor(context, R.color.tab_inactive));

        tabIcon4.setColorFilter(ResourceUtils.getColor(context, R.color.tab_inactive), PorterDuff.Mode.SRC_ATOP);
        tabTitle4.setTextColor(ResourceUtils.getColor(context, R.color.tab_inactive));

        // The hint is the accessibility cue for the unselected state; selectTab swaps it to the
        // active hint on the chosen tab.
        tabTitle1.setHint(context.getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
        tabTitle2.setHint(context.getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
        tabTitle3.setHint(context.getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
        tabTitle4.setHint(context.getString(R.string.accessibility_bottom_nav_tab_inactive_hint));

        // Reset text style
        tabTitle1.setTypeface(null, Typeface.NORMAL);
        tabTitle2.setTypeface(null, Typeface.NORMAL);
        tabTitle3.setTypeface(null, Typeface.NORMAL);
        tabTitle4.setTypeface(null, Typeface.NORMAL);

        // Remove underline
        tabTitle1.setPaintFlags(tabTitle1.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        tabTitle2.setPaintFlags(tabTitle2.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        tabTitle3.setPaintFlags(tabTitle3.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        tabTitle4.setPaintFlags(tabTitle4.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

        // Inactive content description for the emergency button
        callButton.setContentDescription(context.getString(R.string.accessibility_bottom_nav_emergency_call_inactive_content_descr));
    }

    /**
     * tabIndex values other than 0 to 3 leave every tab reset and currentTab unchanged. With
     * replaceFragment true, showFragment is called on App.instance.activity without the null check
     * used for the toolbar, so the activity must exist. isOnCreate is read only for index 0.
     */
    public final void selectTab(int tabIndex, boolean replaceFragment, boolean isOnCreate) {
        resetTabStyles();

        switch (tabIndex) {
            // Example: a tap calls selectTab(0, true, false), which sets currentTab to 2, styles
            // the toolbar and tab 1, shows a new FirstAidFragment, and tracks both the view and
            // the event.
            case 0:
                // Set current tab identifier
                currentTab = 2;

                // Update toolbar colors etc.
                if(App.instance.activity != null && App.instance.activity.toolbar != null) {
                    // Skipped when the activity or its toolbar is null; the bar's own styling
                    // below is still applied.
                    App.instance.activity.toolbar.setBackgroundResource(R.color.tab_1_primary);
                    App.instance.activity.applyStatusBarColor(R.color.a11y_contrast_green_small_text);
                    App.instance.activity.setToolbarTitle(context.getString(R.string.tab_first_aid), false);
                }

                // Set the icon and text colors
                tabIcon1.setColorFilter(ResourceUtils.getColor(context, R.color.a11y_contrast_green_small_text), PorterDuff.Mode.SRC_ATOP);
                tabTitle1.setTextColor(ResourceUtils.getColor(context, R.color.a11y_contrast_green_small_text));
                tabTitle1.setHint(context.getString(R.string.accessibility_bottom_nav_tab_active_hint));

                // Set underline
                tabTitle1.setPaintFlags(tabTitle1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // Keeps the title's current font and only adds bold; resetTabStyles turns it back
                // to normal when another tab is chosen.
                tabTitle1.setTypeface(tabTitle1.getTypeface(), Typeface.BOLD);

                // Insert goal view (via fragment if possible)
                if (replaceFragment) {
                    Fragment nextFragment = new FirstAidFragment();

                    Bundle bundle = new Bundle();
                    // The fragment gets an empty, non-null arguments Bundle.
                    nextFragment.setArguments(bundle);

                    App.instance.activity.showFragment(nextFragment, false);

                    TrackingBridge.trackView("erste_hilfe");
                    // With isOnCreate true the view is still tracked, but the tab event is not.
                    if (!isOnCreate) {
                        TrackingBridge.trackEvent("_erste_hilfe");
                    }
                }
                break;
            case 1:
                // Set current tab identifier
                currentTab = 1;

                // Update toolbar colors etc.
                if(App.instance.activity != null && App.instance.activity.toolbar != null) {
                    App.instance.activity.toolbar.setBackgroundResource(R.color.a11y_contrast_blue_large_text);
                    App.instance.activity.applyStatusBarColor(R.color.a11y_contrast_blue_small_text);
                    App.instance.activity.setToolbarTitle(context.getString(R.string.emergency_search_title), false);
                }

                // Set the icon and text colors
                tabIcon2.setColorFilter(ResourceUtils.getColor(context, R.color.a11y_contrast_blue_large_text), PorterDuff.Mode.SRC_ATOP);
                tabTitle2.setTextColor(ResourceUtils.getColor(context, R.color.a11y_contrast_blue_small_text));
                tabTitle2.setHint(context.getString(R.string.accessibility_bottom_nav_tab_active_hint));

                // Set underline
                tabTitle2.setPaintFlags(tabTitle2.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
                tabTitle2.setTypeface(tabTitle2.getTypeface(), Typeface.BOLD);

                // Insert goal view (via fragment if possible)
                if (replaceFragment) {
                    Fragment nextFragment = new SearchListFragment();

                    Bundle bundle = new Bundle();
                    nextFragment.setArguments(bundle);

                    App.instance.activity.showFragment(nextFragment, false);

                    TrackingBridge.trackView("notdienste");
                    TrackingBridge.trackEvent("_notdienste");
                }
                break;
            // Stores 4 and uses the same split as index 1: the large-text colour for the icon and
            // the small-text colour for the title.
            case 2:
                // Set current tab identifier
                currentTab = 4;

                // Update toolbar colors etc.
                if(App.instance.activity != null && App.instance.activity.toolbar != null) {
                    App.instance.activity.toolbar.setBackgroundResource(R.color.a11y_contrast_petrol_large_text);
                    App.instance.activity.applyStatusBarColor(R.color.a11y_contrast_petrol_small_text);
                    App.instance.activity.setToolbarTitle(context.getString(R.string.tab_prevent), false);
                }

                // Set the icon and text colors
                tabIcon3.setColorFilter(ResourceUtils.getColor(context, R.color.a11y_contrast_petrol_large_text), PorterDuff.Mode.SRC_ATOP);
                tabTitle3.setTextColor(ResourceUtils.getColor(context, R.color.a11y_contrast_petrol_small_text));
                tabTitle3.setHint(context.getString(R.string.accessibility_bottom_nav_tab_active_hint));

                // Set underline
                tabTitle3.setPaintFlags(tabTitle3.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
                tabTitle3.setTypeface(tabTitle3.getTypeface(), Typeface.BOLD);

                // Insert goal view (via fragment if possible)
                if (replaceFragment) {
                    Fragment nextFragment = new PreventFragment();

                    Bundle bundle = new Bundle();
                    nextFragment.setArguments(bundle);

                    App.instance.activity.showFragment(nextFragment, false);
                    TrackingBridge.trackView("vorbeugen");
                    TrackingBridge.trackEvent("_vorbeugen");
                }
                break;
            // Stores 5; the icon and title both take the dark variant, while the toolbar gets the
            // non-dark colour.
            case 3:
                // Set current tab identifier
                currentTab = 5;

                // Update toolbar colors etc.
                if(App.instance.activity != null && App.instance.activity.toolbar != null) {
                    App.instance.activity.toolbar.setBackgroundResource(R.color.tab_4_primary);
                    App.instance.activity.applyStatusBarColor(R.color.tab_4_primary_dark);
                    App.instance.activity.setToolbarTitle(context.getString(R.string.tab_more), false);
                }

                // Set the icon and text colors
                tabIcon4.setColorFilter(ResourceUtils.getColor(context, R.color.tab_4_primary_dark), PorterDuff.Mode.SRC_ATOP);
                tabTitle4.setTextColor(ResourceUtils.getColor(context, R.color.tab_4_primary_dark));
                tabTitle4.setHint(context.getString(R.string.accessibility_bottom_nav_tab_active_hint));


                // Set underline
                tabTitle4.setPaintFlags(tabTitle4.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
                tabTitle4.setTypeface(tabTitle4.getTypeface(), Typeface.BOLD);

                // Insert goal view (via fragment if possible)
                if (replaceFragment) {
                    Fragment nextFragment = new MoreFragment();

                    Bundle bundle = new Bundle();
                    nextFragment.setArguments(bundle);

                    App.instance.activity.showFragment(nextFragment, false);

                    TrackingBridge.trackEvent("_mehr");
                }
                break;
        }
    }


    /**
     * Needs App.instance.activity to be set, because its fragment manager is read before the
     * switch. Every tap, including a repeat tap on the call button that only opens the dialog,
     * first clears the back stack.
     */
    @Override
    public final void onClick(View view) {
        // Handle every back stack entry by its id before switching content
        FragmentManager fragmentManager = App.instance.activity.getSupportFragmentManager();
        // Each entry is popped by its own id, and INCLUSIVE also removes that entry itself.
        // popBackStack is asynchronous, so the count in the loop condition does not shrink while
        // the loop runs.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack(fragmentManager.mBackStack.get(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Tab taps always pass replaceFragment true and isOnCreate false. Nothing here compares
        // currentTab, so tapping the tab that is already selected builds its fragment again.
        switch (view.getId()) {
            case R.id.tab_container_1:
                selectTab(0, true,false);
                break;
            case R.id.tab_container_2:
                selectTab(1, true,false);
                break;
            case R.id.tab_container_3:
                selectTab(2, true,false);
                break;
            case R.id.tab_container_4:
                selectTab(3, true,false);
                break;
            case R.id.nav_call_btn:
                // Within this class currentTab becomes 3 only in this branch. So the first tap
                // opens the call screen, and a tap while it is shown asks before dialling.
                if (currentTab != 3) {
                    currentTab = 3;

                    // Update styles of buttons
                    resetTabStyles();

                    // Update toolbar colors etc.
                    if (App.instance.activity != null && App.instance.activity.toolbar != null) {
                        App.instance.activity.toolbar.setBackgroundResource(R.color.call_primary);
                        App.instance.activity.applyStatusBarColor(R.color.call_primary_dark);
                        App.instance.activity.setToolbarTitle(context.getString(R.string.call_title), false);
                        // The active description stays until the next resetTabStyles, which runs
                        // when any tab is chosen.
                        callButton.setContentDescription(context.getString(R.string.accessibility_bottom_nav_emergency_call_active_content_descr));
                    }

                    // Switch content view
                    MainActivity activity = App.instance.activity;
                    Fragment nextFragment = new EmergencyCallFragment();

                    Bundle bundle = new Bundle();
                    nextFragment.setArguments(bundle);

                    activity.showFragment(nextFragment, false);

                    TrackingBridge.trackView("notruf");
                    TrackingBridge.trackEvent("_notruf");
                } else {
                    // currentTab is not changed on this path, so every further tap shows the
                    // confirmation again.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.emergeny_call_alert_title);
                    builder.setMessage(R.string.emergeny_call_alert_message);

                    // Set up the buttons
                    builder.setNegativeButton(R.string.alert_abort, new CancelCallDialogListener());

                    // Accepting tracks the confirmation and starts ACTION_DIAL with the tel: URI.
                    // This opens the dialer with the number filled in and leaves placing the call
                    // to the user, so no call permission is needed.
                    builder.setPositiveButton(R.string.alert_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TrackingBridge.trackEvent("notruf/_notruf_taetigen_ok");
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:112"));
                            context.startActivity(callIntent);
                        }
                    });

                    builder.show();

                    // Sent right after show returns, before the user answers; the two button
                    // listeners record the answer separately.
                    TrackingBridge.trackEvent("notruf/_notruf_taetigen");
                }
                break;
        }
    }
}
