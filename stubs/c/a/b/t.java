// Stand-in for the request library's error under its short name; the queue always delivers this
// type, so one error object reaches both kinds of error listener.
package c.a.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {

    public t(String message) {
        super(message);
    }

    public t(Throwable cause) {
        super(cause);
    }
}
