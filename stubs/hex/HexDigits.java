// Stand-in for the lower-case digit table of org.apache.commons.codec.binary.Hex (Apache Commons Codec),
// which the app names hex.HexDigits.DIGITS.
package hex;

public final class HexDigits {

    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }
}
