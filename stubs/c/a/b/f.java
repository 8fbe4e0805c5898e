// Stand-in for the request library's retry policy: timeout, number of retries, timeout backoff.
package c.a.b;

public class f {

    public final int timeoutMs;
    public final int retries;
    public final float backoff;

    public f(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.backoff = backoff;
    }
}
