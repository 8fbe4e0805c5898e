// Stand-in for the support fragment: a piece of screen hosted by an activity that makes its own
// view. The fragment manager (b.k.a.j) attaches the host and drives create and destroy.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The arguments given through e(Bundle). */
    public Bundle g_2;

    /** True once the fragment is destroyed. */
    public boolean F;

    /** The activity hosting this fragment, set by the fragment manager. */
    public Activity host;

    /** Create. */
    public void b(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The context: the host activity. */
    public Context k() {
        return host;
    }

    /** Sets the arguments. */
    public void e(Bundle arguments) {
        g_2 = arguments;
    }

    /** Destroy. */
    public void x() {
        F = true;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
