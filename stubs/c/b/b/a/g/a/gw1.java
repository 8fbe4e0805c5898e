// Stand-in for the ad service's native loader builder: collects the listeners and options of a loader.
package c.b.b.a.g.a;

import android.os.RemoteException;

public class gw1 {

    public final String unitId;
    public k2 loadedListener;
    public s options;
    public av1 adListener;

    public gw1(String unitId) {
        this.unitId = unitId;
    }

    public void a(k2 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void a(s options) throws RemoteException {
        this.options = options;
    }

    public void b(av1 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /** Finishes the set-up; the loader reads it from this builder. */
    public gw1 w0() throws RemoteException {
        return this;
    }
}
