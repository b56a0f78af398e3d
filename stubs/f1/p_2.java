// Stand-in for com.android.volley.Response (Volley), which the app reaches only as f1.p_2: a parsed
// answer or an error, and the two listener interfaces a request reports to.
package f1;

import java.util.Map;

public class p_2<T> {

    public final T result;
    public final k_2 error;

    /** The cache headers are dropped: this stand-in keeps no cache. */
    public p_2(T result, Map<String, String> cacheHeaders) {
        this.result = result;
        this.error = null;
    }

    public p_2(k_2 error) {
        this.result = null;
        this.error = error;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(k_2 error);
    }
}
