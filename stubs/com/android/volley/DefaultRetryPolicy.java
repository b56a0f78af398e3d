// Stand-in for com.android.volley.DefaultRetryPolicy (Volley): only the members this app calls,
// plus what the request queue reads.
package com.android.volley;

/**
 * Holds the three values only; Volley's policy also counts tries and grows the timeout in retry().
 */
public class DefaultRetryPolicy {

    /** Connect and read timeout of one try, in milliseconds. */
    public final int timeoutMs;
    /** How many times a failed try is repeated. */
    public final int maxRetries;
    /** Factor the timeout grows by for each repeat. */
    public final float backoffMultiplier;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
