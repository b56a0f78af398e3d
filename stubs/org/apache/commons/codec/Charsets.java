// Stand-in for the UTF-8 charset constant of org.apache.commons.codec.Charsets (Apache Commons Codec).
package org.apache.commons.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
