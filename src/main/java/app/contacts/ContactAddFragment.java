/*
 * Lets the user create or edit one Contact in the default Realm. newInstance puts an optional uuid
 * into the arguments, and onCreate reads it. onCreateView then inflates the form, wires the
 * listeners and opens a Realm. When the uuid is non-empty, it looks up the first Contact with that
 * uuid and fills the fields from it. The two tab rows scroll to the data or note section, and the
 * save button checks the surname, writes every field in one transaction and goes back. The realm
 * field lives from onCreateView until onDestroyView closes it, and contact stays null for a new
 * entry until the first save.
 */
package app.contacts;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import app.tracking.SnackbarHelper;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmAny;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.RealmModel;
import io.realm.StringRealmAnyOperator;
import io.realm.NullRealmAnyOperator;

import model.Contact;

public class ContactAddFragment extends Fragment implements View.OnClickListener {

    public static final int INITIAL_STATE = 0;

    // widgets
    public View rootView;

    /**
     * Each tab row has a matching "Active" indicator view; onClick makes the indicator of the
     * tapped tab visible and the other invisible, leaving its space in the layout.
     */
    public LinearLayout addressBookTab1;
    public LinearLayout addressBookTab1Active;
    public LinearLayout addressBookTab2;
    public LinearLayout addressBookTab2Active;

    /**
     * Both tabs scroll this view: tab 1 to the title input and tab 2 to noteBox.
     */
    public ScrollView scrollView;
    public LinearLayout noteBox;

    public TextInputLayout titleInput;
    public TextInputLayout prenameInput;
    /**
     * Stays null if the layout gives the input no EditText; the watcher is then not attached and
     * updateSurnameHint does nothing.
     */
    public EditText prenameEditText;
    public TextInputLayout surnameInput;
    public EditText surnameEditText;
    public TextInputLayout streetNumberInput;
    public TextInputLayout zipInput;
    public TextInputLayout cityInput;
    public TextInputLayout phoneInput;
    public TextInputLayout noteInput;
    public FloatingActionButton saveButton;

    // other
    public String itemUuid;
    /**
     * Null for a new contact; it is set either by the uuid lookup in onCreateView or, after the
     * first save, to the managed copy that copyToRealmOrUpdate returns.
     */
    public Contact contact;
    /**
     * Used for both the lookup and the save transaction, so it must stay open for as long as the
     * view exists.
     */
    public Realm realm;

