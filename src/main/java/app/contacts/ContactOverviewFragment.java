/*
 * Lists every stored Contact in an EmptyRecyclerView that shows a message when there are none. Its
 * add button opens a blank form through AddContactListener. onCreateView loads the list once, and
 * while resumed the fragment is registered on the event bus and reloads the whole list on each
 * ContactDeletedEvent. The toolbar title is set on resume and cleared on pause.
 */
package app.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.uielements.EmptyRecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;

import util.EventBus;

import events.ContactDeletedEvent;

import adapters.ContactAdapter;

import model.Contact;

public class ContactOverviewFragment extends Fragment {

    // widgets
    public View rootView;

    public EmptyRecyclerView contactList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_overview, container, false);
        setHasOptionsMenu(false);

        // get widgets
        FloatingActionButton addBtn = rootView.findViewById(R.id.contact_overview_add_btn);
        contactList = rootView.findViewById(R.id.contact_overview_recylcerview);

        // set listener
        addBtn.setOnClickListener(new AddContactListener());

        // other
        getActivity();
        LinearLayoutManager tmpLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);

        // set data
        contactList.setLayoutManager(tmpLayoutManager);
        // This message appears in place of the list whenever the adapter holds no contacts.
        contactList.setEmptyMessage(R.string.address_book_empty);
        loadContacts();

        return rootView;
    }

    @Override
    public final void onPause() {
        mCalled = true;
        // Registration is paired with onResume, so onContactDeleted is only delivered between onResume
        // and onPause.
        EventBus.unregister(this);
        App.instance.activity.setToolbarTitle("", false);
    }

    @Override
    public final void onResume() {
        mCalled = true;
        EventBus.register(this);
        App.instance.activity.setToolbarTitle(getString(R.string.tab_more), true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // load contacts
    public final void loadContacts() {
        // Each call runs a fresh findAll and installs a new adapter, so the list is rebuilt in
        // full.
        RealmResults<Contact> contacts = Realm.getDefaultInstance().where(Contact.class).findAll();
        ContactAdapter tmpAdapter = new ContactAdapter(contacts);
        contactList.setAdapter(tmpAdapter);
        // Called after the adapter is replaced, so the empty message matches the new contact
        // count.
        contactList.updateEmptyState();
    }


    @Subscribe
    public void onContactDeleted(ContactDeletedEvent contactDeletedEvent) {
        loadContacts();
    }
}
