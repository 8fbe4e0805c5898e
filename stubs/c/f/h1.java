// Stand-in for the push service: records its settings and keeps the app's tags on the device
// (SharedPreferences file "push_tags", one entry per tag; in memory until the service is set up).
package c.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class h1 {

    /** The current settings builder. */
    public static g D = new g(null);

    public static String projectNumber;
    public static String appId;
    private static Context appContext;
    private static final Map<String, String> memoryTags = new HashMap<>();

    public static g d(Context context) {
        return new g(context);
    }

    /** Sets the service up; tags kept in memory so far move to the device store. */
    public static synchronized void a(Context context, String projectNumber, String appId) {
        h1.projectNumber = projectNumber;
        h1.appId = appId;
        appContext = context.getApplicationContext();
        SharedPreferences.Editor editor = store().edit();
        for (Map.Entry<String, String> tag : memoryTags.entrySet()) {
            editor.putString(tag.getKey(), tag.getValue());
        }
        editor.apply();
        memoryTags.clear();
    }

    /** True when the named call must be skipped; nothing is held back here. */
    public static boolean c(String method) {
        return false;
    }

    /** Merges the tags into the store (an empty value deletes its tag), then hands the stored tags on. */
    public static void a(JSONObject tags, i handler) {
        synchronized (h1.class) {
            Map<String, String> changes = new HashMap<>();
            Iterator<String> keys = tags.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                changes.put(key, tags.opt(key).toString());
            }
            if (appContext == null) {
                for (Map.Entry<String, String> tag : changes.entrySet()) {
                    if (tag.getValue().isEmpty()) {
                        memoryTags.remove(tag.getKey());
                    } else {
                        memoryTags.put(tag.getKey(), tag.getValue());
                    }
                }
            } else {
                SharedPreferences.Editor editor = store().edit();
                for (Map.Entry<String, String> tag : changes.entrySet()) {
                    if (tag.getValue().isEmpty()) {
                        editor.remove(tag.getKey());
                    } else {
                        editor.putString(tag.getKey(), tag.getValue());
                    }
                }
                editor.apply();
            }
        }
        if (handler != null) {
            handler.a(storedTags());
        }
    }

    /** The stored tags, empty when there are none. */
    static synchronized JSONObject storedTags() {
        Map<String, ?> tags = appContext == null ? memoryTags : store().getAll();
        JSONObject result = new JSONObject();
        try {
            for (Map.Entry<String, ?> tag : tags.entrySet()) {
                result.put(tag.getKey(), tag.getValue());
            }
        } catch (JSONException e) {
            a(l.ERROR, "Could not read the stored tags.", e);
        }
        return result;
    }

    public static void a(l level, String message, Throwable throwable) {
        Log.e("push", level + ": " + message, throwable);
    }

    private static SharedPreferences store() {
        return appContext.getSharedPreferences("push_tags", Context.MODE_PRIVATE);
    }

    /** Settings builder. */
    public static class g {
        public Context a;
        /** A flag the app sets; nothing reads it here. */
        public boolean g;
        /** Keep the display option of the builder this one replaces. */
        public boolean i;
        public o j = o.InAppAlert;

        public g(Context context) {
            a = context;
        }
    }

    /** How a notification shows while the app is open. */
    public enum o {
        None, InAppAlert, Notification
    }

    /** Log levels. */
    public enum l {
        ERROR
    }

    /** Receives the tags. */
    public interface i {
        void a(JSONObject tags);
    }
}