    /**
     * A null or empty itemId opens an empty form, and any other value opens that contact for
     * editing if it is found.
     */
    public static ContactAddFragment newInstance(String itemId) {
        ContactAddFragment tmpFragment = new ContactAddFragment();
        Bundle tmpArgs = new Bundle();
        tmpArgs.putString("item_uuid", itemId);
        tmpFragment.setArguments(tmpArgs);
        return tmpFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built with newInstance; without them itemUuid
        // stays null and the form starts empty.
        BaseBundle tmpArgs = mArguments;
        if (tmpArgs != null) {
            itemUuid = tmpArgs.getString("item_uuid");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; the container only supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_contact_add, container, false);
        setHasOptionsMenu(false);

        // get widgets
        addressBookTab1 = rootView.findViewById(R.id.address_book_tab_1);
        addressBookTab1Active = rootView.findViewById(R.id.address_book_tab_1_active);
        addressBookTab2 = rootView.findViewById(R.id.address_book_tab_2);
        addressBookTab2Active = rootView.findViewById(R.id.address_book_tab_2_active);
        scrollView = rootView.findViewById(R.id.contact_add_scrollview);
        LinearLayout dataBox = rootView.findViewById(R.id.contact_add_data_box);
        noteBox = rootView.findViewById(R.id.contact_add_note_box);
        titleInput = rootView.findViewById(R.id.contact_add_title_input);
        prenameInput = rootView.findViewById(R.id.contact_add_prename_input);
        // getEditText can return null, so every later use of these two fields is null-checked.
        prenameEditText = prenameInput.getEditText();
        surnameInput = rootView.findViewById(R.id.contact_add_surname_input);
        surnameEditText = surnameInput.getEditText();
        // Both watchers call updateSurnameHint after each edit, so the surname hint switches
        // between its mandatory and plain wording as the user types.
        if (prenameEditText != null) {
            prenameEditText.addTextChangedListener(new PrenameWatcher(this));
        }
        if (surnameEditText != null) {
            surnameEditText.addTextChangedListener(new SurnameWatcher(this));
        }
        streetNumberInput = rootView.findViewById(R.id.contact_add_street_number_input);
        zipInput = rootView.findViewById(R.id.contact_add_zip_input);
        cityInput = rootView.findViewById(R.id.contact_add_city_input);
        phoneInput = rootView.findViewById(R.id.contact_add_phone_input);
        noteInput = rootView.findViewById(R.id.contact_add_note_input);
        saveButton = rootView.findViewById(R.id.contact_save_btn);

        // set listener
        addressBookTab1.setOnClickListener(this);
        addressBookTab2.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // set data (try to load contact if possible)
        realm = Realm.getDefaultInstance();
        // check if we have a item uuid and if there is a item to show
        if (itemUuid != null && !itemUuid.equals("")) {
            RealmQuery query = realm.where(Contact.class);
            String uuid = itemUuid;
            // equality condition on the uuid field
            query.realm.checkIfValid();
            // The uuid is non-null inside this branch, so the string operator is the one used
            // here.
            RealmAny uuidValue = new RealmAny(uuid == null ? new NullRealmAnyOperator() : new StringRealmAnyOperator(uuid));
            query.realm.checkIfValid();
            TableQuery tableQuery = query.query;
            OsKeyPathMapping keyPathMapping = query.realm.schema.keyPathMapping;
            // Spaces in a field name would be escaped with a backslash; "uuid" has none, so the
            // predicate is uuid = $0, with $0 bound to uuidValue.
            tableQuery.realmAnyNativeFunctions.callRawPredicate(tableQuery, keyPathMapping, "uuid".replace(" ", "\\ ") + " = $0", uuidValue);
            tableQuery.queryValidated = false;
            // fetch the first match
            query.realm.checkIfValid();
            // The lookup runs on the UI thread inside onCreateView, so the Realm configuration
            // must allow queries there or this call throws.
            query.realm.checkAllowQueriesOnUiThread();
            RealmModel result = null;
            // A row is fetched only when forValues is false; otherwise result stays null and the
            // form behaves as new.
            if (!query.forValues) {
                long rowIndex = query.query.find();
                // A negative index means no contact has this uuid. Contact then stays null and a
                // later save inserts a new Contact instead of editing one.
                if (rowIndex >= 0L) {
                    // Turns the row index into a managed Contact bound to this Realm, which is why
                    // the later setters need a transaction.
                    result = query.realm.get(query.clazz, null, rowIndex);
                }
            }
            contact = (Contact) result;
        }
        // if already a item, fill fields with data
        if (contact != null) {
            // change headline
            TextView headerTitle = rootView.findViewById(R.id.address_book_add_header_title);
            // The header switches to the edit wording only when a stored contact was found.
            headerTitle.setText(R.string.address_book_edit_title);
            if (contact != null) {
                String title = contact.getTitle();
                String titleDetail = contact.getName();
                // Title and detail merge into one field, e.g. "Dr" and "Kinderarzt" give "Dr
                // (Kinderarzt)". With an empty title the detail shows alone, and with no detail
                // only the title shows. On save titleWithoutDetail takes the detail off again.
                if (title == null || title.isEmpty()) {
                    title = "";
                }
                // When both title and detail are empty, the field ends up "".
                if (titleDetail == null || titleDetail.isEmpty()) {
                    titleDetail = title;
                } else {
                    if (!title.isEmpty()) {
                        titleDetail = title + " (" + titleDetail + ")";
                    }
                }
                // setFieldText skips null values, so a field whose getter returns null stays
                // empty.
                setFieldText(titleInput, titleDetail);
                setFieldText(prenameInput, contact.getPrename());
                setFieldText(surnameInput, contact.getSurname());
                setFieldText(streetNumberInput, contact.getStreetNumber());
                setFieldText(zipInput, contact.getZip());
                setFieldText(cityInput, contact.getCity());
                setFieldText(phoneInput, contact.getPhone());
                setFieldText(noteInput, contact.getNote());
                // Called directly because the watchers fire only on setText, and setFieldText
                // skips null values, so with a null surname no watcher would run.
                updateSurnameHint();
            }
        }

        return rootView;
    }

    @Override
    public final void onPause() {
        // Sets the flag the fragment machinery checks after this callback in place of calling
        // super; without it the callback is reported as not calling through to super and fails.
        mCalled = true;
        // Clears the toolbar title while this form is not in front; onResume sets it again.
        App.instance.activity.setToolbarTitle("", false);
    }

