/*
 * Holds one place record as a Realm model and shapes it into the strings a search list shows.
 * getTitle, getAddress and getUuid replace null fields with text. getZipCode, getAddressLine and
 * getPhone return postalCode, street and publicPhone under the names a result view reads.
 */
package data.place;

import io.realm.internal.RealmObjectProxy;
import app.report.SearchItem;

import io.realm.RealmObject;
import io.realm.data_place_PlaceRealmProxyInterface;

public class Place extends RealmObject implements SearchItem, data_place_PlaceRealmProxyInterface
{

    public int id;
    public String name;
    public String street;
    public String postalCode;
    public String city;
    public double latitude;
    public double longitude;
    public String email;
    public String website;
    public String identifier;
    public String publicPhone;
    public String distance;

    /**
     * A null name becomes ""; every "null" substring is then removed and the rest trimmed, so
     * "Apotheke null" gives "Apotheke".
     */
    @Override
    public final String getTitle() {
        String name = getName();
        if (name == null) name = "";
        return name.replace("null", "").trim();
    }

    /**
     * The street line is followed by a newline only when it is non-empty, then comes postal code,
     * a space and city. The trim removes spare whitespace at the ends. Street "Markt 1" with code
     * and city null gives "Markt 1\n " before the trim and "Markt 1" after it.
     */
    @Override
    public final String getAddress() {

        String line = "";
        if (getStreet() != null) line = getStreet();
        String address = line;

        if (address.length() > 0) {
            address = address + "\n";
        }

        String postalCode = "";
        if (getPostalCode() != null) postalCode = getPostalCode();
        address = address + postalCode + " ";

        String city = "";
        if (getCity() != null) city = getCity();
        address = address + city;
        return address.trim();
    }

    /**
     * Returns "" for a null identifier, so callers need no null check.
     */
    @Override
    public final String getUuid() {
        String uuid = getIdentifier();
        if (uuid == null) uuid = "";
        return uuid;
    }

    public Place() {
        // Every model is a RealmObjectProxy (RealmObject is one); the in-memory store needs nothing here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectObjectContext();
        }
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getWebsite() {
        return website;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public String getStreet() {
        return street;
    }

    /** The zip code the search answer gave. */
    public String getZipCode() {
        return postalCode;
    }

    /** Distance from the search position in km, as the search answer gave it. */
    public String getDistance() {
        return distance;
    }

    /**
     * Reads publicPhone, as Place has no plain phone field.
     */
    public String getPhone() {
        return publicPhone;
    }

    /** The street line of the address. */
    public String getAddressLine() {
        return street;
    }

    /** The search answer's street line already ends with the house number, so none comes apart. */
    public String getHouseNumber() {
        return "";
    }
}
