// Stand-in for the request library's queue: runs each request as a GET over HttpURLConnection on a
// background thread, applying its retry policy, and delivers the answer or error on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(Request<T> request) {
        // Requests start running as soon as they are added, unlike Volley, whose queue handles
        // none until start() is called.
        executor.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(Request<T> request) {
        if (request.isCanceled()) {
            return;
        }
        T response = null;
        VolleyError error = null;
        try {
            response = request.parse(fetch(request));
        } catch (VolleyError e) {
            error = e;
        }
        final T answer = response;
        final VolleyError failure = error;
        mainHandler.post(() -> {
            if (request.isCanceled()) {
                return;
            }
            if (failure == null) {
                request.deliverResponse(answer);
            } else {
                request.deliverError(failure);
            }
        });
    }

    /** Tries the GET once plus the policy's retries, growing the timeout by its backoff each time. */
    private String fetch(Request<?> request) throws VolleyError {
        DefaultRetryPolicy policy = request.retryPolicy;
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return get(request.getUrl(), timeout);
            } catch (IOException e) {
                if (attempt >= policy.retries || request.isCanceled()) {
                    throw new VolleyError(e);
                }
                timeout += (int) (timeout * policy.backoff);
            }
        }
    }

    private static String get(String url, int timeout) throws IOException, VolleyError {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Every request goes out as a GET, unlike Volley, which sends the request's own
            // method.
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new VolleyError("HTTP status " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charsetOf(connection.getContentType()));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        break;
                    }
                }
            }
        }
        // With no charset named, the body is read as UTF-8, unlike Volley's string request, which
        // falls back to ISO-8859-1.
        return StandardCharsets.UTF_8;
    }
}
