// Stand-in for the support fragment: a piece of screen hosted by an activity that makes its own
// view. The fragment manager attaches the host and drives create and destroy.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    private Bundle arguments;

    /** The activity hosting this fragment, set by the fragment manager. */
    public Activity host;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The context: the host activity. */
    public Context getContext() {
        return host;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void onDestroy() {
    }

    public void startActivity(Intent intent) {
        // With no host this throws NullPointerException, where the real Fragment throws
        // IllegalStateException when not attached.
        host.startActivity(intent);
    }
}
