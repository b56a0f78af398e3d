/*
 * Realm model whose fields are public, so search results can fill them directly, while the
 * address-book form goes through the getters and setters. Several accessors use other names for
 * their fields: prename for firstName, surname for lastName and nickname for title. Street and
 * house number are joined when read and stored as one value when written.
 */
package model;

import java.util.UUID;

import io.realm.RealmObject;

/**
 * One address-book entry, kept in Realm. Entered in the address book's form (title, names,
 * street and number, zip, city, phone, note) or saved from an emergency-service search result,
 * which fills the public fields directly: then name is the kind of service ("Kinderarzt", ...),
 * shown as the detail after the title, and street and house number come apart.
 */
public class Contact extends RealmObject {

    /** Realm key; ContactAddFragment looks contacts up by the field name "uuid". */
    public String uuid = UUID.randomUUID().toString();
    public String title;
    public String name;
    public String firstName;
    public String lastName;
    public String addressLine;
    public String houseNumber;
    public String zip;
    public String city;
    public String phone;
    public String email;
    public String note;

    /**
     * The Realm key doubles as the id; it gets a new random UUID whenever an instance is
     * constructed.
     */
    public String getId() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The detail after the title; never null, as the search compares it with each new contact's. */
    public String getName() {
        return name == null ? "" : name;
    }

    /** The name the user gave the contact. */
    public String getNickname() {
        // Returns the same field as getTitle.
        return title;
    }

    public String getPrename() {
        return firstName;
    }

    public void setPrename(String prename) {
        firstName = prename;
    }

    public String getSurname() {
        return lastName;
    }

    public void setSurname(String surname) {
        lastName = surname;
    }

    public String getStreetNumber() {
        // Joins the two parts: "Hauptstr." and "5" give "Hauptstr. 5". A null or empty number
        // gives addressLine alone, and a null street gives just "5".
        if (houseNumber == null || houseNumber.isEmpty()) {
            return addressLine;
        }
        return addressLine == null ? houseNumber : addressLine + " " + houseNumber;
    }

    /** The form holds street and number in one field. */
    public void setStreetNumber(String streetNumber) {
        addressLine = streetNumber;
        // Clearing houseNumber makes getStreetNumber return the form's text unchanged, instead of
        // appending a number left over from a search result.
        houseNumber = null;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
