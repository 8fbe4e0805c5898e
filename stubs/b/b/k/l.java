// Stand-in for the app-compat activity base: a framework Activity that hangs a Toolbar in as its
// action bar, owns a fragment manager and offers the plain Back.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import b.k.a.j;

public class l extends Activity {

    /** The plain Back: closes the activity. */
    public final Back f = new Back();

    private j fragments;

    /** Makes the toolbar this activity's action bar (titles, Up and the options menu). */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public Bar l() {
        return new Bar(getActionBar());
    }

    /** The fragment manager of this activity. */
    public j g() {
        if (fragments == null) {
            fragments = new j(this);
        }
        return fragments;
    }

    @Override
    protected void onDestroy() {
        if (fragments != null) {
            fragments.destroyAll();
        }
        super.onDestroy();
    }

    public class Back {
        public void a() {
            finish();
        }
    }

    public static class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        /** Shows the Up arrow. */
        public void c(boolean show) {
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(show);
            }
        }

        /** Shows the home entry. */
        public void d(boolean show) {
            if (bar != null) {
                bar.setDisplayShowHomeEnabled(show);
            }
        }
    }
}
