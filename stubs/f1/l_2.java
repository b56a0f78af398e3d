// Stand-in for com.android.volley.NetworkResponse (Volley), which the app reaches only as f1.l_2:
// a status code, the body bytes and the headers (looked up without regard to case).
package f1;

import java.util.Map;

public class l_2 {

    /** HTTP status code. */
    public final int a;
    /** Body bytes. */
    public final byte[] b;
    /** Headers. */
    public final Map<String, String> c;

    public l_2(int statusCode, byte[] data, Map<String, String> headers) {
        this.a = statusCode;
        this.b = data;
        this.c = headers;
    }
}
