/*
 * Holds one hospital record as a Realm model and shapes it into the strings a search list shows.
 * getTitle, getAddress and getUuid turn nullable fields into text that is never null. The plain
 * getters return their fields as stored. getZipCode, getAddressLine and getPhone give the same
 * postalCode, street and phone values under the names a result view reads.
 */
package data.place;

import io.realm.internal.RealmObjectProxy;
import app.report.SearchItem;

import io.realm.RealmObject;
import io.realm.data_place_HospitalRealmProxyInterface;

public class Hospital extends RealmObject implements SearchItem, data_place_HospitalRealmProxyInterface
{

    public int id;
    public String displayName;
    public String shortName;
    public String name;
    public String street;
    public String postalCode;
    public String city;
    public double latitude;
    public double longitude;
    public String email;
    public String phone;
    public String fax;
    public String description;
    public String mobile;
    public String identifier;
    public String website;
    public String salutation;
    public String fullName;
    public String distance;

    /**
     * The title comes from name alone: every "null" substring is removed and the rest trimmed, so
     * "null St. Marien" gives "St. Marien" and a null name gives "".
     */
    @Override
    public final String getTitle() {
        String title = "";
        if (getName() != null) title = getName();
        return title.replace("null", "").trim();
    }

    /**
     * The street gets its own line only when it is non-empty. Postal code and city are joined by
     * one space, and the final trim drops a leftover space or newline. Street "Ringstr. 3", code
     * "10115" and a null city give "Ringstr. 3\n10115". With every field null the result is "".
     */
    @Override
    public final String getAddress() {
        String addition = "";
        if (getStreet() != null) addition = getStreet();
        String address = addition;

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
     * A null identifier becomes "", so callers never get null here; two hospitals without an
     * identifier both give "".
     */
    @Override
    public final String getUuid() {
        String uuid = getIdentifier();
        if (uuid == null) uuid = "";
        return uuid;
    }

    /**
     * Injects the object context only when this instance is a RealmObjectProxy.
     */
    public Hospital() {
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

    /**
     * l, n, q and r always return null.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String l() {
        return null;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String n() {
        return null;
    }

    @Override
    public String realmGet$fax() {
        return fax;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public String q() {
        return null;
    }

    @Override
    public String r() {
        return null;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$shortName() {
        return shortName;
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
     * Reads the same field that realmGet$phone returns.
     */
    public String getPhone() {
        return phone;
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
