// Stand-in for the push service's tags request: hands the stored tags to a handler.
package c.f;

public class i1 implements Runnable {

    private final h1.i handler;

    public i1(h1.i handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.a(h1.storedTags());
    }
}
