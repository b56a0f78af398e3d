/*
 * Records a contact picked in the pager fragment's spinner into the shared SearchItemHandler,
 * marking city results as pending only when the contact's city differs from the one stored.
 */
package app.emergency;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import search.SearchItemHandler;
import model.Contact;

public final class SearchResultSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EmergencySearchPagerFragment fragment;

    public SearchResultSelectionListener(EmergencySearchPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // Position 0 holds no contact, so position n maps to contactList entry n-1; for example
        // position 3 reads entry 2.
        if (fragment.contactList == null || index > fragment.contactList.size() || index == 0) {
            Log.d("SearchListFragment", "");
            return;
        }

        try {
            Contact contact = (Contact) fragment.contactList.get(index - 1);
            SearchItemHandler hand = SearchItemHandler.getInstance();
            String city = contact.getCity();

            // A first selection or a new city sets the city and flags it pending; picking a
            // contact in the same city clears the flag.
            if ((hand.cityName != null && !hand.cityName.equals(city)) || hand.cityName == null) {
                hand.cityName = city;
                hand.cityResultsPending = true;
            } else {
                hand.cityResultsPending = false;
            }
            SearchItemHandler.getInstance().pendingRequest = index;
        } catch (IndexOutOfBoundsException e) {
            Log.e("SearchListFragment", "IndexOutOfBoundsException: " + e);
        }

        Log.d("SearchListFragment", "");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
