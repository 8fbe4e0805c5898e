// Stand-in for the app-compat activity base: a framework Activity that hangs a Toolbar in as its
// action bar, owns a fragment manager and offers the plain Back.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this);

    private FragmentManager fragments;

    /** Makes the toolbar this activity's action bar (titles, Up and the options menu). */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Never null here, unlike AppCompat, which returns null when there is no action bar; the
     * wrapper's setters then do nothing.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /** The fragment manager of this activity. */
    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }

    /** The plain Back. */
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    protected void onDestroy() {
        if (fragments != null) {
            fragments.destroyAll();
        }
        super.onDestroy();
    }
}
