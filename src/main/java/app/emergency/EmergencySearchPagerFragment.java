/*
 * Runs the emergency search screen for one search type. The location, zip and contact tabs set the
 * search mode on the shared SearchItemHandler, and the radius spinner and the location feed into
 * updateSearchDistance, which stores the radius and asks the handler to search. Results come back
 * as LoadingEvents on the event bus; those of the current type are shown through setResults, which
 * gives the list to the pager adapter and reposts it with the coordinates. The fragment is
 * retained, so results and the adapter outlive a rebuilt view.
 */
package app.emergency;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import accessibility.TextAccessibilityDelegate;
import app.adapters.ItemPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import events.EmergencySearchRequestEvent;
import events.EmergencyUpdateEvent;
import events.LoadingEvent;
import firstaid.EmergencyType;
import app.location.GpsHandler;
import events.LocationChangedEvent;
import mapping.SearchTypeMapper;
import model.Contact;
import compat.ResourceUtils;
import search.SearchItemHandler;
import app.tracking.SnackbarHelper;
import util.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public class EmergencySearchPagerFragment extends Fragment implements View.OnClickListener {

    /**
     * Key of the EmergencyType argument; it is public so other code can read the type from the
     * arguments bundle.
     */
    public static final String CURRENT_SEARCH_TYPE = "current_search_type";
    /**
     * Argument key of the flag that starts the first location load; onCreateView writes false back
     * under it.
     */
    private static final String NEWLY_CREATED = "newly_created";

    /**
     * Kept so that onViewCreated can look views up again; it is replaced on each view build.
     */
    public View rootView;
    public TextView searchTypeTitle, searchTypeInfo, currentLocationInput, firstTabTitle, secondTabTitle, thirdTabTitle;
    public TextInputLayout zipInput;
    public AppCompatSpinner areaSpinner, contactSpinner;
    public ImageView reloadButton, firstTabIcon, secondTabIcon, thirdTabIcon;
    public ViewPager viewPager;
    public ItemPagerAdapter pagerAdapter;
    /**
     * Starts as an empty list and is replaced, not filled, by setResults; the pager adapter is
     * created with this same list.
     */
    public List<RealmModel> results = new ArrayList<>();
    public LinearLayout locationTab, zipTab, contactTab, firstTabActive, secondTabActive, thirdTabActive, contactSpinnerContainer;
    /**
     * Spoken descriptions, each a tab label followed by the active or inactive hint. They are
     * built in onCreateView and swapped onto the icons when a tab is chosen.
     */
    public String firstTabActiveDescription, firstTabInactiveDescription, secondTabInactiveDescription, secondTabActiveDescription,
            thirdTabInactiveDescription, thirdTabActiveDescription;

    /**
     * These stay -1 until a last known location is read. setResults posts them unchanged, so
     * receivers get -1 when no fix was taken.
     */
    public double latitude = -1;
    public double longitude = -1;

    /**
     * Read from the arguments in onCreate and compared by identity with handler.searchCriteria,
     * both there and when results arrive.
     */
    public EmergencyType searchType;

    /**
     * The Contact objects in spinner order without the header entry; the list is rebuilt each time
     * the contact tab is tapped.
     */
    public ArrayList contactList;
    /**
     * Copied from the arguments in onCreate and set to false after the first view build. The
     * retained instance keeps false on every later rebuild.
     */
    public boolean newlyCreated = false;

    /**
     * Path prefix for the search type, set in onResume, for example "krankenhaus/" for the
     * hospital search; it is empty until the first resume.
     */
    public String searchPath = "";

    /**
     * args is only built when getArguments() is null, so existing values are never overwritten.
     * NEWLY_CREATED starts as true, so the first view build loads the location.
     */
    public static EmergencySearchPagerFragment newInstance(final EmergencyType fragmentType) {
        // A freshly constructed fragment has no arguments, so the bundle below is always built
        // here.
        final EmergencySearchPagerFragment fragment = new EmergencySearchPagerFragment();
        final Bundle args = fragment.getArguments();
        if (args == null) {
            final Bundle newArgs = new Bundle();
            newArgs.putSerializable(CURRENT_SEARCH_TYPE, fragmentType);
            newArgs.putBoolean(NEWLY_CREATED, true);
            fragment.setArguments(newArgs);
        }
        return fragment;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance, and with it results, pagerAdapter and the coordinates,
        // across configuration changes; onCreate runs once, and only the view is rebuilt.
        setRetainInstance(true);
        final Bundle args = getArguments();
        if (args != null) {
            searchType = (EmergencyType) args.getSerializable(EmergencySearchPagerFragment.CURRENT_SEARCH_TYPE);
            newlyCreated = args.getBoolean(EmergencySearchPagerFragment.NEWLY_CREATED);

            SearchItemHandler handler = SearchItemHandler.getInstance();
            // A handler kept for another search type is replaced by a fresh one, so cached lists
            // never carry over between types. The same type keeps its handler and its cached
            // lists.
            if (handler.searchCriteria != searchType) {
                // Assigning the static instance makes every later getInstance call see the new
                // handler. Example: after a hospital search, opening the pharmacy search finds the
                // hospital type stored, so a new handler set to pharmacy starts without the
                // hospital lists.
                SearchItemHandler.instance = handler = new SearchItemHandler();
                handler.searchCriteria = searchType;
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is inflated fresh on each build, while the retained fields keep their values;
        // every view field below is reassigned here.
        rootView = inflater.inflate(R.layout.fragment_emergency_search_pager, container, false);

        setHasOptionsMenu(true);

        // Registered before the first location load further down, so a LocationChangedEvent or
        // LoadingEvent it leads to is not missed.
        EventBus.register(this);

        firstTabActiveDescription = getString(R.string.emergency_search_tab_1) + getString(R.string.accessibility_bottom_nav_tab_active_hint);
        firstTabInactiveDescription = getString(R.string.emergency_search_tab_1) + getString(R.string.accessibility_bottom_nav_tab_inactive_hint);
        secondTabActiveDescription = getString(R.string.emergency_search_tab_2) + getString(R.string.accessibility_bottom_nav_tab_active_hint);
        secondTabInactiveDescription = getString(R.string.emergency_search_tab_2) + getString(R.string.accessibility_bottom_nav_tab_inactive_hint);
        thirdTabActiveDescription = getString(R.string.emergency_search_tab_3) + getString(R.string.accessibility_bottom_nav_tab_active_hint);
        thirdTabInactiveDescription = getString(R.string.emergency_search_tab_3) + getString(R.string.accessibility_bottom_nav_tab_inactive_hint);

        searchTypeTitle = rootView.findViewById(R.id.search_type_title);
        searchTypeInfo = rootView.findViewById(R.id.search_type_info);
        // The info text starts with the location variant, matching the location tab that is active
        // at first.
        searchTypeInfo.setText(getString(R.string.emergency_search_info_location));

        locationTab = rootView.findViewById(R.id.emergency_search_tab_location);
        firstTabTitle = rootView.findViewById(R.id.emergency_search_first_tab_title);
        firstTabActive = rootView.findViewById(R.id.emergency_search_first_tab_active);
        firstTabIcon = rootView.findViewById(R.id.emergency_search_first_tab_icon);
        currentLocationInput = rootView.findViewById(R.id.emergency_search_input_current_location);
        zipTab = rootView.findViewById(R.id.emergency_search_tab_zip);
        secondTabTitle = rootView.findViewById(R.id.emergency_search_second_tab_title);
        secondTabActive = rootView.findViewById(R.id.emergency_search_second_tab_active);
        secondTabIcon = rootView.findViewById(R.id.emergency_search_second_tab_icon);
        // zipInput is a TextInputLayout; its inner field is reached through getEditText, which the
        // null checks below guard.
        zipInput = rootView.findViewById(R.id.emergency_search_input_zip);
        contactTab = rootView.findViewById(R.id.emergency_search_tab_contact);
        thirdTabTitle = rootView.findViewById(R.id.emergency_search_third_tab_title);
        thirdTabActive = rootView.findViewById(R.id.emergency_search_third_tab_active);
        thirdTabIcon = rootView.findViewById(R.id.emergency_search_third_tab_icon);
        contactSpinnerContainer = rootView.findViewById(R.id.contactSpinnerContainer);
        contactSpinner = rootView.findViewById(R.id.emergency_search_contact_input);
        areaSpinner = rootView.findViewById(R.id.emergency_search_area_input);
        reloadButton = rootView.findViewById(R.id.emergency_search_reload_btn);
        viewPager = rootView.findViewById(R.id.emergency_viewpager);

        // The second entry is the default radius. It must be selected before getSelectedItem() is
        // read for the content description and in updateSearchDistance.
        areaSpinner.setSelection(1);
        // The description ends with the label of the default selection just made, for example the
        // distance text followed by "10 km".
        areaSpinner.setContentDescription(getString(R.string.a11y_emergency_services_search_distance_content_description) + areaSpinner.getSelectedItem().toString());
        areaSpinner.setOnItemSelectedListener(new DistanceSpinnerListener(this));

        // The zip field is filled from SearchItemHandler each time the view is built.
        if (null != zipInput && null != zipInput.getEditText())
            zipInput.getEditText().setText(SearchItemHandler.getZip());

        // Initial tab styling: the location tab is active, with a white icon that is not important
        // for accessibility, as in the location branch of onClick. The active markers and the
        // inputs keep the visibility the layout gives them.
        firstTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), android.R.color.white));
        secondTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));
        thirdTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));

        firstTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        secondTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        thirdTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Each tab title holds the active or inactive hint as its hint text; onClick swaps these
        // together with the icons' descriptions.
        firstTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_active_hint));
        secondTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
        thirdTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));

        firstTabIcon.setContentDescription(firstTabActiveDescription);
        secondTabIcon.setContentDescription(secondTabInactiveDescription);
        thirdTabIcon.setContentDescription(thirdTabInactiveDescription);

        // A limit of 1 keeps the page next to the current one alive, so toggling between pages 0
        // and 1 recreates neither.
        viewPager.setOffscreenPageLimit(1);

        // An existing adapter is kept when the view is built again, together with the results it
        // already holds.
        if (pagerAdapter == null) {
            // Built on the child fragment manager, so its pages are child fragments of this
            // fragment.
            pagerAdapter = new ItemPagerAdapter(getChildFragmentManager(), results);
        }

        // The kept adapter is attached to the new ViewPager; its items are whatever setResults
        // last assigned.
        viewPager.setAdapter(pagerAdapter);

        // Every view build starts on page 0, even when the retained instance was showing page 1
        // before.
        setPagerPage(0);

        // All three tabs and the reload button share onClick, which switches on the view id.
        locationTab.setOnClickListener(this);
        zipTab.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        contactSpinner.setOnItemSelectedListener(new SearchResultSelectionListener(this));

        // The field is new on each view build, so watchers do not pile up on one EditText.
        if (null != zipInput && null != zipInput.getEditText())
            zipInput.getEditText().addTextChangedListener(new ZipCodeWatcher());

        // Only the first build loads the location and searches; later rebuilds of the retained
        // fragment show the kept results instead.
        if (newlyCreated) {
            loadCurrentLocation();

            // updateSearchDistance always requests a search, so a first search happens even when
            // loadCurrentLocation found no permission or no last location.
            updateSearchDistance();

            newlyCreated = false;
        }

        final Bundle args = getArguments();
        // onCreate() reads newlyCreated from this bundle, so storing false here keeps a later
        // onCreate() call from starting the location load and the search again.
        if (args != null) args.putBoolean(NEWLY_CREATED, false);

        return rootView;

    }

    /**
     * Removes the event bus registration and clears the toolbar title set in onResume(). Any
     * loading indicator still shown is hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no event reaches the fragment while it is
        // paused.
        EventBus.unregister(this);

        // Clears the title that onResume set, as TabPageFragment does for tab pages.
        App.instance.activity.setToolbarTitle("", false);

        // The shared snackbar is read into a local so the null check and isShownOrQueued() see the same
        // instance.
        BaseTransientBottomBar<?> snackbar = SnackbarHelper.currentSnackbar;
        if (null != snackbar && snackbar.isShownOrQueued())
            SnackbarHelper.currentSnackbar.dispatchDismiss(3);

        EventBus.dismissProgressDialog();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 185 with a first grant reloads the location. A denial, an empty grant
        // array or any other code still searches, using whatever coordinates are held.
        if ((requestCode == 185) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // loadCurrentLocation checks the permission again, now granted, and either searches
            // with the last location or starts location updates.
            loadCurrentLocation();
        } else {
            updateSearchDistance();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered again on every resume, because onPause unregistered it.
        EventBus.register(this);
        App.instance.activity.setToolbarTitle(getString(R.string.tab_emergency_search), true);

        // searchType must be set before this runs, otherwise ordinal() throws. Ordinals 0 to 3 set
        // the title and the path prefix; any other ordinal keeps the previous title and path.
        switch (searchType.ordinal()) {
            // The ordinal, not the constant, picks the case, so reordering EmergencyType changes
            // which title and path each type gets. Case 0 is listed last but is matched by value
            // like the others.
            case 1:
                searchTypeTitle.setText(R.string.emergency_search_doctor_title);
                searchPath = "facharzt/";
                break;
            case 2:
                searchTypeTitle.setText(R.string.emergency_search_hospital_title);
                searchPath = "krankenhaus/";
                break;
            case 3:
                searchTypeTitle.setText(R.string.emergency_search_pharmacy_title);
                searchPath = "apotheke/";
                break;
            case 0:
                searchTypeTitle.setText(R.string.emergency_search_surgeon_title);
                searchPath = "unfallchirurg/";
                break;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onViewCreated(final View view) {
        // The delegate is set only when accessibility is enabled and the text resource is not
        // null.
        if (EventBus.isAccessibilityEnabled(this.getContext())) {
            // The same view as areaSpinner, looked up again by id.
            final AppCompatSpinner spinner = this.rootView.findViewById(R.id.emergency_search_area_input);
            final String text = this.getString(R.string.a11y_delegate_text_distance_emergency_services_search);
            if (text != null) {
                // The delegate labels the spinner's click action with the distance text, so screen
                // readers announce what tapping it does.
                ViewCompat.setAccessibilityDelegate(
                        spinner,
                        new TextAccessibilityDelegate(text)
                );
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Each tab sets a suffix that is appended to searchPath. The reload button leaves it
        // empty.
        String refinement = "";
        // The keyboard is hidden on every click, including the reload button.
        App.instance.activity.hideKeyboard();

        switch (v.getId()) {
            case R.id.emergency_search_reload_btn:
                reloadButton.setRotation(360);
                // Reruns the search with the radius now selected. If it equals the stored one, the
                // handler's three flags are cleared rather than set.
                updateSearchDistance();
                refinement = "";
                break;
            case R.id.emergency_search_tab_location:
                // Search modes 1, 2 and 3 belong to the location, zip and contact tabs. Each tab
                // branch sets the same fields: the active tab's icon is white and not important
                // for accessibility, while the other two keep the inactive color and stay
                // important.
                SearchItemHandler.setSearchMode(1);

                // Tapping the location or zip tab only sets the mode and the views; it starts no
                // search and leaves the shown results as they are.
                searchTypeInfo.setText(getString(R.string.emergency_search_info_location));

                firstTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                secondTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                thirdTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                firstTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_active_hint));
                secondTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
                thirdTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));

                firstTabIcon.setContentDescription(firstTabActiveDescription);
                secondTabIcon.setContentDescription(secondTabInactiveDescription);
                thirdTabIcon.setContentDescription(thirdTabInactiveDescription);

                // Only the chosen tab shows its active marker and title. The others are INVISIBLE,
                // which keeps their space so the tab row does not shift.
                firstTabActive.setVisibility(View.VISIBLE);
                secondTabActive.setVisibility(View.INVISIBLE);
                thirdTabActive.setVisibility(View.INVISIBLE);
                firstTabTitle.setVisibility(View.VISIBLE);
                secondTabTitle.setVisibility(View.INVISIBLE);
                thirdTabTitle.setVisibility(View.INVISIBLE);
                firstTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), android.R.color.white));
                secondTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));
                thirdTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));

                currentLocationInput.setVisibility(View.VISIBLE);
                // Only the active tab's input is visible; the other two are GONE, so they take no
                // space.
                zipInput.setVisibility(View.GONE);
                contactSpinnerContainer.setVisibility(View.GONE);
                refinement = "_aktueller_standort";
                break;
            case R.id.emergency_search_tab_zip:
                SearchItemHandler.setSearchMode(2);

                searchTypeInfo.setText(getString(R.string.emergency_search_info_zip));

                firstTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                secondTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                thirdTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                firstTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
                secondTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_active_hint));
                thirdTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));

                firstTabIcon.setContentDescription(firstTabInactiveDescription);
                secondTabIcon.setContentDescription(secondTabActiveDescription);
                thirdTabIcon.setContentDescription(thirdTabInactiveDescription);

                firstTabActive.setVisibility(View.INVISIBLE);
                secondTabActive.setVisibility(View.VISIBLE);
                thirdTabActive.setVisibility(View.INVISIBLE);
                firstTabTitle.setVisibility(View.INVISIBLE);
                secondTabTitle.setVisibility(View.VISIBLE);
                thirdTabTitle.setVisibility(View.INVISIBLE);
                firstTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));
                secondTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), android.R.color.white));
                thirdTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));

                currentLocationInput.setVisibility(View.GONE);
                zipInput.setVisibility(View.VISIBLE);
                contactSpinnerContainer.setVisibility(View.GONE);
                refinement = "_standort_definieren";
                break;
            case R.id.emergency_search_tab_contact:
                SearchItemHandler.setSearchMode(3);

                // All stored contacts are read from the default Realm on each tap, so contacts
                // added in the meantime appear.
                RealmResults<Contact> results = Realm.getDefaultInstance().where(Contact.class).findAll();

                // contactSpinnerList gets display strings, contactList the Contact objects.
                // Example: with no contacts the spinner holds just the empty message, and with
                // three it holds the choose header and three names.
                ArrayList contactSpinnerList = new ArrayList();
                contactList = new ArrayList();

                if (results.size() > 0)
                    contactSpinnerList.add(getString(R.string.emergency_search_contact_choose));
                else
                    contactSpinnerList.add(getString(R.string.emergency_search_contact_empty));


                // Position 0 of the spinner holds the header entry, so contactList.get(i) matches
                // spinner position i + 1. With two contacts the spinner has three entries, and
                // position 2 is contactList.get(1).
                for (Contact contact : results) {
                    // The nickname is shown unless it is null or empty, in which case the name is
                    // used.
                    if (contact.getNickname() != null && !contact.getNickname().equals("")) {
                        contactSpinnerList.add(contact.getNickname());
                    } else {
                        contactSpinnerList.add(contact.getName());
                    }
                    contactList.add(contact);
                }

                final ArrayAdapter<String> contactSpinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, contactSpinnerList);
                contactSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // A new adapter resets the spinner to position 0, the header, unless
                // pendingRequest selects another entry below.
                contactSpinner.setAdapter(contactSpinnerAdapter);

                // A pendingRequest of -1 means no earlier choice. Any other value is used directly
                // as a spinner position, with the header entry counted as position 0.
                if (SearchItemHandler.getInstance().pendingRequest != -1) {
                    contactSpinner.setSelection(SearchItemHandler.getInstance().pendingRequest);
                    // Makes the spinner redraw with the selection just set.
                    contactSpinnerAdapter.notifyDataSetChanged();
                }

                // Only the "choose" header at position 0 clears the results. With no contacts the
                // header is the empty message instead, and the results already shown stay.
                if (contactSpinner.getSelectedItemPosition() == 0 && contactSpinnerList.get(0).equals(getString(R.string.emergency_search_contact_choose)))
                    setResults(new ArrayList<>());


                searchTypeInfo.setText(getString(R.string.emergency_search_info_contact));

                firstTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                secondTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                thirdTabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                firstTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
                secondTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_inactive_hint));
                thirdTabTitle.setHint(getString(R.string.accessibility_bottom_nav_tab_active_hint));

                firstTabIcon.setContentDescription(firstTabInactiveDescription);
                secondTabIcon.setContentDescription(secondTabInactiveDescription);
                thirdTabIcon.setContentDescription(thirdTabActiveDescription);

                firstTabActive.setVisibility(View.INVISIBLE);
                secondTabActive.setVisibility(View.INVISIBLE);
                thirdTabActive.setVisibility(View.VISIBLE);
                firstTabTitle.setVisibility(View.INVISIBLE);
                secondTabTitle.setVisibility(View.INVISIBLE);
                thirdTabTitle.setVisibility(View.VISIBLE);
                firstTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));
                secondTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), R.color.a11y_contrast_blue_icon_inactive));
                thirdTabIcon.setColorFilter(ResourceUtils.getColor(getActivity(), android.R.color.white));

                currentLocationInput.setVisibility(View.GONE);
                zipInput.setVisibility(View.GONE);
                contactSpinnerContainer.setVisibility(View.VISIBLE);
                refinement = "_kontakt_waehlen";
                break;
        }

        if (!refinement.equals("")) {
            // the event name is built but not used any further
            final String eventName = searchPath + refinement;
        }
    }

    @Subscribe
    public void onLocationSwitchPageEvent(EmergencySearchRequestEvent event) {
        // This toggles between the two pages; any current page other than 1 goes to 1.
        if (viewPager.getCurrentItem() != 1) {
            setPagerPage(1);
        } else {
            setPagerPage(0);
        }
    }

    @Subscribe
    public void onLocationUpdate(LocationChangedEvent event) {
        // Updates are stopped before reloading, so a single fix leads to one search.
        // loadCurrentLocation asks for updates again only when no last location is available.
        GpsHandler.getInstance().stopLocationUpdates();
        loadCurrentLocation();
    }

    @Subscribe
    public void onPopulaterFinished(LoadingEvent e) {
        // Loading is hidden on failure as well; only a successful event of the current search
        // type replaces the shown results.
        EventBus.dismissProgressDialog();

        // When e.loaded is false the handler stops here, with only the loading indicator hidden
        // and nothing cached.
        if (e.loaded) {
            SearchItemHandler handler = SearchItemHandler.getInstance();
            // The ordinal that SearchTypeMapper gives for this mode picks the cache: 0 location, 1
            // zip, 2 the cityResults list. Any other ordinal caches nothing, although the list is
            // already shown.
            EmergencyType resultType = e.type;
            int searchMode = e.sourceId;
            List<RealmModel> list = e.results;
            // show and keep the results of the current search type per search mode
            if (handler.searchCriteria == resultType) {
                setResults(e.results);
                switch (SearchTypeMapper.ordinal(searchMode)) {
                    case 0:
                        // Each mode keeps its own list on the handler for as long as that handler
                        // serves this search type.
                        handler.locationResults = list;
                        Log.d("SearchItemHandler", " just added new locationSearchList");
                        break;
                    case 1:
                        handler.zipResults = list;
                        Log.d("SearchItemHandler", " just added new zipSearchList");
                        break;
                    case 2:
                        handler.cityResults = list;
                        Log.d("SearchItemHandler", " just added new contactSearchList");
                        break;
                }
            }
        }
    }

    /**
     * Called on the first view build, after a granted permission, and on each location update.
     */
    public final void loadCurrentLocation() {
        // Without permission the field shows "not found", loading is hidden and no search starts
        // from here.
        if (GpsHandler.getInstance().checkLocationPermission(this)) {
            // The last known location is used as it is, whatever its age; its coordinates replace
            // the -1 defaults.
            Location loc = GpsHandler.getInstance().getLastKnownLocation();
            // A missing last location starts location updates instead; the LocationChangedEvent
            // handler then calls this method again.
            if (loc != null) {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
                // The field shows a found message, not the coordinates themselves.
                currentLocationInput.setText(getString(R.string.emergency_search_location_found));
                // The coordinates are stored first, so the fragment handed to performSearch
                // already holds the new values.
                updateSearchDistance();
            } else {
                GpsHandler.getInstance().startLocationUpdates();
            }
        } else {
            currentLocationInput.setText(getString(R.string.emergency_search_location_not_found));
            EventBus.dismissProgressDialog();
        }
    }

    /**
     * Stores the selected radius on the handler, then asks the handler to search with this
     * fragment.
     */
    public final void updateSearchDistance() {
        // The spinner label must be a number followed by " km", for example "10 km" gives 10. Any
        // other label logs the exception and hides loading, but the search below still runs with
        // the area stored before.
        String radius_prep = areaSpinner.getSelectedItem().toString().replace(" km", "");
        // Example: "25 km" becomes "25" and parses to 25; a label such as "25km", without the
        // space, is left unchanged and throws NumberFormatException.
        try {
            int radius = Integer.parseInt(radius_prep);
            SearchItemHandler handler = SearchItemHandler.getInstance();
            // A radius that differs from the stored one, or the first radius ever, is stored and
            // sets the three flags. Repeating the same radius clears them.
            if ((handler.area != null && !handler.area.equals(radius)) || handler.area == null) {
                // Integer.equals with the boxed int compares values. Example: with 5 stored,
                // choosing 10 stores it and sets the flags, and a second call with 10 then takes
                // the else branch and clears them.
                handler.area = radius;
                handler.locationResultsPending = true;
                handler.zipSearchDone = true;
                handler.citySearchDone = true;
            } else {
                handler.locationResultsPending = false;
                handler.zipSearchDone = false;
                handler.citySearchDone = false;
            }

        } catch (NumberFormatException ex) {
            Log.e("SearchListFragment", "NumberFormatException: " + ex);

            EventBus.dismissProgressDialog();
        }

        final SearchItemHandler searchItemHandler = SearchItemHandler.getInstance();
        // A false result from performSearch hides loading here.
        if (!searchItemHandler.performSearch(this)) {
            EventBus.dismissProgressDialog();
        }
    }

    /**
     * pagerAdapter.items and this.results refer to the same list. The update event carries the
     * latitude and longitude held at this moment.
     */
    public final void setResults(final List<RealmModel> results) {
        // The reference is stored, not copied, so later changes to the list passed in show up in
        // the pager too.
        this.results = results;
        // Before the first view build pagerAdapter is null; onCreateView then creates it with
        // this.results, so the list is not lost.
        if (pagerAdapter != null) pagerAdapter.items = results;

        // Receivers of the event get the same list object that the pager adapter holds.
        EventBus.post(new EmergencyUpdateEvent(results, latitude, longitude));
    }

    /**
     * Only 1 selects the second page. Every other value, negative ones included, selects the
     * first.
     */
    public final void setPagerPage(final int page) {
        if (page == 1) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }
}
