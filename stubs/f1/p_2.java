// Stand-in for com.android.volley.Response (Volley), which the app reaches only as f1.p_2: a parsed
// answer or an error, and the two listener interfaces a request reports to.
package f1;

import java.util.Map;

public class p_2<T> {

    public final T result;
    /** Headers a cache would keep with the answer; this stand-in keeps no cache. */
    public final Map<String, String> cacheHeaders;
    public final k_2 error;

    public p_2(T result, Map<String, String> cacheHeaders) {
        this.result = result;
        this.cacheHeaders = cacheHeaders;
        this.error = null;
    }

    public p_2(k_2 error) {
        this.result = null;
        this.cacheHeaders = null;
        this.error = error;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(k_2 error);
    }
}
