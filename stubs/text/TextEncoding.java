// Stand-in for the UTF-8 charset constant of Apache Commons Codec (Charsets.UTF_8), which the app names
// text.TextEncoding.CHARSET.
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncoding {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
