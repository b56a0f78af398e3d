// Stand-in for com.android.volley.ParseError (Volley): an answer that could not be parsed.
package com.android.volley;

public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
