// Stand-in for the request library's retry policy: timeout, number of retries, timeout backoff.
package com.android.volley;

public class DefaultRetryPolicy {

    final int timeoutMs;
    final int retries;
    final float backoff;

    public DefaultRetryPolicy(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.backoff = backoff;
    }
}
