/*
 * Handles marker taps for an EmergencySearchMapFragment by writing into that fragment's fields.
 * The result mapped to the tapped marker fills the bottom sheet's texts and wires its call button
 * and sheet tap, and then the sheet is shown. The fragment's markerMap, bottomSheet and bottom
 * views must be set before taps arrive.
 */
package maps;

import app.emergency.DialClickListener;
import app.emergency.EmergencySearchMapFragment;
import app.emergency.ResultClickListener;
import app.report.SearchItem;
import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;
import io.realm.RealmModel;
import com.google.android.gms.maps.internal.IOnMarkerClickListener;
import maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.Marker;

/**
 * A marker tap on the map page: the bottom sheet shows the marker's result (title, address,
 * distance, call button), and a tap on the sheet opens the result's detail screen.
 */
public final class MarkerClickHandler implements IOnMarkerClickListener {
    public final EmergencySearchMapFragment fragment;

    public MarkerClickHandler(EmergencySearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(MarkerDelegate delegate) {
        Marker marker = new Marker(delegate);
        // A fresh Marker wraps the tapped delegate, so the lookup finds the stored result only if
        // Marker equality follows the wrapped delegate.
        Object result = fragment.markerMap == null ? null : fragment.markerMap.get(marker);
        // Returning false leaves the tap to the map's default marker handling. This happens when
        // there is no marker map, the marker's result is not a SearchItem, or there is no sheet
        // yet.
        if (!(result instanceof SearchItem) || fragment.bottomSheet == null) {
            return false;
        }
        fragment.selectedMarker = marker;
        SearchItem item = (SearchItem) result;
        fragment.bottomTitle.setText(item.getTitle());
        fragment.bottomStreet.setText(item.getAddress());
        fragment.bottomDistance.setText(distanceText(result));
        fragment.callButton.setOnClickListener(new DialClickListener(phoneOf(result)));
        fragment.bottomSheet.setOnClickListener(new ResultClickListener((RealmModel) result));
        fragment.showBottomSheet();
        return true;
    }

    /** "Entfernung: N km" as the result list shows it. */
    private static String distanceText(Object result) {
        // Each result kind has its own getDistance, so the type decides which call is made. A
        // result that is not a Clinic, Hospital or Office is read as a Place.
        String distance = result instanceof Clinic ? ((Clinic) result).getDistance()
                : result instanceof Hospital ? ((Hospital) result).getDistance()
                : result instanceof Office ? ((Office) result).getDistance()
                : ((Place) result).getDistance();
        try {
            // Rounds to whole kilometres: "3.6" gives 4 and "2.4" gives 2. Text that does not
            // parse, such as "12,5", is kept as it came.
            distance = "" + Math.round(Float.parseFloat(distance));
        } catch (NumberFormatException | NullPointerException e) {
            distance = "" + distance;
        }
        return "Entfernung: " + distance + " km";
    }

    private static String phoneOf(Object result) {
        // Uses the same type dispatch as distanceText, here for the number the call button dials.
        return result instanceof Clinic ? ((Clinic) result).getPhone()
                : result instanceof Hospital ? ((Hospital) result).getPhone()
                : result instanceof Office ? ((Office) result).getPhone()
                : ((Place) result).getPhone();
    }
}
