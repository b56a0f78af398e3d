package data.place;

import io.realm.internal.RealmObjectProxy;
import app.report.SearchItem;

import io.realm.RealmObject;
import io.realm.data_place_ClinicRealmProxyInterface;

public class Clinic extends RealmObject implements SearchItem, data_place_ClinicRealmProxyInterface
{

    public int id;
    public String salutation;
    public String name;
    public String titlePrefix;
    public String fax;
    public String street;
    public String postalCode;
    public String city;
    public double latitude;
    public double longitude;
    public String email;
    public String identifier;
    public String website;
    public String title2;
    public String phone;
    public String distance;

    @Override
    public final String getTitle() {
        // The prefix is added unless it is missing or the literal "null". Prefix "Dr. " and name
        // "Weber" give "Dr. Weber". Unlike Place, the name is neither trimmed nor stripped of "null".
        String title = "";
        if (realmGet$titlePrefix() != null && !realmGet$titlePrefix().equals("null")) {
            title += realmGet$titlePrefix().trim() + " ";
        }
        if (getName() != null) title += getName();
        return title;
    }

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

    @Override
    public final String getUuid() {
        // Never returns null; a missing identifier becomes "".
        String uuid = getIdentifier();
        if (uuid == null) uuid = "";
        return uuid;
    }

    public Clinic() {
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
     * k through r always return null.
     */
    @Override
    public String k() {
        return null;
    }

    @Override
    public String l() {
        return null;
    }

    @Override
    public String m() {
        return null;
    }

    @Override
    public String n() {
        return null;
    }

    @Override
    public String o() {
        return null;
    }

    @Override
    public String p() {
        return null;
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
    public String realmGet$titlePrefix() {
        return titlePrefix;
    }

    @Override
    public String realmGet$salutation() {
        return salutation;
    }

    @Override
    public String realmGet$fax() {
        return fax;
    }

    /** The zip code the search answer gave. */
    public String getZipCode() {
        return postalCode;
    }

    /** Distance from the search position in km, as the search answer gave it. */
    public String getDistance() {
        return distance;
    }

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

    /** The name without its last word. */
    public String getFirstName() {
        String full = name == null ? "" : name.trim();
        return full.contains(" ") ? full.substring(0, full.lastIndexOf(' ')) : "";
    }

    /** The last word of the name. */
    public String getLastName() {
        String full = name == null ? "" : name.trim();
        return full.substring(full.lastIndexOf(' ') + 1);
    }
}
