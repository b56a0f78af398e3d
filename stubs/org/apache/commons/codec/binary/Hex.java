// Stand-in for the lower-case digit table of org.apache.commons.codec.binary.Hex (Apache Commons Codec).
package org.apache.commons.codec.binary;

public final class Hex {

    public static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    private Hex() {
    }
}
