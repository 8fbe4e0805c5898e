// Stand-in for the request library's string request under its short name: n() parameters, a() cancel.
package c.a.b.v;

import c.a.b.p;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class i extends StringRequest {

    public i(String url, p.b_2 listener, p.a_2 errorListener) {
        super(url, listener::a, errorListener);
    }

    public Map<String, String> n() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return n();
    }

    public void a() {
        cancel();
    }
}
