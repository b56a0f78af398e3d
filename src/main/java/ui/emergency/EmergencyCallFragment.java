/*
 * Emergency screen with a call button, three tabs over one scroll view, and a contact list loaded
 * from Realm. onCreateView inflates the layout into rootView, and initViews looks up every view,
 * routes all clicks to onClick and attaches the contact adapter; a contact-deleted event runs
 * initViews again to rebuild the list. onResume registers for events and applies the call colors
 * to the shared activity header, and onPause unregisters. Call clicks go through a confirmation
 * dialog before the dialer opens, while tab clicks scroll to their section and switch which tab
 * indicator is shown.
 */
package ui.emergency;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.ContactAdapter;

import org.greenrobot.eventbus.Subscribe;

import compat.ResourceUtils;

import app.contacts.ContactAddFragment;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.uielements.EmptyRecyclerView;

import events.ContactDeletedEvent;

import util.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import model.Contact;

import app.tracking.TrackingBridge;

/**
 * Shows a call button which triggers the emergency call process.
 */
public class EmergencyCallFragment extends Fragment implements View.OnClickListener {
    public LinearLayout tab1;
    /**
     * Each tab has a matching content view, and onClick keeps exactly one of the three visible to
     * mark the selected tab.
     */
    public LinearLayout firstTabContent;
    public LinearLayout tab2;
    public LinearLayout secondTabContent;
    public LinearLayout tab3;
    public LinearLayout thirdTabContent;
    public ScrollView scrollView;
    public LinearLayout callBox;
    public ImageView callButton;
    public ImageView callHeaderIcon;
    public LinearLayout questionBox;
    public LinearLayout contactBox;
    public ImageView addContactButton;
    public EmptyRecyclerView contactList;


    /**
     * Set in onCreateView and read by initViews and onViewCreated, so both depend on the layout
     * having been inflated first.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_call, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume(); an unbalanced pair would deliver each event
        // twice or leave this fragment registered.
        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.register(this);
        // The header colors are applied on every resume because the add-contact click switches
        // them to tab_4_primary before leaving this screen.
        App.instance.activity.setPrimaryColor(R.color.call_primary);
        App.instance.activity.headerBackground.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.call_primary));
    }

    @Override
    public void onViewCreated(View view) {
        // With accessibility enabled, add a hint to the title and hide the tab layout
        if (EventBus.isAccessibilityEnabled(getContext())) {
            TextView title = rootView.findViewById(R.id.emergencyCallTitle);
            title.setHint(R.string.accessibility_title_text_suffix);
            // TitleHintRunnable requests accessibility focus on the title 200 ms later, and skips
            // the request if the fragment has lost its context by then.
            rootView.postDelayed(new TitleHintRunnable(this, title), 200);
            rootView.findViewById(R.id.callTabLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onCreateView and again on each contact-deleted event; every run re-reads all
     * views, sets the listeners again and builds a new adapter from a fresh query.
     */
    public void initViews() {
        tab1 = rootView.findViewById(R.id.emergency_call_tab_1);
        firstTabContent = rootView.findViewById(R.id.emergency_call_first_tab_active);

        tab2 = rootView.findViewById(R.id.emergency_call_tab_2);
        secondTabContent = rootView.findViewById(R.id.emergency_call_second_tab_active);

        tab3 = rootView.findViewById(R.id.emergency_call_tab_3);
        thirdTabContent = rootView.findViewById(R.id.emergency_call_third_tab_active);

        scrollView = rootView.findViewById(R.id.emergency_call_scrollview);
        callBox = rootView.findViewById(R.id.emergency_call_box);
        callButton = rootView.findViewById(R.id.call_btn);
        callHeaderIcon = rootView.findViewById(R.id.call_header_icon);

        questionBox = rootView.findViewById(R.id.emergency_question_box);

        contactBox = rootView.findViewById(R.id.emergency_contact_box);
        addContactButton = rootView.findViewById(R.id.emergency_contact_add_btn);
        contactList = rootView.findViewById(R.id.emergency_call_contact_recyclerview);

        callButton.setOnClickListener(this);
        callHeaderIcon.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        contactList.setLayoutManager(linearLayoutManager);
        contactList.setEmptyMessage(R.string.address_book_empty);
        // Queries every stored Contact from the default Realm instance, with no filter.
        RealmResults<Contact> contacts = Realm.getDefaultInstance().where(Contact.class).findAll();
        ContactAdapter contactsAdapter = new ContactAdapter(contacts, true);
        contactList.setAdapter(contactsAdapter);
        contactList.updateEmptyState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the big call button and the header icon lead to the same confirmation dialog;
            // neither one dials directly.
            case R.id.call_btn:
            case R.id.call_header_icon:
                showEmergencyAlert();
                break;
            case R.id.emergency_contact_add_btn:
                // Switches the shared header to tab_4_primary before showing the add screen;
                // onResume restores the call color when this fragment resumes.
                App.instance.activity.setPrimaryColor(R.color.tab_4_primary);
                App.instance.activity.headerBackground.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.tab_4_primary));
                App.instance.activity.showFragment(ContactAddFragment.newInstance(null), true);
                TrackingBridge.trackEvent("notruf/_kontakt_hinzufuegen");
                break;
            case R.id.emergency_call_tab_1:
                // Posting defers the scroll to a later pass of the UI thread, so the section's
                // getTop() is read then rather than during the click.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, callBox.getTop());
                    }
                });
                firstTabContent.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space of the hidden indicators, so the tab
                // row does not reflow between selections.
                secondTabContent.setVisibility(View.INVISIBLE);
                thirdTabContent.setVisibility(View.INVISIBLE);
                TrackingBridge.trackEvent("notruf/_notruf");
                break;
            case R.id.emergency_call_tab_2:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, questionBox.getTop());
                    }
                });
                firstTabContent.setVisibility(View.INVISIBLE);
                secondTabContent.setVisibility(View.VISIBLE);
                thirdTabContent.setVisibility(View.INVISIBLE);
                TrackingBridge.trackEvent("notruf/_w_fragen");
                break;
            case R.id.emergency_call_tab_3:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, contactBox.getTop());
                    }
                });
                firstTabContent.setVisibility(View.INVISIBLE);
                secondTabContent.setVisibility(View.INVISIBLE);
                thirdTabContent.setVisibility(View.VISIBLE);
                TrackingBridge.trackEvent("notruf/_adressbuch");
                break;
            default:
                break;
        }
    }

    /**
     * Tracking covers three points: this method logs the display, the positive button logs
     * acceptance, and AbortClickListener logs cancellation.
     */
    public void showEmergencyAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.emergeny_call_alert_title);
        builder.setMessage(R.string.emergeny_call_alert_message);
        builder.setNegativeButton(R.string.alert_abort, new AbortClickListener());
        builder.setPositiveButton(R.string.alert_accept, (dialog, which) -> {
            // start emergency call
            TrackingBridge.trackEvent("notruf/_notruf_taetigen_ok");
            // ACTION_DIAL only opens the dialer with the number filled in; the user still starts
            // the call, and no call permission is needed.
            Intent myIntent = new Intent(Intent.ACTION_DIAL);
            myIntent.setData(Uri.parse("tel:112"));
            startActivity(myIntent);
        });
        builder.show();
        // Logged right after show, so it is recorded each time the dialog appears, whatever the
        // user then picks.
        TrackingBridge.trackEvent("notruf/_notruf_taetigen");
    }

    @Subscribe
    public void onContactDeleted(ContactDeletedEvent event) {
        initViews();
    }
}
