/*
 * Lists facilities in a RecyclerView, choosing one of four row layouts per item by its runtime
 * class. getItemViewType maps Clinic to 1, Hospital to 3, Office to 4 and any other item to 2.
 * onCreateViewHolder inflates the matching layout and hands each holder the shared click listener,
 * and onBindViewHolder picks its branch by the holder's class. Each branch fills the same parts:
 * top and bottom dividers by list position, title, address, a distance rounded to whole
 * kilometres, and a phone icon shown only when a number is present.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import viewholders.HospitalViewHolder;
import viewholders.PediatricsViewHolder;
import viewholders.PharmacyViewHolder;
import viewholders.SurgeryViewHolder;

import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;

import de.telsafen.barmer.kindernotfall.R;

import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import listeners.ClickListener;

public final class FacilityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // items
    public ArrayList<RealmModel> items;
    /**
     * Passed into every holder this adapter creates, so all rows report clicks to this one
     * listener.
     */
    public ClickListener listener;

    // constructor
    public FacilityListAdapter(List<RealmModel> facilities, ClickListener listener) {
        // The copy keeps the rows independent of later changes to the caller's list; editing or
        // replacing items afterwards needs a matching notify call before the list refreshes.
        items = new ArrayList<RealmModel>(facilities);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return items.size();
        } else {
            return items.size();
        }
    }

    // get viewtype of item
    @Override
    public int getItemViewType(int position) {
        // Type 2 is the fallback for any item that is not a Clinic, Hospital or Office, and its
        // row binds the item as a generic Place.
        RealmModel item = items.get(position);
        // pediatrics
        if (item instanceof Clinic) {
            return 1;
        }
        else if (item instanceof Hospital) {
            return 3;
        } else if(item instanceof Office) {
            return 4;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a position outside the list, which would otherwise throw from items.get;
        // such a call binds nothing and leaves the holder as it was.
        RealmModel item = (position < 0 || position >= items.size()) ? null : items.get(position);
        if (item == null) return;
        if (holder instanceof HospitalViewHolder) {
            HospitalViewHolder hh = (HospitalViewHolder) holder;
            // Type-2 items are cast to Place, so anything reaching this row must be a Place.
            Place place = (Place) item;
            int size = items.size();
            // Top divider only when hh.getLayoutPosition() is 0, bottom divider only when it equals
            // size - 1. Both branches set visibility so a recycled holder doesn't keep the previous
            // row's state. With 5 items, 0 gets the top and 4 the bottom; a single item gets both.
            if (hh.getLayoutPosition() == 0) {
                hh.topDivider.setVisibility(View.VISIBLE);
            } else {
                hh.topDivider.setVisibility(View.GONE);
            }
            // With an empty list no row is bound, so size - 1 being -1 is never compared.
            if (hh.getLayoutPosition() == size - 1) {
                hh.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                hh.bottomDivider.setVisibility(View.GONE);
            }
            hh.item = place;
            String title = place.getTitle();
            // A null name shows as empty. Any literal "null" substring is removed and the rest
            // trimmed, so "null 12" becomes "12".
            hh.titleView.setText((title == null ? "" : title).replace("null", "").trim());
            String distance = place.getDistance();
            try {
                // Math.round on a float gives the nearest whole number, so "2.4" shows as 2 and
                // "2.5" as 3. If the text isn't a number, the exception is logged and the raw
                // distance string is shown instead.
                distance = "" + Math.round(Float.parseFloat(place.getDistance()));
            } catch (NumberFormatException e) {
                Log.e("SurgeryHolder", "NumberFormat: " + e);
            }
            hh.addressView.setText(place.getAddress());
            // The number sits inside fixed German label text, for example "Entfernung: 3 km".
            hh.distanceView.setText("Entfernung: " + distance + " km");
            // If getPhone returns null, String.valueOf turns it into the text "null", which the
            // check below hides just like an empty string.
            String phone = String.valueOf(place.getPhone());
            if (phone.length() == 0 || phone.equals("null")) {
                // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a
                // phone keep the same layout.
                hh.phoneIcon.setVisibility(View.INVISIBLE);
            } else {
                hh.phoneIcon.setVisibility(View.VISIBLE);
            }
        }
        // pediatrics
        else if (holder instanceof PediatricsViewHolder) {
            // Same divider, distance and phone rules as the first branch. The title is getTitle
            // as it is, without the first branch's cleaning.
            PediatricsViewHolder hh = (PediatricsViewHolder) holder;
            // Type 1 comes only from Clinic items, so this cast matches what getItemViewType
            // chose.
            Clinic clinic = (Clinic) item;
            int size = items.size();
            if (hh.getLayoutPosition() == 0) {
                hh.topDivider.setVisibility(View.VISIBLE);
            } else {
                hh.topDivider.setVisibility(View.GONE);
            }
            if (hh.getLayoutPosition() == size - 1) {
                hh.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                hh.bottomDivider.setVisibility(View.GONE);
            }
            hh.item = clinic;
            hh.titleView.setText(clinic.getTitle());
            String distance = clinic.getDistance();
            try {
                distance = "" + Math.round(Float.parseFloat(clinic.getDistance()));
            } catch (NumberFormatException e) {
                Log.e("SurgeryHolder", "NumberFormat: " + e);
            }
            hh.addressView.setText(clinic.getAddress());
            hh.distanceView.setText("Entfernung: " + distance + " km");
            String phone = String.valueOf(clinic.getPhone());
            if (phone.length() == 0 || phone.equals("null")) {
                hh.phoneIcon.setVisibility(View.INVISIBLE);
            } else {
                hh.phoneIcon.setVisibility(View.VISIBLE);
            }
        }
        // pharmacy
        else if (holder instanceof PharmacyViewHolder) {
            PharmacyViewHolder hh = (PharmacyViewHolder) holder;
            // Type 3 comes from Hospital items, which this branch binds into the pharmacy row
            // layout inflated for that type.
            Hospital hospital = (Hospital) item;
            int size = items.size();
            if (hh.getLayoutPosition() == 0) {
                hh.topDivider.setVisibility(View.VISIBLE);
            } else {
                hh.topDivider.setVisibility(View.GONE);
            }
            if (hh.getLayoutPosition() == size - 1) {
                hh.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                hh.bottomDivider.setVisibility(View.GONE);
            }
            hh.item = hospital;
            // The title is shown as getTitle returns it, as in the pediatrics branch.
            hh.titleView.setText(hospital.getTitle());
            String distance = hospital.getDistance();
            try {
                distance = "" + Math.round(Float.parseFloat(hospital.getDistance()));
            } catch (NumberFormatException e) {
                Log.e("SurgeryHolder", "NumberFormat: " + e);
            }
            hh.addressView.setText(hospital.getAddress());
            hh.distanceView.setText("Entfernung: " + distance + " km");
            String phone = String.valueOf(hospital.getPhone());
            if (phone.length() == 0 || phone.equals("null")) {
                hh.phoneIcon.setVisibility(View.INVISIBLE);
            } else {
                hh.phoneIcon.setVisibility(View.VISIBLE);
            }
        }
        // surgery
        else if (holder instanceof SurgeryViewHolder) {
            SurgeryViewHolder hh = (SurgeryViewHolder) holder;
            // Type 4 comes only from Office items. The title is the cleaned name, as in the
            // first branch.
            Office office = (Office) item;
            int size = items.size();
            if (hh.getLayoutPosition() == 0) {
                hh.topDivider.setVisibility(View.VISIBLE);
            } else {
                hh.topDivider.setVisibility(View.GONE);
            }
            if (hh.getLayoutPosition() == size - 1) {
                hh.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                hh.bottomDivider.setVisibility(View.GONE);
            }
            // The holder keeps the Office it shows, as every branch keeps its bound item.
            hh.item = office;
            String title = office.getTitle();
            hh.titleView.setText((title == null ? "" : title).replace("null", "").trim());
            String distance = office.getDistance();
            try {
                distance = "" + Math.round(Float.parseFloat(office.getDistance()));
            } catch (NumberFormatException e) {
                // A malformed distance is logged under the same tag in every branch; the row still
                // binds with the unparsed text.
                Log.e("SurgeryHolder", "NumberFormat: " + e);
            }
            hh.addressView.setText(office.getAddress());
            hh.distanceView.setText("Entfernung: " + distance + " km");
            String phone = String.valueOf(office.getPhone());
            if (phone.length() == 0 || phone.equals("null")) {
                hh.phoneIcon.setVisibility(View.INVISIBLE);
            } else {
                hh.phoneIcon.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The view type chosen in getItemViewType selects the layout: 1 pediatrics, 2 hospital, 3
     * pharmacy, 4 surgery. Inflating with attachToRoot false lets the RecyclerView attach the row
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // hospital
        if (viewType == 2) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.viewholder_hospital, parent, false);
            return new HospitalViewHolder(v, listener);
        }
        // pediatrics
        if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.viewholder_pediatrics, parent, false);
            return new PediatricsViewHolder(v, listener);
        }
        // pharmacy
        if (viewType == 3) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.viewholder_pharmacy, parent, false);
            return new PharmacyViewHolder(v, listener);
        }
        // surgery
        if (viewType == 4) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.viewholder_surgery, parent, false);
            return new SurgeryViewHolder(v, listener);
        }
        // default
        return new HospitalViewHolder(new View(parent.getContext()), listener);
    }


}
