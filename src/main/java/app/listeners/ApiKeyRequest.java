package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.syvefen.hulesera.activities.SplashScreenActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * String request to the given URL that adds two key parameters to its query. The activity argument
 * is unused.
 */
public class ApiKeyRequest extends StringRequest {

    public ApiKeyRequest(SplashScreenActivity splashScreenActivity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("api_key", "YOUR_API_KEY");
        params.put("api_key2", "YOUR_API_KEY_2");

        return params;
    }

    /** A GET sends no body, so the parameters go into the query. */
    @Override
    public String getUrl() {
        return withParams(super.getUrl(), getParams());
    }

    /** The URL followed by "&name=value" for each parameter. */
    public static String withParams(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append('&').append(URLEncoder.encode(param.getKey())).append('=').append(URLEncoder.encode(param.getValue()));
        }
        return query.toString();
    }
}
