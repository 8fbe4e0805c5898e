// Stand-in for the request library's error: a failed request (an HTTP error status or an I/O failure).
package com.android.volley;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
