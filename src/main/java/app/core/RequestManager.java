/*
 * Provides one shared Volley request queue for the app. getInstance creates the manager on its
 * first call. The constructor stores the context in a static field and builds the queue from that
 * context's application context, and addToRequestQueue tags a request before adding it.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {

    public static RequestManager instance;
    public static Context context;
    public RequestQueue requestQueue;
    private Map<String, Bitmap> cacheImages;
    private Map<String, String> imagePathCache;
    private Handler handler;
    private LruCache<String, byte[]> byteImageCache;

    public RequestManager(Context context) {
        // The static context is set first because getRequestQueue reads it to build the queue.
        RequestManager.context = context;
        this.requestQueue = getRequestQueue();

        // LruCache counts entries by default, so this holds up to 100 byte arrays.
        this.byteImageCache = new LruCache<>(100);
        this.cacheImages = new HashMap<>();
        this.imagePathCache = new HashMap<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public RequestQueue getRequestQueue() {
        if(requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Synchronized so that only one instance is built. Once the instance exists, a later call's
     * context is ignored.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if(instance == null) {
            instance = new RequestManager(context);
        }

        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets requests be grouped, for example to cancel them together through the queue.
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
