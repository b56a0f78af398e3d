/*
 * Static-only helper with a private constructor. Within 1 to 3 the result is the mode minus one: 2
 * gives 1, while 0 or 4 give -1.
 */
package mapping;

/**
 * Maps SearchItemHandler's search mode (1 current location, 2 zip, 3 contact's city) to the case
 * index 0, 1 or 2 the code switches on; any other mode gives -1.
 */
public final class SearchTypeMapper {

    private SearchTypeMapper() {
    }

    public static int ordinal(int searchMode) {
        switch (searchMode) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return -1;
        }
    }
}
