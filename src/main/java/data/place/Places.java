package data.place;

/**
 * Text helpers shared by the place models.
 */
final class Places {

    private Places() {
    }

    /** The house number that ends a street line ("Lindenallee 12a" gives "12a"), "" when there is none. */
    static String houseNumber(String street) {
        String[] words = street == null ? new String[0] : street.trim().split("\\s+");
        String last = words.length > 1 ? words[words.length - 1] : "";
        return !last.isEmpty() && Character.isDigit(last.charAt(0)) ? last : "";
    }
}
