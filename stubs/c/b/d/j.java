// Stand-in for the JSON object mapper: hands on to Gson.
package c.b.d;

import com.google.gson.Gson;

public class j {

    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String a(Object object) {
        return gson.toJson(object);
    }
}