    @Override
    public final void onResume() {
        mCalled = true;
        App.instance.activity.setToolbarTitle(getString(R.string.tab_more), true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The Realm opened in onCreateView serves the form only while its view lives.
        realm.close();
    }

    @Override
    public final void onClick(View v) {
        // Only the two tab rows and the save button are registered in onCreateView, so other ids
        // never reach this switch.
        switch (v.getId()) {
            case R.id.address_book_tab_1:
                // Posting runs the scroll after the current event, when layout positions are
                // settled. Any exception is swallowed, so a scroll that fails does not break the
                // tap.
                scrollView.post(new Runnable() {
                    public void run() {
                        try {
                            // Scrolls so the title input, the first field of the data section, is
                            // at the top.
                            scrollView.smoothScrollTo(0, rootView.findViewById(R.id.contact_add_title_input).getTop());
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                });
                addressBookTab1Active.setVisibility(View.VISIBLE);
                addressBookTab2Active.setVisibility(View.INVISIBLE);
                break;

            case R.id.address_book_tab_2:
                scrollView.post(new Runnable() {
                    public void run() {
                        try {
                            // Scrolls to the top of the note section.
                            scrollView.smoothScrollTo(0, noteBox.getTop());
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                });
                addressBookTab1Active.setVisibility(View.INVISIBLE);
                addressBookTab2Active.setVisibility(View.VISIBLE);
                break;

            // save button
            case R.id.contact_save_btn:
                // The keyboard is hidden before the surname check, so it also closes when the
                // error message shows.
                App.instance.activity.hideKeyboard();
                // The surname is the only required field; it is compared untrimmed, so a surname
                // made only of spaces passes.
                if (textOf(surnameInput).equals("")) {
                    SnackbarHelper.showMessageRes(R.string.address_book_not_valid);
                } else {
                    // in a transaction...
                    realm.beginTransaction();
                    // decide between insert or update
                    if (contact == null) {
                        // A new Contact starts unmanaged; it joins the Realm only through
                        // copyToRealmOrUpdate below.
                        contact = new Contact();
                    }
                    // set data
                    contact.setTitle(titleWithoutDetail(textOf(titleInput)));
                    contact.setSurname(textOf(surnameInput));
                    contact.setPrename(textOf(prenameInput));
                    contact.setStreetNumber(textOf(streetNumberInput));
                    contact.setZip(textOf(zipInput));
                    contact.setCity(textOf(cityInput));
                    contact.setPhone(textOf(phoneInput));
                    contact.setNote(textOf(noteInput));
                    // execute
                    contact = realm.copyToRealmOrUpdate(contact);
                    // in a transaction...
                    realm.commitTransaction();
                    // inform user
                    SnackbarHelper.showMessageRes(R.string.address_book_contact_saved);
                    // pop fragment by back button click
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    // get text of TextInputLayout field savely
    public final String textOf(TextInputLayout field) {
        if (field == null) {
            return "";
        }
        if (field.getEditText() == null) {
            return "";
        }
        if (field.getEditText().getText() == null) {
            return "";
        }
        return field.getEditText().getText().toString();
    }

    /**
     * Sets the mandatory hint while the surname is empty and the plain one otherwise; it does
     * nothing unless both the first-name and surname EditTexts exist.
     */
    public final void updateSurnameHint() {
        if (prenameEditText != null && surnameEditText != null) {
            String currentSurname = surnameEditText.getText().toString();
            if (currentSurname.isEmpty()) {
                surnameInput.setHint(getString(R.string.address_book_surname_input_mandatory));
            } else {
                surnameInput.setHint(getString(R.string.address_book_surname_input));
            }
        }
    }

    /**
     * The title field shows the title with the detail merged in ("Dr (Kinderarzt)", or the detail
     * alone when there is no title); this gives back the title alone, so the detail is not saved
     * into the title too.
     */
    public final String titleWithoutDetail(String text) {
        String detail = contact.getName();
        if (detail.isEmpty()) {
            // An empty detail never merged into the field, so the text is already the title alone.
            return text;
        }
        // The field equals the detail only when the title was empty and the detail showed alone,
        // so the saved title is "". A title typed to match the detail is also saved as "".
        if (text.equals(detail)) {
            return "";
        }
        String suffix = " (" + detail + ")";
        // Example: with "Dr (Kinderarzt)" and detail "Kinderarzt", the suffix " (Kinderarzt)" has
        // 13 characters and the text has 15, so substring(0, 2) gives "Dr". Text without that
        // suffix, such as an edited "Prof", is saved as typed.
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    // set text to TextInputLayout
    public final void setFieldText(TextInputLayout field, String value) {
        if (field == null) {
            return;
        }
        if (field.getEditText() == null) {
            return;
        }
        if (field.getEditText().getText() == null) {
            return;
        }
        if (value == null) {
            return;
        }
        field.getEditText().setText(value);
    }

}
