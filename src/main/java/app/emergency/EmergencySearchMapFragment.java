/*
 * Map view of emergency search results that hosts a SupportMapFragment as a child and draws one
 * marker per result that has a title and coordinates. While resumed it is registered on the event
 * bus; each EmergencyUpdateEvent replaces the stored position and results, then redrawMarkers
 * rebuilds markerMap and fitMapToMarkers frames all markers or, when none exist, centres on the
 * stored latitude and longitude at zoomLevel. onResume requests the map asynchronously, and
 * onMapReady draws whatever results arrived before the map existed. A bottom sheet below the map
 * is shown and hidden with short scale animations and carries the empty-results message.
 */
package app.emergency;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.location.GpsHandler;
import app.startup.StartupException;
import org.greenrobot.eventbus.Subscribe;
import com.google.android.gms.common.internal.Preconditions;
import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;
import de.telsafen.barmer.kindernotfall.R;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import util.EventBus;
import com.google.android.gms.maps.UiSettings;
import io.realm.RealmModel;
import maps.CameraChangeHandler;
import com.google.android.gms.maps.GoogleMap;
import maps.CameraMoveStartedHandler;
import maps.CameraIdleHandler;
import maps.MarkerClickHandler;
import com.google.android.gms.maps.OnMapReadyCallback;
import maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import events.EmergencySearchRequestEvent;
import events.EmergencyUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Map camera and marker events are routed through handler objects created in redrawMarkers, each
 * holding this fragment.
 */
public class EmergencySearchMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {
    public Marker selectedMarker = null;
    public RelativeLayout rootView;
    public LinearLayout switchViewButton;
    public FrameLayout bottomSheetWrapper;
    public LinearLayout bottomSheet;
    public TextView bottomTitle;
    public TextView bottomStreet;
    public TextView bottomDistance;
    /**
     * After setResults the field is not null, since a null list is swapped for an empty one.
     */
    public List<RealmModel> results = new ArrayList<>();
    /**
     * Maps each drawn Marker to its result; replaced by an empty map at the start of every
     * redrawMarkers call, even when no map is attached.
     */
    public HashMap markerMap;
    public GoogleMap map;
    /**
     * Fallback centre used when no marker is drawn; -1 in either coordinate disables that
     * centring.
     */
    public double latitude = 51.159d;
    public double longitude = 10.453167d;
    /**
     * Zoom for the no-marker centring; MapCameraUpdater overwrites it with the live camera zoom.
     */
    public float zoomLevel = 11f;
    public Handler cameraHandler;
    public MapCameraUpdater cameraUpdater;

    public boolean movedByGesture = false;

    public ImageView callButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, keeping results and coordinates while views
        // are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_emergency_search_map, container, false);

