package maps;

import app.emergency.DialClickListener;
import app.emergency.EmergencySearchMapFragment;
import app.emergency.ResultClickListener;
import app.report.SearchItem;
import io.realm.RealmModel;
import maps.delegate.MarkerClickListener;
import maps.model.internal.MarkerDelegate;
import markers.Marker;

/**
 * A marker tap on the map page: the bottom sheet shows the marker's result (title, address,
 * distance, call button), and a tap on the sheet opens the result's detail screen.
 */
public final class MarkerClickHandler implements MarkerClickListener {
    public final EmergencySearchMapFragment fragment;

    public MarkerClickHandler(EmergencySearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(MarkerDelegate delegate) {
        Marker marker = new Marker(delegate);
        Object result = fragment.markerMap == null ? null : fragment.markerMap.get(marker);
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
}
