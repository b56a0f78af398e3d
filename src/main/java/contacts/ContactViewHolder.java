/*
 * Shows one contact in a list row and reacts to touches on it. The adapter must set contact before
 * any touch, since every handler reads it. Tapping the row opens the edit screen for the contact's
 * id. Tapping the call button opens the dialer with the contact's number. A long press asks for
 * confirmation and then deletes the contact's row from the default Realm and posts a
 * ContactDeletedEvent so that listeners can refresh.
 */
package contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import io.realm.Realm;

import app.contacts.ContactAddFragment;

import events.ContactDeletedEvent;

import util.EventBus;

import model.Contact;

import io.realm.internal.InvalidRow;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 *
 * ViewHolder for a contact.
 *
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public static final int DEFAULT_VALUE = 0;

    public TextView labelView;
    public TextView nameView;
    public TextView addressView;
    public ImageView callButton;
    /**
     * Object that the click handlers act on; it is null until the adapter assigns it, and a touch
     * before that throws.
     */
    public Contact contact;

    public ContactViewHolder(View itemView) {
        super(itemView);

        labelView = itemView.findViewById(R.id.contact_label);
        nameView = itemView.findViewById(R.id.contact_name);
        addressView = itemView.findViewById(R.id.contact_address);

        callButton = itemView.findViewById(R.id.contact_call_btn);
        // One listener serves both the button and the whole row, so onClick tells them apart by
        // view id.
        callButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view but the call button, which in practice is the row itself, opens the editor for
        // this contact's id.
        if (v.getId() != R.id.contact_call_btn) {
            App.instance.activity.showFragment(ContactAddFragment.newInstance(contact.getId()), true);
        } else if (contact.getPhone() != null && !contact.getPhone().equals("")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // For example, a phone of 123 gives the URI tel:123, which ACTION_DIAL shows in the
            // dialer without placing the call.
            callIntent.setData(Uri.parse("tel:" + contact.getPhone()));
            App.instance.activity.startActivity(callIntent);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(App.instance.activity);
        builder.setTitle(R.string.address_book_delete_dialog_title);
        builder.setMessage(R.string.address_book_delete_dialog_message);
        builder.setNegativeButton(R.string.alert_abort, new CancelClickListener());
        builder.setPositiveButton(R.string.alert_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only after the user confirms. The default instance is opened here and
                // closed after the commit, and the removal below needs the open write transaction.
                io.realm.BaseRealm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // Remove the contact's row from the Realm and detach the object
                Contact deleted = contact;
                if (!(deleted instanceof RealmObjectProxy)) {
                    throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
                }
                RealmObjectProxy managed = (RealmObjectProxy) deleted;
                if (managed.getState().row == null) {
                    throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
                }
                if (managed.getState().realm == null) {
                    throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
                }
                managed.getState().realm.checkIfValid();
                Row row = managed.getState().row;
                // Deletes the row at the object's index from the table that holds it.
                row.getTable().removeRow(row.getIndex());
                // Points the proxy at the invalid row, so the held object no longer refers to a
                // table row.
                managed.getState().row = InvalidRow.INSTANCE;
                realm.commitTransaction();
                realm.close();
                // Posted after the commit and close, so receivers see the contact already gone.
                EventBus.post(new ContactDeletedEvent());
            }});

        // Returning true consumes the long press, so no ordinary click is fired after it.
        builder.show();

        //return true if handled, return false if not handled
        return true;
    }

    /**
     * Negative button handler that does nothing; the dialog closes on its own when a button is
     * pressed.
     */
    public static final class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
}