        switchViewButton = rootView.findViewById(R.id.emergency_viewpager_switchview_button);
        bottomSheetWrapper = rootView.findViewById(R.id.emergency_map_bottom_sheet_wrapper);
        bottomSheet = rootView.findViewById(R.id.emergency_map_bottom_sheet);
        bottomTitle = rootView.findViewById(R.id.emergency_map_bottom_title);
        bottomStreet = rootView.findViewById(R.id.emergency_map_bottom_street);
        bottomDistance = rootView.findViewById(R.id.emergency_map_bottom_distance);
        callButton = rootView.findViewById(R.id.emergency_search_call_btn);
        switchViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.post(new EmergencySearchRequestEvent());
            }
        });

        // Starting the show and then the hide animation leaves the wrapper GONE once the hide
        // animation ends, so the sheet starts hidden.
        showBottomSheet();
        hideBottomSheet();

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Sets the lifecycle flag that the superclass method would set, since super.onDestroyView
        // is not called here.
        mCalled = true;
        rootView.removeAllViews();
        rootView = null;
        // Dropping the map makes the next onResume request a map again.
        map = null;

        // The child map fragment is removed so a fresh one is added on the next onResume; state
        // loss is allowed because the view may be torn down after state was saved.
        FragmentManager fmanager = getChildFragmentManager();
        SupportMapFragment fragment = (SupportMapFragment) (fmanager.findFragmentById(R.id.emergency_map));
        if (fragment != null) {
            FragmentTransaction ft = new BackStackRecord(fmanager);
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onPause() {
        // Events posted while paused are not delivered to this fragment.
        EventBus.unregister(this);
        this.mCalled = true;
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        EventBus.register(this);

        // Only the first resume, or one after onDestroyView, needs a map; otherwise the held map
        // keeps its markers.
        if (map == null) {
            FragmentManager fmanager = getChildFragmentManager();
            SupportMapFragment fragment = (SupportMapFragment) (fmanager.findFragmentById(R.id.emergency_map));
            // An existing child map fragment is reused; either way getMapAsync later calls
            // onMapReady with the map.
            if (fragment == null) {
                fragment = new SupportMapFragment();
                fragment.getMapAsync(this);
                FragmentTransaction ft = new BackStackRecord(fmanager);
                ft.add(R.id.emergency_map, fragment);
                ft.commit();
            } else {
                fragment.getMapAsync(this);
            }
        }
    }

    @Override
    public final void onMapReady(GoogleMap gMap) {
        map = gMap;
        // The location dot and the my-location button are enabled only when the GpsHandler
        // permission check passes.
        if (GpsHandler.getInstance().checkLocationPermission(null)) {
            GoogleMap googleMap = map;
            Objects.requireNonNull(googleMap);
            try {
                googleMap.delegate.enableMyLocation();
            } catch (RemoteException e) {
                throw new StartupException(e);
            }
            UiSettings uiSettings;
            try {
                // The UI settings are built once and cached on the map object.
                if (googleMap.uiSettings == null) {
                    googleMap.uiSettings = new UiSettings(googleMap.delegate.getUiSettings());
                }
                uiSettings = googleMap.uiSettings;
            } catch (RemoteException e) {
                throw new StartupException(e);
            }
            Objects.requireNonNull(uiSettings);
            try {
                ((IUiSettingsDelegate) uiSettings.delegate).setMyLocationButtonEnabled(true);
            } catch (RemoteException e) {
                throw new StartupException(e);
            }
        }
        // Draws results that arrived before the map was ready; when markers exist redrawMarkers
        // already frames them, so fitMapToMarkers runs twice.
        redrawMarkers();
        fitMapToMarkers();
    }


    @Subscribe
    public void onEmergencyUpdateDatasetEvent(EmergencyUpdateEvent emergencyUpdateEvent) {
        latitude = emergencyUpdateEvent.latitude;
        longitude = emergencyUpdateEvent.longitude;
        // Stores the event position first, so an empty result set centres on it.
        setResults(emergencyUpdateEvent.results);
    }

    /**
     * Builds bounds from every marker in markerMap and animates the camera to show them all; an
     * empty markerMap fails the no-included-points check, which the catch logs, and the second
     * block then jumps to latitude and longitude at zoomLevel.
     */
    public final void fitMapToMarkers() {
        // Auto center all markers in bounding box.
        if (map != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : (Set<Marker>) markerMap.keySet()) {
                Objects.requireNonNull(marker);
                LatLng position;
                try {
                    position = marker.delegate.getPosition();

                } catch (RemoteException e) {
                    throw new StartupException(e);
                }
                builder.include(position);
            }

            try {
                Preconditions.checkState(!Double.isNaN(builder.westLongitude), "no included points");
                LatLngBounds latLngBounds = new LatLngBounds(new LatLng(builder.southLatitude, builder.westLongitude), new LatLng(builder.northLatitude, builder.eastLongitude));

                DisplayMetrics dm = getResources().getDisplayMetrics();
                // 80 dp of padding converted with the system density, e.g. density 2.5 gives 200
                // px around the bounds.
                int padding = (int) (80 * Resources.getSystem().getDisplayMetrics().density);

                int widthPixels = dm.widthPixels;
                IObjectWrapper cameraUpdate;
                try {
                    ICameraUpdateFactoryDelegate iCameraUpdateFactoryDelegate = EventBus.cameraUpdateFactory;
                    Preconditions.checkNotNull(iCameraUpdateFactoryDelegate, "CameraUpdateFactory is not initialized");
                    cameraUpdate = iCameraUpdateFactoryDelegate.newLatLngBounds(latLngBounds, padding);
                    Objects.requireNonNull(cameraUpdate, "null reference");
                } catch (RemoteException e) {
                    throw new StartupException(e);
                }
                GoogleMap googleMap = map;
                Objects.requireNonNull(googleMap);
                try {
                    // Animates to the framed bounds, whereas the no-marker case jumps with
                    // moveCamera.
                    googleMap.delegate.animateCamera(cameraUpdate, null);
                } catch (RemoteException e) {
                    throw new StartupException(e);
                }
            } catch (Exception e) {
                // Any failure while framing, including no markers or a StartupException from the
                // map client, is only logged and leaves the camera where it was.
                Log.e("MapFragment", "" + e.toString());
            }

        }
        //if no markers -> center on user position
        if (map != null && latitude != -1 && longitude != -1) {
            // Centres only when nothing is drawn; markerMap is null before the first redrawMarkers
            // call.
            if (markerMap == null || markerMap.size() == 0) {
                LatLng position = new LatLng(latitude, longitude);
                GoogleMap googleMap = map;
                Objects.requireNonNull(googleMap);
                IObjectWrapper cameraUpdate;
                try {
                    ICameraUpdateFactoryDelegate iCameraUpdateFactoryDelegate = EventBus.cameraUpdateFactory;
                    Preconditions.checkNotNull(iCameraUpdateFactoryDelegate, "CameraUpdateFactory is not initialized");
                    cameraUpdate = iCameraUpdateFactoryDelegate.newLatLngZoom(position, zoomLevel);
                    Objects.requireNonNull(cameraUpdate, "null reference");
                } catch (RemoteException e) {
                    throw new StartupException(e);
                }
                try {
                    googleMap.delegate.moveCamera(cameraUpdate);
                } catch (RemoteException e) {
                    throw new StartupException(e);
                }
            }
        }
    }

    /**
     * Collapses the wrapper vertically from full height to zero, pivoting on its bottom edge, over
     * 200 ms, then sets it GONE so it takes no layout space.
     */
    public final void hideBottomSheet() {
        Animation a = new ScaleAnimation(
                1.0f, 1.0f,
                1.0f, 0.0f,
                Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1);
        a.setDuration(200);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomSheetWrapper.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Before onCreateView the wrapper is null and no animation starts.
        if (bottomSheetWrapper != null) {
            bottomSheetWrapper.startAnimation(a);
        }
    }

    /**
     * Clears the map and adds a marker for each result whose type yields coordinates other than -1
     * and a title that is neither empty nor the literal string "null". When at least one marker is
     * added, it frames them and installs the camera and marker listeners; with none it returns
     * early.
     */
    public final void redrawMarkers() {
        hideBottomSheet();
        markerMap = new HashMap();
        if (map == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        try {
            // Removes all previous markers so repeated updates do not stack them.
            map.delegate.clear();
        } catch (RemoteException e) {
            throw new StartupException(e);
        }

        // Stays true until a marker is added; with no marker the camera is left alone and
        // listeners are not installed.
        boolean skip = true;

        for (RealmModel result : results) {
            String title;
            double latitude;
            double longitude;
            if (result instanceof Clinic) {
                Clinic clinic = (Clinic) result;
                // Clinic titles join first and last name and trim, so an empty last name leaves no
                // trailing space.
                title = clinic.getFirstName() + " " + clinic.getLastName();
                title = title.trim();
                latitude = clinic.getLatitude();
                longitude = clinic.getLongitude();
            } else if (result instanceof Place) {
                Place place = (Place) result;
                title = place.getName();
                latitude = place.getLatitude();
                longitude = place.getLongitude();
            } else if (result instanceof Hospital) {
                Hospital hospital = (Hospital) result;
                title = hospital.getName();
                latitude = hospital.getLatitude();
                longitude = hospital.getLongitude();
            } else if (result instanceof Office) {
                Office office = (Office) result;
                title = office.getName();
                latitude = office.getLatitude();
                longitude = office.getLongitude();
            } else {
                // Any other result type gets the -1 sentinel and is skipped below.
                title = "";
                latitude = -1d;
                longitude = -1d;
            }
            // A result at, say, (52.5, -1) is skipped, since -1 in either coordinate means no
            // position.
            if (latitude != -1 && longitude != -1) {
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions options = new MarkerOptions();
                if (!(title == null || title.equals(""))) {
                    if (!title.equals("null")) {
                        skip = false;
                        options.title = title;
                        options.position = latLng;
                        GoogleMap googleMap = this.map;
                        Objects.requireNonNull(googleMap);
                        Marker marker;
                        try {
                            MarkerDelegate markerDelegate = googleMap.delegate.addMarker(options);
                            if (markerDelegate != null) {
                                marker = new Marker(markerDelegate);
                            } else {
                                marker = null;
                            }

                        } catch (RemoteException e) {
                            throw new StartupException(e);
                        }
                        Objects.requireNonNull(marker);
                        try {
                            // The result is attached both as the marker's tag and as its markerMap
                            // value.
                            marker.delegate.setTag(new ObjectWrapper<>(result));
                            markerMap.put(marker, result);
                            builder.include(latLng);
                        } catch (RemoteException e) {
                            throw new StartupException(e);
                        }
                    }
                }
            }
        }
        if (skip) {
            return;
        }
        fitMapToMarkers();
        GoogleMap googleMap = this.map;
        Objects.requireNonNull(googleMap);
        try {
            // Listeners are set again after every redraw that drew a marker, each handler wrapping
            // this fragment.
            googleMap.delegate.setOnCameraChangeListener(new CameraChangeHandler(this));
            try {
                googleMap.delegate.setOnMarkerClickListener(new MarkerClickHandler(this));
                try {
                    googleMap.delegate.setOnCameraIdleListener(new CameraIdleHandler(this));
                    try {
                        googleMap.delegate.setOnCameraMoveStartedListener(new CameraMoveStartedHandler(this));
                    } catch (RemoteException e) {
                        throw new StartupException(e);
                    }
                } catch (RemoteException e) {
                    throw new StartupException(e);
                }
            } catch (RemoteException e) {
                throw new StartupException(e);
            }
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    /**
     * Replaces the results, redraws and frames the map, and for an empty list shows the bottom
     * sheet with the empty-list message.
     */
    public final void setResults(List<RealmModel> results) {
        this.results = results;
        if (results == null) {
            this.results = new ArrayList<>();
        }
        // With no map yet, redrawMarkers only resets markerMap; onMapReady draws these results
        // later.
        redrawMarkers();
        fitMapToMarkers();

        if (this.results.size() == 0) {
            showBottomSheet();
            // bottomTitle is null before onCreateView, and then no text is set.
            if (bottomTitle != null) {
                bottomTitle.setText(getString(R.string.emergency_list_empty));
            }
        }
    }

    /**
     * Expands the wrapper vertically from zero to full height, anchored at its bottom edge, over
     * 200 ms, making it VISIBLE as the animation starts.
     */
    public final void showBottomSheet() {
        Animation a = new ScaleAnimation(
                1.0f, 1.0f,
                0.0f, 1.0f,
                Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1);
        a.setDuration(200);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomSheetWrapper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (bottomSheetWrapper != null) {
            bottomSheetWrapper.startAnimation(a);
        }
    }
}
