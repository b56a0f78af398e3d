// Stand-in for com.android.volley.ParseError (Volley), which the app reaches only as f1.k_2; here it is
// also the one error type the request queue delivers (as VolleyError), with the answer that came with it.
package f1;

public class k_2 extends Exception {

    /** The server's answer when it answered with an error status; null when none came. */
    public final l_2 networkResponse;

    public k_2(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    public k_2(l_2 networkResponse, String message) {
        super(message);
        this.networkResponse = networkResponse;
    }
}
