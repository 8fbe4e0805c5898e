// Stand-in for the request library's request base: URL, tag, cancel flag, cache flag and retry policy.
package com.android.volley;

import java.util.Map;

public abstract class Request<T> {

    private final String url;
    private final Response.ErrorListener errorListener;
    private volatile boolean canceled;
    private Object tag;

    /** Retry policy the queue applies. */
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1.0F);

    /**
     * Unlike the library's, this constructor takes no HTTP method argument.
     */
    protected Request(String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /** This stand-in caches no answers, so the flag is not kept. */
    public void setShouldCache(boolean shouldCache) {
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** A cancelled request delivers nothing. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Body parameters; a GET sends none, so the queue does not read them. */
    protected Map<String, String> getParams() {
        return null;
    }

    /** Turns the body text into the answer type. */
    protected abstract T parse(String body);

    protected abstract void deliverResponse(T response);

    protected void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
