// Stand-in for the request library's response holder: the listeners a request answers to.
package com.android.volley;

public class Response {

    /** Receives the parsed answer on the main thread. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Receives the failure on the main thread. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
