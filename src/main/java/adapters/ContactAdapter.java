/*
 * Turns a list of stored contacts into rows. A new holder gets its call icon tinted once, by
 * screen. Each bind writes three text lines built by join, which drops null and empty parts so no
 * stray separators appear.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import contacts.ContactViewHolder;
import de.telsafen.barmer.kindernotfall.R;
import model.Contact;

/**
 * Rows of stored contacts for the address book and for the emergency-call screen. Each row shows
 * the title (with its detail), the name and the address; its holder edits, dials and deletes.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    private final List<Contact> contacts;
    /** On the emergency-call screen the phone icons take that screen's colour. */
    private final boolean onCallScreen;

    public ContactAdapter(List<Contact> contacts) {
        this(contacts, false);
    }

    public ContactAdapter(List<Contact> contacts, boolean onCallScreen) {
        this.contacts = contacts;
        this.onCallScreen = onCallScreen;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        ContactViewHolder holder = new ContactViewHolder(view);
        // The tint is set at creation rather than at bind time because it depends only on the
        // adapter, never on the row.
        holder.callButton.setColorFilter(parent.getContext().getColor(onCallScreen ? R.color.call_primary : R.color.tab_4_primary));
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Contact contact = contacts.get(position);
        holder.contact = contact;
        holder.labelView.setText(join(" – ", contact.getTitle(), contact.getName()));
        holder.nameView.setText(join(" ", contact.getPrename(), contact.getSurname()));
        // One join is nested in another, zip and city first. With street "S", zip "Z" and city "C"
        // the line reads "S, Z C"; without the street it is "Z C", with no leading comma.
        holder.addressView.setText(join(", ", contact.getStreetNumber(), join(" ", contact.getZip(), contact.getCity())));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /** The non-empty parts, joined by the separator. */
    private static String join(String separator, String... parts) {
        // Example: join(", ", "", "A", null, "B") gives "A, B", and if every part is null or empty
        // the result is an empty string.
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                // The separator goes only between kept parts, never before the first.
                if (text.length() > 0) {
                    text.append(separator);
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
