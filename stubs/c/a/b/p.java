// Stand-in for the request library's response holder under its short name: listeners that take
// lambdas and are also the long-named listeners.
package c.a.b;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class p extends Response {

    /** Answer listener. */
    public interface b_2 extends Response.Listener<Object> {
        void a(Object response);

        @Override
        default void onResponse(Object response) {
            a(response);
        }
    }

    /** Error listener. */
    public interface a_2 extends Response.ErrorListener {
        void a(t error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(error instanceof t ? (t) error : new t(error));
        }
    }
}
