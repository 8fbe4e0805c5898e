// Stand-in for the app-compat action bar: hands on to the framework action bar the toolbar became.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    /**
     * Unlike AppCompat's abstract ActionBar, this wraps a framework bar that may be null.
     */
    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the Up arrow. */
    public void setDisplayHomeAsUpEnabled(boolean show) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(show);
        }
    }

    /** Shows the home entry. */
    public void setDisplayShowHomeEnabled(boolean show) {
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(show);
        }
    }
}
